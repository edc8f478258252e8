package com.dorvitia.legendaryreb;

import static org.junit.jupiter.api.Assertions.*;

import com.dorvitia.legendaryreb.creativetab.LegendaryRebCreativeTabs;
import com.dorvitia.legendaryreb.gamerule.LegendaryRebGamerules;
import com.dorvitia.legendaryreb.item.LegendaryRebItems;
import java.util.List;
import java.util.stream.Stream;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import standin.EpicFightHost;
import standin.StandInGame;

/** J1 and J2: what the mod registers when the host loads it, and its creative tab. */
class LoadingTest {
    @BeforeAll
    static void load() {
        StandInGame.load();
    }

    @Test
    void modLoadsEverythingItRegisters() {
        // Each expected entry is a whole log line, so a change to a name, key code, message index
        // or weapon category fails with that line as the message.
        List<String> lines = StandInGame.registered();
        Stream.of("test_sword", "fire_tachi", "fire_tachi_sheath", "legendary_sword", "lgds_wake_up", "lightning_katana")
                .forEach(id -> assertTrue(lines.contains("item legendaryreb:" + id), id));
        for (String line : List.of("minecraft:creative_mode_tab legendaryreb:legendaryreb_tab", "particle_type legendaryreb:firetachi_flame",
                "sound_event legendaryreb:legendary_wake", "entity_type legendaryreb:firefakesword", "enchantment legendaryreb:heavy_attack",
                "game_rule doLegendaryAttackBreakBlock", "key mapping key.test.heavy_attack (key.categories.legendaryreb, key 88)",
                "message legendaryreb:legendaryreb #0 com.dorvitia.legendaryreb.net.HeavyAttackMessage",
                "particle provider legendaryreb:firetachi_flame", "entity renderer legendaryreb:firefakesword -> RenderFireFakeSword",
                "skill legendaryreb:heavy_attack", "skill legendaryreb:lightningkatana_flash", "animation legendaryreb:biped/skill/legendary_heavy_attack",
                "weapon_capability legendaryreb:lightning_katana -> legendaryreb:lightning UCHIGATANA",
                "weapon_capability legendaryreb:fire_tachi -> legendaryreb:fire_tachi TACHI",
                "item_renderer legendaryreb:legendary_sword RenderLegendarySword"))
            assertTrue(lines.contains(line), line);
        // These counts pin the totals: 16 skill data keys and 10 skills under the mod's namespace,
        // plus 13 animations, 4 item capabilities and 4 item renderers on the host side.
        assertEquals(16, lines.stream().filter(l -> l.startsWith("epicfight:skill_data_keys legendaryreb:")).count());
        assertEquals(10, lines.stream().filter(l -> l.startsWith("skill legendaryreb:")).count());
        assertEquals(13, EpicFightHost.animations.size());
        assertEquals(4, EpicFightHost.itemCapabilities.size());
        assertEquals(4, EpicFightHost.itemRenderers.size());
        // doLegendaryAttackBreakBlock must be on in a freshly loaded level, which the awakening
        // test's block breaking depends on.
        assertTrue(StandInGame.serverLevel.m_46469_().m_46207_(LegendaryRebGamerules.doLegendaryAttackBreakBlock));
    }

    @Test
    void creativeTabListsTheWeaponsInOrder() {
        var tab = LegendaryRebCreativeTabs.LEGENDARY_REBORN_TAB.get();
        // List equality fixes both order and contents, so fire_tachi_sheath and lgds_wake_up,
        // though registered, must not appear in the tab.
        assertEquals(List.of(LegendaryRebItems.FIRE_TACHI.get(), LegendaryRebItems.Legendary_Sword.get(), LegendaryRebItems.TEST_SWORD.get(),
                LegendaryRebItems.LIGHTNING_KATANA.get()), tab.m_261235_().stream().map(ItemStack::m_41720_).toList());
        // The tab's icon comes from Items.f_42415_, and its title from the translation key
        // itemGroup.legendaryreb.items.
        assertSame(Items.f_42415_, tab.m_40787_().m_41720_());
        assertEquals(net.minecraft.network.chat.Component.m_237115_("itemGroup.legendaryreb.items"), tab.m_40786_());
    }
}

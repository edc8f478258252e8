/*
 * Registers the firefakesword entity type in the legendaryreb namespace through a
 * DeferredRegister. It is built from FireFakeSword's constructor in the MISC category.
 */
package com.dorvitia.legendaryreb.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class LegendaryRebEntities {
    public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "legendaryreb");

    /**
     * The builder gets two float 1s, the integers 32 and 20 and one further flag, then builds with
     * the id firefakesword; FireFakeSword::new matches its (EntityType, Level) constructor.
     */
    public static final RegistryObject<EntityType<FireFakeSword>> FIREFAKESWORD =
            ENTITIES.register("firefakesword", () -> EntityType.Builder.<FireFakeSword>m_20704_(FireFakeSword::new, MobCategory.MISC)
                    .m_20699_(1f, 1f).m_20702_(32).m_20717_(20).m_20719_()
                             .m_20712_("firefakesword"));
}

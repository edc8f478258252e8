// Stand-in for Minecraft 1.20.1 (host): only what this mod calls.
package net.minecraft.world.item;

public class TieredItem extends Item {
    private final Tier tier;

    public TieredItem(Tier tier, Item.Properties p) { super(p.m_41499_(tier.m_6609_())); this.tier = tier; }

    @Override public int m_6473_() { return tier.m_6601_(); }
}

// Stand-in for Minecraft's Player: its game mode and inventory.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.LivingEntity;

public class Player extends LivingEntity {
    private final boolean creative;
    private final Inventory inventory = new Inventory();

    public Player(boolean creative) { this.creative = creative; }
    public boolean m_7500_() { return creative; }
    public Inventory m_150109_() { return inventory; }
}

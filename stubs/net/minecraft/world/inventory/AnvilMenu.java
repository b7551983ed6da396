// Stand-in for Minecraft's AnvilMenu: its repair cost formula.
package net.minecraft.world.inventory;

public class AnvilMenu {
    public static int m_39025_(int repairCost) { return repairCost * 2 + 1; }
}

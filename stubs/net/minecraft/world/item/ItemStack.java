// Stand-in for Minecraft's ItemStack: item, count, enchantments, repair cost, custom name and a data map.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.enchantment.Enchantment;

/**
 * Keeps item, count, enchantments, repair cost and custom name in plain fields; a null item or a
 * count of zero or less counts as empty, and copying duplicates both maps shallowly.
 */
public class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);

    public final Map<Enchantment, Integer> enchantments = new LinkedHashMap<>();
    public final Map<String, Object> data = new HashMap<>();
    private final Item item;
    private final int count;
    private int repairCost;
    private Component customName;

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public Item m_41720_() { return item; }
    public int m_41613_() { return count; }
    public boolean m_41619_() { return item == null || count <= 0; }
    public boolean m_150930_(Item other) { return item == other; }

    public ItemStack m_41777_() {
        ItemStack copy = new ItemStack(item, count);
        copy.enchantments.putAll(enchantments);
        copy.data.putAll(data);
        copy.repairCost = repairCost;
        copy.customName = customName;
        return copy;
    }

    public int m_41610_() { return repairCost; }
    public void m_41742_(int repairCost) { this.repairCost = repairCost; }
    public Component m_41786_() { return customName != null ? customName : Component.m_237113_(item.name); }
    public void m_41714_(Component name) { this.customName = name; }
}

package com.weldevex.event;

import com.weldevex.util.InfinityGunHelper;

import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.AnvilMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraftforge.event.AnvilUpdateEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Builds the anvil result only for a gun plus a book carrying f_44952_; any other pair is returned
 * untouched.
 */
public class AnvilEnchantHandler {

    @SubscribeEvent
    public void onAnvilUpdate(AnvilUpdateEvent event) {
        ItemStack left = event.getLeft();
        ItemStack right = event.getRight();

        // Must be a gun and right must be an enchanted book
        if (!InfinityGunHelper.isGun(left) || !right.m_150930_(Items.f_42690_)) {
            return;
        }

        // Check if enchanted book has infinity enchantment
        Map<Enchantment, Integer> bookEnchantments = EnchantmentHelper.m_44831_(right);
        // Any level on the book counts, but the gun always receives level 1.
        if (!bookEnchantments.containsKey(Enchantments.f_44952_)) {
            return;
        }

        // Create result: add the infinity enchantment to the gun
        ItemStack output = left.m_41777_();
        // Enchantments already on the gun are kept; only the f_44952_ entry is added or
        // overwritten.
        Map<Enchantment, Integer> currentEnchantments = EnchantmentHelper.m_44831_(output);
        currentEnchantments.put(Enchantments.f_44952_, 1);
        EnchantmentHelper.m_44865_(currentEnchantments, output);

        // Set repair cost (Minecraft's standard incremental formula)
        int repairCost = left.m_41610_();
        output.m_41742_(AnvilMenu.m_39025_(repairCost));

        // Set the XP cost
        int totalCost = 4 + repairCost;

        // Handle renaming
        String customName = event.getName();
        // A blank name, or one equal to the current name, is not a rename and adds no cost.
        if (customName != null && !customName.isBlank() && !customName.equals(left.m_41786_().getString())) {
            output.m_41714_(Component.m_237113_(customName));
            totalCost += 1;
        }

        // Set everything on the event
        event.setOutput(output);
        // Example: a prior repair cost of 3 plus a new name gives 4 + 3 + 1 = 8.
        event.setCost(totalCost);
        event.setMaterialCost(1); // consume 1 enchanted book
    }
}

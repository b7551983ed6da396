/*
 * Forge event listeners that change infinity guns: one scales the cached per-distance damage list,
 * one cancels reloads once the magazine is at or above its limit, and one adds a tooltip line.
 * Each method returns early unless InfinityGunHelper reports the stack as having infinity, so
 * other guns pass through unchanged.
 */
package com.weldevex.event;

import com.tacz.guns.api.GunProperties;
import com.tacz.guns.api.event.common.AttachmentPropertyEvent;
import com.tacz.guns.api.event.common.GunReloadEvent;
import com.tacz.guns.api.item.IGun;
import com.tacz.guns.resource.modifier.AttachmentCacheProperty;
import com.tacz.guns.resource.pojo.data.gun.ExtraDamage;
import com.weldevex.util.InfinityGunHelper;

import java.util.LinkedList;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class GunInfinityEventHandler {

    /**
     * Runs at LOW priority and reduces the cached base damage of infinity guns by 25%.
     */
    @SubscribeEvent(priority = EventPriority.LOW)
    public void onAttachmentProperty(AttachmentPropertyEvent event) {
        ItemStack gunItem = event.getGunItem();
        if (!InfinityGunHelper.isInfinityActive(gunItem)) {
            return;
        }

        // LOW priority means normal-priority listeners have already written the cache, so this
        // scales whatever damage they left; a null cache means there is nothing to change.
        AttachmentCacheProperty cache = event.getCacheProperty();
        if (cache == null) return;

        // Reduce base damage by 25% by modifying the cached damage property
        LinkedList<ExtraDamage.DistanceDamagePair> oldDamageList = (LinkedList) cache.getCache(GunProperties.DAMAGE);
        if (oldDamageList != null && !oldDamageList.isEmpty()) {
            // A new list is built and stored rather than editing pairs in place; each pair keeps
            // its distance and only damage is scaled, e.g. (distance 10, damage 8) becomes (10, 8
            // × INFINITY_DAMAGE_MULTIPLIER). An empty or missing list is left as is.
            LinkedList<ExtraDamage.DistanceDamagePair> newDamageList = new LinkedList<>();
            for (ExtraDamage.DistanceDamagePair pair : oldDamageList) {
                float reducedDamage = pair.getDamage() * InfinityGunHelper.INFINITY_DAMAGE_MULTIPLIER;
                newDamageList.add(new ExtraDamage.DistanceDamagePair(pair.getDistance(), reducedDamage));
            }
            cache.setCache(GunProperties.DAMAGE, newDamageList);
        }
    }

    /**
     * Cancels reload when magazine is full (ammo equals max gun ammo limit).
     */
    @SubscribeEvent
    public void onGunReload(GunReloadEvent event) {
        ItemStack gunStack = event.getGunItemStack();
        if (InfinityGunHelper.isInfinityActive(gunStack)) {
            IGun iGun = IGun.getIGunOrNull(gunStack);
            if (iGun != null) {
                int currentAmmo = iGun.getCurrentAmmoCount(gunStack);
                int maxAmmo = InfinityGunHelper.getMaxAmmo(gunStack);
                // Only a full magazine cancels: with a limit of 30, 30 rounds cancels the reload
                // while 29 lets it run.
                if (currentAmmo >= maxAmmo) {
                    event.setCanceled(true);
                }
            }
        }
    }

    /**
     * Appends infinity status to tooltip.
     */
    @SubscribeEvent
    public void onItemTooltip(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();
        if (!InfinityGunHelper.isGun(stack) || !InfinityGunHelper.hasInfinityEnchantment(stack)) {
            return;
        }

        // Guns with the enchantment always get one line; which translation key is used depends on
        // whether infinity is currently active.
        if (InfinityGunHelper.isInfinityActive(stack)) {
            event.getToolTip().add(Component.m_237115_("tooltip.weldevex.infinity_active"));
        } else {
            event.getToolTip().add(Component.m_237115_("tooltip.weldevex.infinity_disabled"));
        }
    }
}

// Stand-in for TaCZ's IGun: ammo, chambered round and fitted attachments, kept in the gun stack's data map.
package com.tacz.guns.api.item;

import com.tacz.guns.api.item.attachment.AttachmentType;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public interface IGun {
    static IGun getIGunOrNull(ItemStack stack) { return stack.m_41720_() instanceof IGun gun ? gun : null; }

    ResourceLocation getGunId(ItemStack gun);

    /**
     * The stub keeps ammo, chambered round and attachments in a plain map on the stack, while TaCZ
     * stores them in the stack's NBT tag.
     */
    default int getCurrentAmmoCount(ItemStack gun) { return (int) gun.data.getOrDefault("CurrentAmmoCount", 0); }
    default void setCurrentAmmoCount(ItemStack gun, int count) { gun.data.put("CurrentAmmoCount", count); }
    default boolean hasBulletInBarrel(ItemStack gun) { return (boolean) gun.data.getOrDefault("BulletInBarrel", false); }
    default void setBulletInBarrel(ItemStack gun, boolean bullet) { gun.data.put("BulletInBarrel", bullet); }
    default ItemStack getAttachment(ItemStack gun, AttachmentType type) { return (ItemStack) gun.data.getOrDefault(type.name(), ItemStack.EMPTY); }
    default void installAttachment(ItemStack gun, AttachmentType type, ItemStack attachment) { gun.data.put(type.name(), attachment); }

    default ResourceLocation getAttachmentId(ItemStack gun, AttachmentType type) {
        ItemStack attachment = getAttachment(gun, type);
        IAttachment iAttachment = IAttachment.getIAttachmentOrNull(attachment);
        return iAttachment == null ? new ResourceLocation("tacz", "empty") : iAttachment.getAttachmentId(attachment);
    }
}

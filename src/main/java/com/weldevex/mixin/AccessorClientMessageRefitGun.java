/*
 * Mixin accessor exposing the gun and attachment slot indices of a ClientMessageRefitGun, read by
 * MixinClientMessageRefitGun through a cast of the message.
 */
package com.weldevex.mixin;

import com.tacz.guns.network.message.ClientMessageRefitGun;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(value = ClientMessageRefitGun.class, remap = false)
public interface AccessorClientMessageRefitGun {
    @Accessor("gunSlotIndex")
    int getGunSlotIndex();

    @Accessor("attachmentSlotIndex")
    int getAttachmentSlotIndex();
}

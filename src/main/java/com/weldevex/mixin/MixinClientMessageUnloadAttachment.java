/*
 * Same bracket as MixinClientMessageRefitGun, but for unloading: when the message names the
 * extended-magazine slot of an infinity gun, the flag records whether the magazine about to come
 * off is a disabling ammo mod, so MixinAbstractGunItem keeps default ammo dropping for that case.
 * The flag is removed when the handler returns.
 */
package com.weldevex.mixin;

import com.tacz.guns.api.item.IGun;
import com.tacz.guns.api.item.attachment.AttachmentType;
import com.tacz.guns.network.message.ClientMessageUnloadAttachment;
import com.weldevex.util.InfinityGunHelper;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Intercepts when the player unloads an attachment to check if a disable mod is removed/swapped out.
 */
@Mixin(value = ClientMessageUnloadAttachment.class, remap = false)
public class MixinClientMessageUnloadAttachment {

    @Inject(method = "lambda$handle$0", at = @At("HEAD"))
    private static void onHandleHead(NetworkEvent.Context context, ClientMessageUnloadAttachment message, CallbackInfo ci) {
        AccessorClientMessageUnloadAttachment accessor = (AccessorClientMessageUnloadAttachment) message;
        // The type comes from the message itself, so no stack lookup is needed to filter; other
        // attachment types leave the flag untouched.
        if (accessor.getAttachmentType() == AttachmentType.EXTENDED_MAG) {
            ServerPlayer sender = context.getSender();
            if (sender != null) {
                ItemStack gunStack = sender.m_150109_().m_8020_(accessor.getGunSlotIndex());
                if (InfinityGunHelper.hasInfinityEnchantment(gunStack)) {
                    IGun iGun = IGun.getIGunOrNull(gunStack);
                    if (iGun != null) {
                        // Reads the magazine still fitted, since HEAD runs before the unload
                        // changes the gun.
                        ItemStack currentAttachment = iGun.getAttachment(gunStack, AttachmentType.EXTENDED_MAG);
                        boolean wasDisabling = InfinityGunHelper.isDisablingAmmoMod(currentAttachment);
                        InfinityGunHelper.PREVIOUS_ATTACHMENT_WAS_DISABLING.set(wasDisabling);
                    }
                }
            }
        }
    }

    @Inject(method = "lambda$handle$0", at = @At("RETURN"))
    private static void onHandleReturn(NetworkEvent.Context context, ClientMessageUnloadAttachment message, CallbackInfo ci) {
        // Removed after every message, whether or not the flag was set, so no value outlives this
        // handler.
        InfinityGunHelper.PREVIOUS_ATTACHMENT_WAS_DISABLING.remove();
    }
}

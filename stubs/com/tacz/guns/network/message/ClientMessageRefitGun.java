// Stand-in for TaCZ's refit message: fits the attachment in one inventory slot onto the gun in another.
package com.tacz.guns.network.message;

import com.tacz.guns.api.item.IAttachment;
import com.tacz.guns.api.item.attachment.AttachmentType;
import com.tacz.guns.api.item.gun.AbstractGunItem;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

public class ClientMessageRefitGun {
    private final int attachmentSlotIndex;
    private final int gunSlotIndex;

    public ClientMessageRefitGun(int attachmentSlotIndex, int gunSlotIndex) {
        this.attachmentSlotIndex = attachmentSlotIndex;
        this.gunSlotIndex = gunSlotIndex;
    }

    public static void handle(ClientMessageRefitGun message, NetworkEvent.Context context) {
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player == null) return;
            Inventory inventory = player.m_150109_();
            ItemStack attachment = inventory.m_8020_(message.attachmentSlotIndex);
            ItemStack gun = inventory.m_8020_(message.gunSlotIndex);
            IAttachment iAttachment = IAttachment.getIAttachmentOrNull(attachment);
            // Unlike TaCZ, which first checks that the gun allows this attachment, the stub fits
            // any attachment onto any gun.
            if (iAttachment == null || !(gun.m_41720_() instanceof AbstractGunItem gunItem)) return;
            AttachmentType type = iAttachment.getType(attachment);
            inventory.f_35974_.set(message.attachmentSlotIndex, gunItem.getAttachment(gun, type));
            gunItem.installAttachment(gun, type, attachment);
            if (type == AttachmentType.EXTENDED_MAG) gunItem.dropAllAmmo(player, gun);
        });
    }
}

// Stand-in for TaCZ's unload message: takes the attachment of one type off the gun into the inventory.
package com.tacz.guns.network.message;

import com.tacz.guns.api.item.attachment.AttachmentType;
import com.tacz.guns.api.item.gun.AbstractGunItem;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

public class ClientMessageUnloadAttachment {
    private final int gunSlotIndex;
    private final AttachmentType attachmentType;

    public ClientMessageUnloadAttachment(int gunSlotIndex, AttachmentType attachmentType) {
        this.gunSlotIndex = gunSlotIndex;
        this.attachmentType = attachmentType;
    }

    public static void handle(ClientMessageUnloadAttachment message, NetworkEvent.Context context) {
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player == null) return;
            ItemStack gun = player.m_150109_().m_8020_(message.gunSlotIndex);
            if (!(gun.m_41720_() instanceof AbstractGunItem gunItem)) return;
            ItemStack attachment = gunItem.getAttachment(gun, message.attachmentType);
            if (attachment.m_41619_()) return;
            gunItem.installAttachment(gun, message.attachmentType, ItemStack.EMPTY);
            player.m_150109_().m_36054_(attachment);
            if (message.attachmentType == AttachmentType.EXTENDED_MAG) gunItem.dropAllAmmo(player, gun);
        });
    }
}

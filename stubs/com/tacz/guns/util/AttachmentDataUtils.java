// Stand-in for TaCZ's AttachmentDataUtils: magazine size and damage of a gun with its attachments.
package com.tacz.guns.util;

import com.tacz.guns.api.TimelessAPI;
import com.tacz.guns.api.item.IGun;
import com.tacz.guns.api.item.attachment.AttachmentType;
import com.tacz.guns.resource.pojo.data.gun.GunData;

import net.minecraft.world.item.ItemStack;

public class AttachmentDataUtils {
    public static int getAmmoCountWithAttachment(ItemStack gun, GunData gunData) {
        int level = TimelessAPI.getCommonAttachmentIndex(IGun.getIGunOrNull(gun).getAttachmentId(gun, AttachmentType.EXTENDED_MAG))
                .map(index -> index.getData().getExtendedMagLevel()).orElse(0);
        return level > 0 ? gunData.getExtendedMagAmmoAmount()[level - 1] : gunData.getAmmoAmount();
    }

    /**
     * The stub returns the gun's base damage and ignores attachments, while TaCZ applies
     * attachment damage modifiers.
     */
    public static double getDamageWithAttachment(ItemStack gun, GunData gunData) { return gunData.getDamage(); }
}

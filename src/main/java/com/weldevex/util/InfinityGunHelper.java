/*
 * Decides whether a gun stack qualifies for endless ammo and refills it. A stack qualifies when it
 * is a gun, carries a positive level of the enchantment checked in hasInfinityEnchantment, and its
 * extended-mag slot holds no attachment judged to be disabling. An attachment is disabling when
 * its path contains "ammo_mod", or when its registered data has any modifier key outside the
 * allowlist that also lacks "weight", "ads" and "mag". replenishAmmo only raises the magazine to
 * the capacity computed by getMaxAmmo and chambers a round.
 */
package com.weldevex.util;

import com.tacz.guns.api.TimelessAPI;
import com.tacz.guns.api.item.IAttachment;
import com.tacz.guns.api.item.IGun;
import com.tacz.guns.api.item.attachment.AttachmentType;
import com.tacz.guns.api.modifier.JsonProperty;
import com.tacz.guns.resource.index.CommonAttachmentIndex;
import com.tacz.guns.resource.index.CommonGunIndex;
import com.tacz.guns.resource.pojo.data.attachment.AttachmentData;
import com.tacz.guns.resource.pojo.data.gun.GunData;
import com.tacz.guns.util.AttachmentDataUtils;

import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;

/**
 * 枪械无限子弹工具类 — 仅允许增弹改装
 */
public final class InfinityGunHelper {

    public static final float INFINITY_DAMAGE_MULTIPLIER = 0.75F;

    // 白名单：属于增弹改装的修饰符
    private static final Set<String> ALLOWED_EXTENDED_MAG_MODIFIERS = Set.of(
            "weight", "weight_modifier",
            "ads", "ads_time", "ads_addend",
            "extended_mag_level"
    );

    private InfinityGunHelper() {}

    public static boolean isGun(ItemStack stack) {
        if (stack == null || stack.m_41619_()) return false;
        return IGun.getIGunOrNull(stack) != null;
    }

    public static boolean hasInfinityEnchantment(ItemStack stack) {
        if (!isGun(stack)) return false;
        return EnchantmentHelper.m_44843_(Enchantments.f_44952_, stack) > 0;
    }

    /**
     * Each thread starts with false and keeps its own value, so a value set on one thread is not
     * seen by another.
     */
    public static final ThreadLocal<Boolean> PREVIOUS_ATTACHMENT_WAS_DISABLING = ThreadLocal.withInitial(() -> false);

    /**
     * 判断附件 ID 是否是破坏无限弹药的 ammo mod。
     * 名称含 ammo_mod，或带有增弹改装白名单之外的修饰符的附件，视为 ammo mod。
     * 增弹改装（增加弹容量）不是 ammo mod → 不会禁用无限。
     */
    public static boolean isDisablingAmmoModId(ResourceLocation attachmentId) {
        // The tacz:empty id marks an empty slot, so it never disables.
        if (attachmentId == null || isEmptyAttachmentId(attachmentId)) return false;
        // 按命名：路径包含 ammo_mod → 禁用
        String path = attachmentId.m_135815_().toLowerCase();
        // The name test runs before the index lookup, so it also catches ids that have no
        // registered attachment data.
        if (path.contains("ammo_mod")) return true;
        // 检查修饰器：凡不属于白名单（增弹改装）的修饰器 → 视为 ammo mod
        Optional<CommonAttachmentIndex> indexOpt = TimelessAPI.getCommonAttachmentIndex(attachmentId);
        if (indexOpt.isPresent()) {
            AttachmentData data = indexOpt.get().getData();
            if (data != null) {
                Map<String, JsonProperty<?>> modifiers = data.getModifier();
                if (modifiers != null) {
                    for (String key : modifiers.keySet()) {
                        String lowerKey = key.toLowerCase();
                        // Any single offending key decides, so key order does not matter. For
                        // example, "ads_time" and "magazine_size" pass, while "damage" matches
                        // none of the tests and returns true.
                        if (!ALLOWED_EXTENDED_MAG_MODIFIERS.contains(lowerKey)
                                && !lowerKey.contains("weight")
                                && !lowerKey.contains("ads")
                                && !lowerKey.contains("mag")) {
                            return true;
                        }
                    }
                }
            }
        }
        // Attachments with no index entry, null data or a null modifier map count as not
        // disabling.
        return false;
    }

    public static boolean isDisablingAmmoMod(ItemStack attachmentStack) {
        if (attachmentStack == null || attachmentStack.m_41619_()) return false;
        IAttachment iAttachment = IAttachment.getIAttachmentOrNull(attachmentStack);
        if (iAttachment == null) return false;
        return isDisablingAmmoModId(iAttachment.getAttachmentId(attachmentStack));
    }

    public static boolean hasDisablingAmmoMod(ItemStack stack) {
        IGun iGun = IGun.getIGunOrNull(stack);
        if (iGun == null) return false;
        // Only the EXTENDED_MAG slot is inspected, so disabling attachments in other slots are
        // ignored.
        ResourceLocation attachmentId = iGun.getAttachmentId(stack, AttachmentType.EXTENDED_MAG);
        return isDisablingAmmoModId(attachmentId);
    }

    // tacz:empty 表示未安装附件
    private static boolean isEmptyAttachmentId(ResourceLocation id) {
        // The comparison is exact and case-sensitive, unlike the lower-cased path test in
        // isDisablingAmmoModId.
        return "tacz".equals(id.m_135827_()) && "empty".equals(id.m_135815_());
    }

    /**
     * 无限子弹增强是否激活
     * 有枪械 + 附魔无限 + 没有禁用无限的 ammo mod = 激活
     */
    public static boolean isInfinityActive(ItemStack stack) {
        // Short-circuits, so non-guns and unenchanted guns skip the attachment lookup entirely.
        return hasInfinityEnchantment(stack) && !hasDisablingAmmoMod(stack);
    }

    /**
     * 获取武器实际满载容量（含附件加成）
     * 找不到枪械数据时，退回到当前弹量（至少为 1）
     */
    public static int getMaxAmmo(ItemStack stack) {
        IGun iGun = IGun.getIGunOrNull(stack);
        if (iGun == null) return 0;
        ResourceLocation gunId = iGun.getGunId(stack);
        Optional<CommonGunIndex> gunIndexOpt = TimelessAPI.getCommonGunIndex(gunId);
        if (gunIndexOpt.isPresent()) {
            GunData gunData = gunIndexOpt.get().getGunData();
            // The capacity includes attachment bonuses such as extended magazines.
            return AttachmentDataUtils.getAmmoCountWithAttachment(stack, gunData);
        }
        // With no gun data the current count is the ceiling, raised to at least 1. A current count
        // of 0 gives 1, and 30 gives 30.
        return Math.max(1, iGun.getCurrentAmmoCount(stack));
    }

    /**
     * 将子弹补满至上限（仅补充，不减），并确保枪膛内有子弹
     */
    public static void replenishAmmo(ItemStack stack) {
        IGun iGun = IGun.getIGunOrNull(stack);
        if (iGun == null) return;

        int maxAmmo = getMaxAmmo(stack);
        // The count is only ever raised. For example, with 35 loaded and a max of 30, the count
        // stays at 35.
        if (iGun.getCurrentAmmoCount(stack) < maxAmmo) {
            iGun.setCurrentAmmoCount(stack, maxAmmo);
        }
        // The chamber flag is set on its own, whether or not the magazine needed topping up.
        if (!iGun.hasBulletInBarrel(stack)) {
            iGun.setBulletInBarrel(stack, true);
        }
    }
}

/*
 * Builds the shared fixtures that every test leans on, then runs a demo through them. Field
 * initializers run before the static block, so EXTENDED_MAG and AMMO_MOD are already in
 * TimelessAPI.ATTACHMENTS when the block creates TacZInfinity, fills Component.LANG and registers
 * RIFLE_DATA under RIFLE's id. main takes one gun through an anvil rename, a tooltip, the damage
 * and reload events, an ammo check and three unloads, and prints each result.
 */
package com.weldevex;

import com.google.gson.Gson;
import com.tacz.guns.api.GunProperties;
import com.tacz.guns.api.TimelessAPI;
import com.tacz.guns.api.event.common.*;
import com.tacz.guns.api.item.attachment.AttachmentType;
import com.tacz.guns.api.modifier.JsonProperty;
import com.tacz.guns.entity.shooter.LivingEntityAmmoCheck;
import com.tacz.guns.item.*;
import com.tacz.guns.network.message.*;
import com.tacz.guns.resource.index.*;
import com.tacz.guns.resource.modifier.AttachmentCacheProperty;
import com.tacz.guns.resource.pojo.data.attachment.AttachmentData;
import com.tacz.guns.resource.pojo.data.gun.ExtraDamage.DistanceDamagePair;
import com.tacz.guns.resource.pojo.data.gun.GunData;
import com.tacz.guns.util.AttachmentDataUtils;

import java.io.InputStreamReader;
import java.util.*;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.*;
import net.minecraft.world.item.enchantment.*;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.AnvilUpdateEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.network.NetworkEvent;

/** Forge's part: starts the mod, loads its lang file and TaCZ's data, then plays a few moments. */
public class Example {
    /**
     * The magazine holds 30 rounds, 40 at extended mag level 1 and 50 at level 2, because the
     * level picks index level - 1; base damage is 10.
     */
    public static final GunData RIFLE_DATA = new GunData(30, new int[] {40, 50}, 10f);
    public static final GunItem RIFLE = new GunItem(new ResourceLocation("tacz", "rifle"));
    public static final AttachmentItem EXTENDED_MAG = attachment("extended_mag_1", AttachmentType.EXTENDED_MAG, 1, Map.of());
    /**
     * AMMO_MOD uses the same slot as EXTENDED_MAG but at level 0, so the magazine stays at 30; the
     * tests still expect it to count as an ammo mod.
     */
    public static final AttachmentItem AMMO_MOD = attachment("ammo_mod_hp", AttachmentType.EXTENDED_MAG, 0, Map.of());

    static {
        new TacZInfinity();
        // If the JSON is missing from the classpath, getResourceAsStream returns null and the
        // reader throws, which fails class initialization for every test that touches Example.
        Component.LANG.putAll(new Gson().fromJson(new InputStreamReader(Example.class.getResourceAsStream("/assets/weldevex/lang/en_us.json")), Map.class));
        TimelessAPI.GUNS.put(RIFLE.getGunId(null), new CommonGunIndex(RIFLE_DATA));
    }

    static AttachmentItem attachment(String path, AttachmentType type, int magLevel, Map<String, JsonProperty<?>> modifiers) {
        ResourceLocation id = new ResourceLocation("tacz", path);
        // The item and its index share this id, so TimelessAPI lookups by the item's id find the
        // data; registering a path again overwrites the earlier entry.
        TimelessAPI.ATTACHMENTS.put(id, new CommonAttachmentIndex(new AttachmentData(magLevel, modifiers)));
        return new AttachmentItem(id, type);
    }

    static ItemStack enchanted(Item item, Enchantment enchantment) {
        ItemStack stack = new ItemStack(item, 1);
        stack.enchantments.put(enchantment, 1);
        return stack;
    }

    static ItemStack rifle(int ammo, boolean infinity) {
        // A round is also chambered, so unloading rifle(30, ...) yields 31 rounds.
        ItemStack gun = infinity ? enchanted(RIFLE, Enchantments.f_44952_) : new ItemStack(RIFLE, 1);
        RIFLE.setCurrentAmmoCount(gun, ammo);
        RIFLE.setBulletInBarrel(gun, true);
        return gun;
    }

    static int ammoHandedBack(ServerPlayer player) {
        // Totals the Ammo stacks in every slot, so the count builds up over all unloads done to
        // this player, which is why main prints running totals.
        return player.m_150109_().f_35974_.stream().filter(stack -> stack.m_150930_(GunItem.AMMO)).mapToInt(ItemStack::m_41613_).sum();
    }

    public static void main(String[] args) {
        AnvilUpdateEvent anvil = new AnvilUpdateEvent(rifle(30, false), enchanted(Items.f_42690_, Enchantments.f_44952_), "Endless", 0);
        MinecraftForge.EVENT_BUS.post(anvil);
        ItemStack gun = anvil.getOutput();
        ItemTooltipEvent tooltip = new ItemTooltipEvent(gun);
        MinecraftForge.EVENT_BUS.post(tooltip);
        System.out.println("Anvil: " + gun.m_41786_().getString() + ", XP cost " + anvil.getCost() + "; tooltip: " + tooltip.getToolTip().get(0).getString());
        AttachmentCacheProperty cache = new AttachmentCacheProperty();
        cache.setCache(GunProperties.DAMAGE, new LinkedList<>(List.of(new DistanceDamagePair(0, 10))));
        MinecraftForge.EVENT_BUS.post(new AttachmentPropertyEvent(gun, cache));
        ServerPlayer player = new ServerPlayer(false);
        player.mainHand = gun;
        // 30 rounds and no extended mag leave the magazine at its maximum of 30, the case that the
        // reload test treats as full.
        System.out.println("Full reload cancelled: " + MinecraftForge.EVENT_BUS.post(new GunReloadEvent(gun)) + "; damage " + cache.getCache(GunProperties.DAMAGE)
                + ", " + AttachmentDataUtils.getDamageWithAttachment(gun, RIFLE_DATA) + "; ammo check: " + new LivingEntityAmmoCheck(player).needCheckAmmo());
        RIFLE.dropAllAmmo(player, gun);
        System.out.print("Ammo handed back in all: unload " + ammoHandedBack(player));
        RIFLE.setCurrentAmmoCount(gun, 30);
        RIFLE.installAttachment(gun, AttachmentType.EXTENDED_MAG, new ItemStack(AMMO_MOD, 1));
        // The same stack object goes into slot 0, so the refit and unload handlers change gun
        // itself.
        player.m_150109_().f_35974_.set(0, gun);
        player.m_150109_().f_35974_.set(1, new ItemStack(EXTENDED_MAG, 1));
        // With attachment slot 1 and gun slot 0, EXTENDED_MAG replaces AMMO_MOD, which moves to
        // slot 1. An ammo mod coming off is the case in which the tests expect 31 rounds handed
        // back.
        ClientMessageRefitGun.handle(new ClientMessageRefitGun(1, 0), new NetworkEvent.Context(player));
        System.out.print(", refit off an ammo mod " + ammoHandedBack(player));
        RIFLE.setCurrentAmmoCount(gun, 40);
        ClientMessageUnloadAttachment.handle(new ClientMessageUnloadAttachment(0, AttachmentType.EXTENDED_MAG), new NetworkEvent.Context(player));
        System.out.println(", extended mag unloaded " + ammoHandedBack(player));
    }
}

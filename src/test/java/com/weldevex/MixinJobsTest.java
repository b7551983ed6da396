/*
 * Checks what the mixins and InfinityGunHelper change inside TaCZ code: the ammo check when
 * firing, damage with attachments, dropAllAmmo and the refit and unload handlers, the ammo-mod
 * rules, and max ammo and replenish. Each helper builds a fresh player, so Ammo counts start at 0.
 * The static PREVIOUS_ATTACHMENT_WAS_DISABLING flag and the TimelessAPI maps, which disabling adds
 * to, are shared across tests.
 */
package com.weldevex;

import static com.weldevex.Example.*;
import static com.weldevex.util.InfinityGunHelper.*;
import static org.junit.jupiter.api.Assertions.*;

import com.tacz.guns.api.TimelessAPI;
import com.tacz.guns.api.item.attachment.AttachmentType;
import com.tacz.guns.api.modifier.JsonProperty;
import com.tacz.guns.entity.shooter.LivingEntityAmmoCheck;
import com.tacz.guns.item.*;
import com.tacz.guns.network.message.*;
import com.tacz.guns.resource.index.CommonAttachmentIndex;
import com.tacz.guns.util.AttachmentDataUtils;

import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.*;
import net.minecraftforge.network.NetworkEvent;

import org.junit.jupiter.api.Test;

class MixinJobsTest {
    /**
     * Only the modifier keys vary between cases, so one value serves all of them.
     */
    static final JsonProperty<Double> VALUE = new JsonProperty<>(1.0);

    /**
     * Puts the gun in slot 0 with the enchantment, 30 rounds plus a chambered one, and mag in the
     * extended mag slot.
     */
    static ServerPlayer playerWithRifle(boolean creative, AttachmentItem mag) {
        ServerPlayer player = new ServerPlayer(creative);
        ItemStack gun = rifle(30, true);
        RIFLE.installAttachment(gun, AttachmentType.EXTENDED_MAG, new ItemStack(mag, 1));
        player.m_150109_().f_35974_.set(0, gun);
        return player;
    }

    /**
     * The fitting attachment waits in slot 1; the message fits it onto the gun in slot 0 and puts
     * the old attachment back in slot 1.
     */
    static int refit(boolean creative, AttachmentItem fitted, AttachmentItem fitting) {
        ServerPlayer player = playerWithRifle(creative, fitted);
        player.m_150109_().f_35974_.set(1, new ItemStack(fitting, 1));
        ClientMessageRefitGun.handle(new ClientMessageRefitGun(1, 0), new NetworkEvent.Context(player));
        return ammoHandedBack(player);
    }

    static int unload(boolean creative, AttachmentItem mag) {
        ServerPlayer player = playerWithRifle(creative, mag);
        ClientMessageUnloadAttachment.handle(new ClientMessageUnloadAttachment(0, AttachmentType.EXTENDED_MAG), new NetworkEvent.Context(player));
        return ammoHandedBack(player);
    }

    static ResourceLocation id(String path) {
        return new ResourceLocation("tacz", path);
    }

    /**
     * Registers tacz:path at level 0 with the given modifiers, then asks whether that id counts as
     * disabling.
     */
    static boolean disabling(String path, Map<String, JsonProperty<?>> modifiers) {
        return isDisablingAmmoModId(attachment(path, AttachmentType.EXTENDED_MAG, 0, modifiers).getAttachmentId(null));
    }

    @Test
    void firingSkipsTheAmmoCheckOnlyForAnActiveInfinityGun() {
        ServerPlayer shooter = new ServerPlayer(false);
        shooter.mainHand = rifle(30, true);
        assertFalse(new LivingEntityAmmoCheck(shooter).needCheckAmmo());
        shooter.mainHand = rifle(30, false);
        assertTrue(new LivingEntityAmmoCheck(shooter).needCheckAmmo());
    }

    @Test
    void damageWithAttachmentsIsCutByAQuarterOnlyWithActiveInfinity() {
        assertEquals(7.5, AttachmentDataUtils.getDamageWithAttachment(rifle(30, true), RIFLE_DATA));
        assertEquals(10.0, AttachmentDataUtils.getDamageWithAttachment(rifle(30, false), RIFLE_DATA));
    }

    @Test
    void unloadingEmptiesAnInfinityGunButHandsTheRoundsBackToCreativePlayersAndOnceAfterTheSignal() {
        ServerPlayer player = new ServerPlayer(false);
        ItemStack gun = rifle(30, true);
        RIFLE.dropAllAmmo(player, gun);
        assertEquals(0, RIFLE.getCurrentAmmoCount(gun));
        assertFalse(RIFLE.hasBulletInBarrel(gun));
        assertEquals(0, ammoHandedBack(player));
        ServerPlayer creative = new ServerPlayer(true);
        RIFLE.dropAllAmmo(creative, rifle(30, true));
        // A creative player gets all 31 rounds: the 30 loaded plus the chambered one.
        assertEquals(31, ammoHandedBack(creative));
        // Once the flag is set, only one of the next two unloads hands its rounds back, so the
        // total is 31, not 62.
        PREVIOUS_ATTACHMENT_WAS_DISABLING.set(true);
        RIFLE.dropAllAmmo(player, rifle(30, true));
        RIFLE.dropAllAmmo(player, rifle(30, true));
        assertEquals(31, ammoHandedBack(player));
    }

    @Test
    void refitAndUnloadHandTheRoundsBackOnlyWhenAnAmmoModComesOffAndClearTheSignal() {
        // A non-creative player gets the 31 rounds back only when AMMO_MOD comes off, a creative
        // player gets them either way, and the flag ends up cleared.
        assertEquals(31, refit(false, AMMO_MOD, EXTENDED_MAG));
        assertEquals(0, refit(false, EXTENDED_MAG, AMMO_MOD));
        assertEquals(31, refit(true, AMMO_MOD, EXTENDED_MAG));
        assertFalse(PREVIOUS_ATTACHMENT_WAS_DISABLING.get());
        assertEquals(31, unload(false, AMMO_MOD));
        assertEquals(0, unload(false, EXTENDED_MAG));
        assertEquals(31, unload(true, AMMO_MOD));
        assertFalse(PREVIOUS_ATTACHMENT_WAS_DISABLING.get());
    }

    @Test
    void ammoModRules() {
        assertFalse(isDisablingAmmoModId(null));
        assertFalse(disabling("empty", Map.of("recoil", VALUE)));
        // hollow_ammo_mod is never registered yet still counts, while tacz:unregistered does not.
        assertTrue(isDisablingAmmoModId(id("hollow_ammo_mod")));
        assertTrue(disabling("silencer", Map.of("weight", VALUE, "recoil", VALUE)));
        // Magazine-related modifier keys alone do not make an ammo mod, while weight together with
        // recoil does.
        assertFalse(disabling("drum", Map.of("extended_mag_level", VALUE, "ADS_Time", VALUE, "magazine_size", VALUE)));
        assertFalse(disabling("no_modifiers", null));
        TimelessAPI.ATTACHMENTS.put(id("no_data"), new CommonAttachmentIndex(null));
        assertFalse(isDisablingAmmoModId(id("no_data")));
        assertFalse(isDisablingAmmoModId(id("unregistered")));
        ItemStack gun = rifle(30, true);
        // AMMO_MOD in the scope slot leaves Infinity active; only the extended mag slot turns it
        // off.
        RIFLE.installAttachment(gun, AttachmentType.SCOPE, new ItemStack(AMMO_MOD, 1));
        assertTrue(isInfinityActive(gun));
        RIFLE.installAttachment(gun, AttachmentType.EXTENDED_MAG, new ItemStack(AMMO_MOD, 1));
        assertFalse(isInfinityActive(gun));
        assertTrue(isDisablingAmmoMod(new ItemStack(AMMO_MOD, 1)));
    }

    @Test
    void maxAmmoCountsTheExtendedMagAndReplenishNeverLowersTheMagazine() {
        ItemStack gun = rifle(5, true);
        RIFLE.installAttachment(gun, AttachmentType.EXTENDED_MAG, new ItemStack(EXTENDED_MAG, 1));
        assertEquals(40, getMaxAmmo(gun));
        replenishAmmo(gun);
        // With the mag removed the max drops to 30, yet the 40 rounds from the first replenish
        // stay and the chamber is refilled.
        RIFLE.installAttachment(gun, AttachmentType.EXTENDED_MAG, ItemStack.EMPTY);
        RIFLE.setBulletInBarrel(gun, false);
        assertEquals(30, getMaxAmmo(gun));
        replenishAmmo(gun);
        assertEquals(40, RIFLE.getCurrentAmmoCount(gun));
        assertTrue(RIFLE.hasBulletInBarrel(gun));
        GunItem unknown = new GunItem(id("unknown"));
        ItemStack unknownGun = new ItemStack(unknown, 1);
        // An unregistered gun gives 1 at zero rounds and 12 once 12 are set, and a non-gun stack
        // gives 0.
        assertEquals(1, getMaxAmmo(unknownGun));
        unknown.setCurrentAmmoCount(unknownGun, 12);
        assertEquals(12, getMaxAmmo(unknownGun));
        assertEquals(0, getMaxAmmo(new ItemStack(new Item("Stick"), 1)));
    }
}

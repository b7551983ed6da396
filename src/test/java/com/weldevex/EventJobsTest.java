/*
 * Exercises the Forge listeners that Example's static block sets up. Each test builds stacks with
 * Example's helpers, posts a Forge event on the global EVENT_BUS, and reads back what the
 * listeners wrote onto the event, the stack or the attachment cache. Touching any static of
 * Example runs that block first, so all tests share its lang map and its registries.
 */
package com.weldevex;

import static com.weldevex.Example.*;
import static net.minecraftforge.common.MinecraftForge.EVENT_BUS;
import static org.junit.jupiter.api.Assertions.*;

import com.tacz.guns.api.GunProperties;
import com.tacz.guns.api.event.common.*;
import com.tacz.guns.api.item.attachment.AttachmentType;
import com.tacz.guns.network.message.*;
import com.tacz.guns.resource.modifier.AttachmentCacheProperty;
import com.tacz.guns.resource.pojo.data.gun.ExtraDamage.DistanceDamagePair;
import com.weldevex.mixin.*;

import java.util.*;

import net.minecraft.world.item.*;
import net.minecraft.world.item.enchantment.*;
import net.minecraftforge.event.AnvilUpdateEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;

import org.junit.jupiter.api.Test;

class EventJobsTest {
    /**
     * Shared across tests, so it is never changed; a test that needs another level builds its own
     * book.
     */
    static final ItemStack BOOK = enchanted(Items.f_42690_, Enchantments.f_44952_);

    static AnvilUpdateEvent anvil(ItemStack left, ItemStack right, String name) {
        // The fourth argument 0 is the starting cost, so any cost read back was set by a listener.
        AnvilUpdateEvent event = new AnvilUpdateEvent(left, right, name, 0);
        EVENT_BUS.post(event);
        return event;
    }

    static List<String> tooltip(ItemStack stack) {
        ItemTooltipEvent event = new ItemTooltipEvent(stack);
        EVENT_BUS.post(event);
        // getString resolves translatable lines through the lang map that Example loads, so tests
        // compare English text rather than keys.
        return event.getToolTip().stream().map(line -> line.getString()).toList();
    }

    @Test
    void startRegistersBothHandlersAndAppliesTheMixins() {
        assertFalse(anvil(rifle(30, false), BOOK, "").getOutput().m_41619_());
        assertEquals(1, tooltip(rifle(30, true)).size());
        // Casting through Object compiles for any class, but it succeeds at runtime only if the
        // mixin added the accessor. Expecting 4, the second constructor argument, shows that the
        // accessor reads the gun slot and not the attachment slot.
        assertEquals(4, ((AccessorClientMessageRefitGun) (Object) new ClientMessageRefitGun(3, 4)).getGunSlotIndex());
        assertEquals(4, ((AccessorClientMessageUnloadAttachment) (Object) new ClientMessageUnloadAttachment(4, null)).getGunSlotIndex());
    }

    @Test
    void anvilAddsInfinityKeepsOtherEnchantmentsAndChargesForARename() {
        Enchantment other = new Enchantment();
        ItemStack gun = enchanted(RIFLE, other);
        gun.m_41742_(3);
        ItemStack book = enchanted(Items.f_42690_, Enchantments.f_44952_);
        book.enchantments.put(Enchantments.f_44952_, 5);
        AnvilUpdateEvent event = anvil(gun, book, "Endless");
        assertEquals(Map.of(other, 1, Enchantments.f_44952_, 1), event.getOutput().enchantments);
        // 7 is AnvilMenu.m_39025_ applied to the 3 set above (3 * 2 + 1). Compare the cost of 8
        // with the 4 that the next test charges for a fresh rifle that is not renamed.
        assertEquals(List.of(7, 8, 1), List.of(event.getOutput().m_41610_(), event.getCost(), event.getMaterialCost()));
        assertEquals("Endless", event.getOutput().m_41786_().getString());
    }

    @Test
    void anvilChargesNoRenameForABlankOrUnchangedNameAndLeavesOtherPairsUntouched() {
        // A blank name and tacz:rifle, the name GunItem gives RIFLE, both count as no rename, so
        // the base cost of 4 is left as it is.
        assertEquals(4, anvil(rifle(30, false), BOOK, " ").getCost());
        assertEquals(4, anvil(rifle(30, false), BOOK, "tacz:rifle").getCost());
        // A non-gun on the left, a non-book carrying the enchantment on the right, or a book with
        // another enchantment each leave the output empty at cost 0.
        for (AnvilUpdateEvent event : List.of(anvil(enchanted(new Item("Bow"), new Enchantment()), BOOK, ""),
                anvil(rifle(30, false), enchanted(new Item("Stick"), Enchantments.f_44952_), ""),
                anvil(rifle(30, false), enchanted(Items.f_42690_, new Enchantment()), ""))) {
            assertTrue(event.getOutput().m_41619_());
            assertEquals(0, event.getCost());
        }
    }

    @Test
    void tooltipShowsTheActiveOrDisabledLineOnlyOnInfinityGuns() {
        ItemStack gun = rifle(30, true);
        assertEquals(List.of("Infinity: free reloads, damage -25%"), tooltip(gun));
        RIFLE.installAttachment(gun, AttachmentType.EXTENDED_MAG, new ItemStack(AMMO_MOD, 1));
        assertEquals(List.of("Infinity disabled by the ammo mod"), tooltip(gun));
        assertEquals(List.of(), tooltip(rifle(30, false)));
    }

    @Test
    void reloadIsCancelledOnlyWhenTheMagazineHoldsTheMaxWithItsExtendedMag() {
        // EXTENDED_MAG at level 1 gives the rifle 40 rounds. So 40 loaded rounds cancel the
        // reload, even with the chambered round that rifle adds, and post returns true for a
        // cancelled event; 39 rounds do not cancel it.
        ItemStack gun = rifle(40, true);
        RIFLE.installAttachment(gun, AttachmentType.EXTENDED_MAG, new ItemStack(EXTENDED_MAG, 1));
        assertTrue(EVENT_BUS.post(new GunReloadEvent(gun)));
        RIFLE.setCurrentAmmoCount(gun, 39);
        assertFalse(EVENT_BUS.post(new GunReloadEvent(gun)));
        assertFalse(EVENT_BUS.post(new GunReloadEvent(rifle(40, false))));
    }

    @Test
    void damageEventCutsEachCachedDamageByAQuarterOnlyWithActiveInfinity() {
        // cut is 0.75 with the enchantment and 1 without it, so a damage of 6 becomes 4.5 or stays
        // 6, while the distance of 64 is unchanged.
        for (float cut : new float[] {0.75f, 1f}) {
            AttachmentCacheProperty cache = new AttachmentCacheProperty();
            cache.setCache(GunProperties.DAMAGE, new LinkedList<>(List.of(new DistanceDamagePair(64, 6))));
            EVENT_BUS.post(new AttachmentPropertyEvent(rifle(30, cut < 1), cache));
            assertEquals(List.of(new DistanceDamagePair(64, 6 * cut)), cache.getCache(GunProperties.DAMAGE));
        }
    }
}

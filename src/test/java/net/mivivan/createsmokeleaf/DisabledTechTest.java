/*
 * Checks that every item listed by DisabledTech is absent from the smokeleafindustries:main
 * creative tab, in both its display list and its search list. It also checks that the tab still
 * shows other items and that the mod's own tab still offers the seed packet and infused tea.
 * StandInLauncher.start runs first, so the registries and tabs are built before they are read.
 */
package net.mivivan.createsmokeleaf;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.loading.StandInLauncher;
import org.junit.jupiter.api.Test;

class DisabledTechTest {

    /** The disabled machines leave the Smokeleaf tab, in both lists; the mod's own tab keeps its items. */
    @Test
    void disabledMachinesLeaveTheSmokeleafTabOnly() {
        StandInLauncher.start();
        CreativeModeTab smokeleaf = BuiltInRegistries.CREATIVE_MODE_TAB.get(
                ResourceLocation.fromNamespaceAndPath("smokeleafindustries", "main"));
        // An empty DisabledTech list would let the loop below pass without checking anything, so
        // the list must be non-empty first.
        assertFalse(DisabledTech.items().isEmpty(), "the machines are registered");
        for (var machine : DisabledTech.items()) {
            assertTrue(smokeleaf.getDisplayItems().stream().noneMatch(s -> s.is(machine)), machine + " left the tab");
            assertTrue(smokeleaf.getSearchTabDisplayItems().stream().noneMatch(s -> s.is(machine)), machine + " left search");
        }
        assertFalse(smokeleaf.getDisplayItems().isEmpty(), "the rest of the tab stays");
        CreativeModeTab own = BuiltInRegistries.CREATIVE_MODE_TAB.get(CreateSmokeleaf.id("main"));
        assertTrue(own.getDisplayItems().stream().map(ItemStack::getItem).toList().containsAll(
                java.util.List.of(net.mivivan.createsmokeleaf.registry.ModItems.SEED_PACKET.get(),
                        net.mivivan.createsmokeleaf.registry.ModItems.INFUSED_TEA.get())), "the mod's own tab is untouched");
    }
}

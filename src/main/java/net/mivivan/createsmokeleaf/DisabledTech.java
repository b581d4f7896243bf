/*
 * Hides a fixed list of Smokeleaf Industries machine and pipe items from that mod's creative tabs.
 * items() turns each listed path into a registered item, and the tab-build listener removes those
 * items from parent and search entries.
 */
package net.mivivan.createsmokeleaf;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;

/** Smokeleaf Industries items that are hidden from that mod's creative tabs. */
public final class DisabledTech {
    public static final List<String> ITEM_IDS = List.of(
            "dryer", "grinder", "extractor", "liquifier", "mixer", "mutator",
            "synthesizer", "sequencer", "gummy_machine", "generator",
            "item_pipe", "fluid_pipe", "energy_pipe", "pipe_wrench");

    private DisabledTech() {}

    /**
     * The built-in item registry returns air for an unknown id, so filtering out AIR silently
     * drops any listed path that is not registered.
     */
    public static List<Item> items() {
        return ITEM_IDS.stream()
                .map(id -> BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath(
                        "smokeleafindustries", id)))
                .filter(i -> i != Items.AIR)
                .toList();
    }

    public static void onBuildCreativeTabs(BuildCreativeModeTabContentsEvent event) {
        ResourceLocation tab = event.getTabKey().location();
        // Tabs from any other namespace are left untouched.
        if (!tab.getNamespace().equals("smokeleafindustries")) return;
        for (Item item : items()) {
            var stack = new ItemStack(item);
            // The item is removed only if it appears in this tab's parent or search entries. Its
            // stack is removed from both parent and search views.
            if (event.getParentEntries().contains(stack) || event.getSearchEntries().contains(stack)) {
                event.remove(stack, CreativeModeTab.TabVisibility.PARENT_AND_SEARCH_TABS);
            }
        }
    }
}

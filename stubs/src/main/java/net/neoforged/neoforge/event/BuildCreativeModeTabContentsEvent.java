// Stand-in for NeoForge's BuildCreativeModeTabContentsEvent: edits a tab's parent and search entries.
package net.neoforged.neoforge.event;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

/**
 * Listeners here can only remove entries or edit the two sets this event returns. NeoForge's own
 * event also adds entries through accept, insertAfter and insertBefore.
 */
public class BuildCreativeModeTabContentsEvent extends Event implements IModBusEvent {
    private final ResourceKey<CreativeModeTab> tabKey;
    private final Entries parentEntries = new Entries();
    private final Entries searchEntries = new Entries();

    public BuildCreativeModeTabContentsEvent(CreativeModeTab tab, ResourceKey<CreativeModeTab> tabKey) {
        this.tabKey = tabKey;
        tab.getDisplayItems().forEach(parentEntries::add);
        tab.getSearchTabDisplayItems().forEach(searchEntries::add);
    }

    public ResourceKey<CreativeModeTab> getTabKey() {
        return tabKey;
    }

    public Set<ItemStack> getParentEntries() {
        return parentEntries;
    }

    public Set<ItemStack> getSearchEntries() {
        return searchEntries;
    }

    public void remove(ItemStack stack, CreativeModeTab.TabVisibility visibility) {
        if (visibility != CreativeModeTab.TabVisibility.SEARCH_TAB_ONLY) parentEntries.remove(stack);
        if (visibility != CreativeModeTab.TabVisibility.PARENT_TAB_ONLY) searchEntries.remove(stack);
    }

    private static final class Entries extends AbstractSet<ItemStack> {
        private final Map<List<Object>, ItemStack> byKey = new LinkedHashMap<>();

        private static List<Object> key(Object o) {
            return o instanceof ItemStack stack ? List.of(stack.getItem(), stack.getComponentsPatch()) : List.of();
        }

        @Override
        public boolean add(ItemStack stack) {
            return byKey.putIfAbsent(key(stack), stack) == null;
        }

        @Override
        public boolean contains(Object o) {
            return o instanceof ItemStack && byKey.containsKey(key(o));
        }

        @Override
        public boolean remove(Object o) {
            return o instanceof ItemStack && byKey.remove(key(o)) != null;
        }

        @Override
        public Iterator<ItemStack> iterator() {
            return byKey.values().iterator();
        }

        @Override
        public int size() {
            return byKey.size();
        }
    }
}

// Stand-in for Create's FilterItemStack (6.0): an item used as a filter, matching items and fluids.
package com.simibubi.create.content.logistics.filter;

import com.simibubi.create.content.fluids.transfer.GenericItemEmptying;
import com.simibubi.create.content.logistics.item.filter.attribute.ItemAttribute;

import java.util.*;

import net.createmod.catnip.data.Pair;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.fluids.FluidStack;

public class FilterItemStack {
    private final ItemStack filterItemStack;

    protected FilterItemStack(ItemStack filter) {
        this.filterItemStack = filter.copy();
    }

    public static FilterItemStack of(ItemStack filter) {
        return new FilterItemStack(filter);
    }

    public ItemStack item() {
        return filterItemStack;
    }

    public boolean isEmpty() {
        return filterItemStack.isEmpty();
    }

    /** An empty filter lets everything through; otherwise the item must match, and its components too with matchNBT. */
    public boolean test(Level world, ItemStack stack, boolean matchNBT) {
        if (isEmpty()) return true;
        return stack.is(filterItemStack.getItem())
                && (!matchNBT || stack.getComponentsPatch().equals(filterItemStack.getComponentsPatch()));
    }

    /** A fluid matches the fluid that the filter item would drain into. */
    public boolean test(Level world, FluidStack stack, boolean matchNBT) {
        if (isEmpty()) return true;
        FluidStack fluid = GenericItemEmptying.emptyItem(world, filterItemStack.copy(), true).getFirst();
        if (fluid.isEmpty() || !fluid.is(stack.getFluid())) return false;
        return !matchNBT || FluidStack.isSameFluidSameComponents(fluid, stack);
    }

    public static class AttributeFilterItemStack extends FilterItemStack {
        public AttributeFilterWhitelistMode whitelistMode = AttributeFilterWhitelistMode.WHITELIST_DISJ;
        public List<Pair<ItemAttribute, Boolean>> attributeTests = new ArrayList<>();

        public AttributeFilterItemStack(ItemStack filter) {
            super(filter);
        }

        /** Each test's second value inverts it; the mode says whether any, all or none must hold. */
        @Override
        public boolean test(Level world, ItemStack stack, boolean matchNBT) {
            if (attributeTests.isEmpty()) return whitelistMode == AttributeFilterWhitelistMode.BLACKLIST;
            for (Pair<ItemAttribute, Boolean> test : attributeTests) {
                boolean matches = test.getFirst().appliesTo(stack, world) != test.getSecond();
                if (matches && whitelistMode == AttributeFilterWhitelistMode.BLACKLIST) return false;
                if (matches && whitelistMode == AttributeFilterWhitelistMode.WHITELIST_DISJ) return true;
                if (!matches && whitelistMode == AttributeFilterWhitelistMode.WHITELIST_CONJ) return false;
            }
            return whitelistMode != AttributeFilterWhitelistMode.WHITELIST_DISJ;
        }

        /** Item attributes say nothing about fluids, so an attribute filter lets no fluid through. */
        @Override
        public boolean test(Level world, FluidStack stack, boolean matchNBT) {
            return false;
        }
    }
}

// Stand-in for Create's ItemApplicationInput (6.0): the processed item and the item applied to it.
package com.simibubi.create.content.kinetics.deployer;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeInput;

public record ItemApplicationInput(ItemStack target, ItemStack held) implements RecipeInput {
    @Override
    public ItemStack getItem(int index) {
        return index == 0 ? target : held;
    }

    @Override
    public int size() {
        return 2;
    }
}

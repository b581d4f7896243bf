// Stand-in for Create's IRecipeTypeInfo (6.0): a recipe type's id, serializer and vanilla type.
package com.simibubi.create.foundation.recipe;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.*;

public interface IRecipeTypeInfo {
    ResourceLocation getId();

    <T extends RecipeSerializer<?>> T getSerializer();

    <I extends RecipeInput, R extends Recipe<I>> RecipeType<R> getType();
}

package net.mivivan.createsmokeleaf.recipe;

import com.simibubi.create.AllRecipeTypes;
import com.simibubi.create.foundation.recipe.IRecipeTypeInfo;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeInput;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;

/**
 * Recipe type info with its own id and serializer that reports the
 * {@link RecipeType} of one of Create's built-in recipe types.
 */
public record StrainRecipeTypeInfo(
        ResourceLocation id,
        AllRecipeTypes createType,
        Supplier<? extends RecipeSerializer<?>> serializer
) implements IRecipeTypeInfo {

    @Override
    public ResourceLocation getId() {
        return id;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends RecipeSerializer<?>> T getSerializer() {
        // The caller chooses T, so a wrong type surfaces as a ClassCastException where the result
        // is used.
        return (T) serializer.get();
    }

    @Override
    public <I extends RecipeInput, R extends Recipe<I>> RecipeType<R> getType() {
        // This reports Create's built-in type, so these recipes are found with that type's
        // recipes. Only the id and serializer belong to this mod.
        return createType.getType();
    }
}

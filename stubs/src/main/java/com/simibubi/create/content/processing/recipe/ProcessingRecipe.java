// Stand-in for Create's ProcessingRecipe (6.0): a recipe built from ProcessingRecipeParams, rolling chanced results.
package com.simibubi.create.content.processing.recipe;

import com.mojang.serialization.MapCodec;
import com.simibubi.create.foundation.recipe.IRecipeTypeInfo;

import java.util.*;
import java.util.function.Supplier;

import net.minecraft.core.*;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.crafting.SizedFluidIngredient;

public abstract class ProcessingRecipe<I extends RecipeInput, P extends ProcessingRecipeParams> implements Recipe<I> {
    protected final IRecipeTypeInfo typeInfo;
    protected final P params;
    /** Set by sequenced assembly: the next roll gives this instead of the listed results. */
    private Supplier<ItemStack> forcedResult;

    public ProcessingRecipe(IRecipeTypeInfo typeInfo, P params) {
        this.typeInfo = typeInfo;
        this.params = params;
    }

    public static <P extends ProcessingRecipeParams, R extends ProcessingRecipe<?, P>> MapCodec<R> codec(Factory<P, R> factory, MapCodec<P> paramsCodec) {
        return paramsCodec.xmap(factory::create, recipe -> recipe.params);
    }

    public static <P extends ProcessingRecipeParams, R extends ProcessingRecipe<?, P>> StreamCodec<RegistryFriendlyByteBuf, R> streamCodec(
            Factory<P, R> factory, StreamCodec<RegistryFriendlyByteBuf, P> paramsStreamCodec) {
        return paramsStreamCodec.map(factory::create, recipe -> recipe.params);
    }

    public NonNullList<Ingredient> getIngredients() {
        return params.ingredients;
    }

    public NonNullList<SizedFluidIngredient> getFluidIngredients() {
        return params.fluidIngredients;
    }

    public List<ProcessingOutput> getRollableResults() {
        return params.results;
    }

    public NonNullList<FluidStack> getFluidResults() {
        return params.fluidResults;
    }

    public int getProcessingDuration() {
        return params.processingDuration;
    }

    public HeatCondition getRequiredHeat() {
        return params.requiredHeat;
    }

    public void enforceNextResult(Supplier<ItemStack> result) {
        forcedResult = result;
    }

    public List<ItemStack> rollResults(RandomSource random) {
        // A forced result here replaces the whole list of results. Create puts it in place of the
        // first result only and still rolls the rest.
        if (forcedResult != null) return new ArrayList<>(List.of(forcedResult.get()));
        List<ItemStack> out = new ArrayList<>();
        for (ProcessingOutput output : getRollableResults()) {
            ItemStack stack = output.rollOutput(random);
            if (!stack.isEmpty()) out.add(stack);
        }
        return out;
    }

    /** Single-item machines match on the first ingredient. */
    public boolean matches(I input, Level level) {
        return !getIngredients().isEmpty() && getIngredients().get(0).test(input.getItem(0));
    }

    public ItemStack getResultItem(HolderLookup.Provider registries) {
        return getRollableResults().isEmpty() ? ItemStack.EMPTY : getRollableResults().get(0).getStack().copy();
    }

    public RecipeSerializer<?> getSerializer() {
        return typeInfo.getSerializer();
    }

    public RecipeType<?> getType() {
        return typeInfo.getType();
    }

    @FunctionalInterface
    public interface Factory<P extends ProcessingRecipeParams, R extends ProcessingRecipe<?, P>> {
        R create(P params);
    }
}

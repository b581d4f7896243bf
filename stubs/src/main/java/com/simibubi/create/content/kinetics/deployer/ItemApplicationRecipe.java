// Stand-in for Create's ItemApplicationRecipe (6.0): a processed item (ingredient 0) and a held item (ingredient 1).
package com.simibubi.create.content.kinetics.deployer;

import com.mojang.serialization.MapCodec;
import com.simibubi.create.content.processing.recipe.ProcessingRecipe;
import com.simibubi.create.foundation.recipe.IRecipeTypeInfo;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;

public abstract class ItemApplicationRecipe extends ProcessingRecipe<ItemApplicationInput, ItemApplicationRecipeParams> {
    public ItemApplicationRecipe(IRecipeTypeInfo typeInfo, ItemApplicationRecipeParams params) {
        super(typeInfo, params);
    }

    public boolean shouldKeepHeldItem() {
        return params.keepHeldItem;
    }

    @Override
    public boolean matches(ItemApplicationInput input, Level level) {
        return getIngredients().size() >= 2 && getIngredients().get(0).test(input.target())
                && getIngredients().get(1).test(input.held());
    }

    public static class Serializer<R extends ItemApplicationRecipe> implements RecipeSerializer<R> {
        private final MapCodec<R> codec;
        private final StreamCodec<RegistryFriendlyByteBuf, R> streamCodec;

        public Serializer(ProcessingRecipe.Factory<ItemApplicationRecipeParams, R> factory) {
            codec = ProcessingRecipe.codec(factory, ItemApplicationRecipeParams.CODEC);
            streamCodec = ProcessingRecipe.streamCodec(factory, ItemApplicationRecipeParams.STREAM_CODEC);
        }

        @Override
        public MapCodec<R> codec() {
            return codec;
        }

        @Override
        public StreamCodec<RegistryFriendlyByteBuf, R> streamCodec() {
            return streamCodec;
        }
    }
}

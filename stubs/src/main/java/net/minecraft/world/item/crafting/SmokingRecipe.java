// Stand-in for Minecraft's SmokingRecipe (1.21.1): one ingredient smoked into one result.
package net.minecraft.world.item.crafting;

import com.mojang.serialization.*;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.minecraft.core.*;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class SmokingRecipe implements Recipe<SingleRecipeInput> {
    private static final MapCodec<SmokingRecipe> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
            Ingredient.CODEC_NONEMPTY.fieldOf("ingredient").forGetter(r -> r.ingredient),
            ItemStack.CODEC.fieldOf("result").forGetter(r -> r.result),
            Codec.FLOAT.optionalFieldOf("experience", 0.0F).forGetter(r -> r.experience),
            Codec.INT.optionalFieldOf("cookingtime", 100).forGetter(r -> r.cookingTime)
    ).apply(i, SmokingRecipe::new));
    static final RecipeSerializer<SmokingRecipe> SERIALIZER = new RecipeSerializer<>() {
        @Override
        public MapCodec<SmokingRecipe> codec() {
            return CODEC;
        }

        @Override
        public StreamCodec<RegistryFriendlyByteBuf, SmokingRecipe> streamCodec() {
            return StreamCodec.composite(Ingredient.CONTENTS_STREAM_CODEC, r -> r.ingredient,
                    ItemStack.STREAM_CODEC, r -> r.result, (ingredient, result) -> new SmokingRecipe(ingredient, result, 0, 100));
        }
    };

    private final Ingredient ingredient;
    private final ItemStack result;
    private final float experience;
    private final int cookingTime;

    public SmokingRecipe(Ingredient ingredient, ItemStack result, float experience, int cookingTime) {
        this.ingredient = ingredient;
        this.result = result;
        this.experience = experience;
        this.cookingTime = cookingTime;
    }

    @Override
    public boolean matches(SingleRecipeInput input, Level level) {
        return ingredient.test(input.item());
    }

    @Override
    public ItemStack assemble(SingleRecipeInput input, HolderLookup.Provider registries) {
        return result.copy();
    }

    @Override
    public boolean canCraftInDimensions(int width, int height) {
        return true;
    }

    @Override
    public ItemStack getResultItem(HolderLookup.Provider registries) {
        return result;
    }

    @Override
    public NonNullList<Ingredient> getIngredients() {
        return NonNullList.of(Ingredient.EMPTY, ingredient);
    }

    @Override
    public RecipeSerializer<?> getSerializer() {
        return RecipeSerializer.SMOKING_RECIPE;
    }

    @Override
    public RecipeType<?> getType() {
        return RecipeType.SMOKING;
    }
}

// Stand-in for Minecraft's SmokingRecipe (1.21.1): one ingredient smoked into one result.
package net.minecraft.world.item.crafting;

import com.mojang.serialization.*;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;

/**
 * The real SmokingRecipe extends AbstractCookingRecipe, which has group and category fields, not
 * SingleItemRecipe.
 */
public class SmokingRecipe extends SingleItemRecipe {
    private static final MapCodec<SmokingRecipe> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
            Ingredient.CODEC_NONEMPTY.fieldOf("ingredient").forGetter(r -> r.ingredient),
            ItemStack.CODEC.fieldOf("result").forGetter(r -> r.result),
            Codec.FLOAT.optionalFieldOf("experience", 0.0F).forGetter(r -> r.experience),
            Codec.INT.optionalFieldOf("cookingtime", 100).forGetter(r -> r.cookingTime)
    ).apply(i, SmokingRecipe::new));
    /**
     * Unlike the real network codec, this one leaves out experience and cooking time, so a recipe
     * read from the stream always gets 0 and 100.
     */
    static final RecipeSerializer<SmokingRecipe> SERIALIZER = new Serializer<>(CODEC, StreamCodec.composite(
            Ingredient.CONTENTS_STREAM_CODEC, r -> r.ingredient, ItemStack.STREAM_CODEC, r -> r.result,
            (ingredient, result) -> new SmokingRecipe(ingredient, result, 0, 100)));

    private final float experience;
    private final int cookingTime;

    public SmokingRecipe(Ingredient ingredient, ItemStack result, float experience, int cookingTime) {
        super(ingredient, result);
        this.experience = experience;
        this.cookingTime = cookingTime;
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

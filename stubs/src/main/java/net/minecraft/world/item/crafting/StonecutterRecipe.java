// Stand-in for Minecraft's StonecutterRecipe (1.21.1): one ingredient cut into a result, JSON "ingredient" and "result".
package net.minecraft.world.item.crafting;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;

public class StonecutterRecipe extends SingleItemRecipe {
    /**
     * The real codec also reads an optional "group" field; this one does not.
     */
    private static final MapCodec<StonecutterRecipe> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
            Ingredient.CODEC_NONEMPTY.fieldOf("ingredient").forGetter(r -> r.ingredient),
            ItemStack.CODEC.fieldOf("result").forGetter(r -> r.result)
    ).apply(i, StonecutterRecipe::new));
    static final RecipeSerializer<StonecutterRecipe> SERIALIZER = new Serializer<>(CODEC, StreamCodec.composite(
            Ingredient.CONTENTS_STREAM_CODEC, r -> r.ingredient, ItemStack.STREAM_CODEC, r -> r.result, StonecutterRecipe::new));

    public StonecutterRecipe(Ingredient ingredient, ItemStack result) {
        super(ingredient, result);
    }

    @Override
    public RecipeSerializer<?> getSerializer() {
        return RecipeSerializer.STONECUTTER;
    }

    @Override
    public RecipeType<?> getType() {
        return RecipeType.STONECUTTING;
    }
}

// Stand-in for the strain mod's DryingRecipe: an item dries into a result, or (dryBud) a bud is marked dry.
package net.mivivan.smokeleaf.recipe;

import com.mojang.serialization.*;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.mivivan.smokeleaf.component.ModDataComponentTypes;
import net.minecraft.core.*;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.level.Level;

public record DryingRecipe(Ingredient ingredient, ItemStack result, boolean dryBud, int dryingTicks)
        implements Recipe<DryingRecipeInput> {

    @Override
    public boolean matches(DryingRecipeInput input, Level level) {
        return ingredient.test(input.stack());
    }

    public ItemStack assemble(DryingRecipeInput input, HolderLookup.Provider registries) {
        if (!result.isEmpty()) return result.copy();
        ItemStack dried = input.stack().copy();
        if (dryBud) dried.set(ModDataComponentTypes.DRY.get(), true);
        return dried;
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
        return ModRecipes.DRYING_SERIALIZER.get();
    }

    @Override
    public RecipeType<?> getType() {
        return ModRecipes.DRYING_TYPE.get();
    }

    public static final class Serializer implements RecipeSerializer<DryingRecipe> {
        private static final MapCodec<DryingRecipe> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
                Ingredient.CODEC_NONEMPTY.fieldOf("ingredient").forGetter(DryingRecipe::ingredient),
                ItemStack.OPTIONAL_CODEC.optionalFieldOf("result", ItemStack.EMPTY).forGetter(DryingRecipe::result),
                Codec.BOOL.optionalFieldOf("dry_bud", false).forGetter(DryingRecipe::dryBud),
                Codec.INT.optionalFieldOf("drying_ticks", 600).forGetter(DryingRecipe::dryingTicks)
        ).apply(i, DryingRecipe::new));
        private static final StreamCodec<RegistryFriendlyByteBuf, DryingRecipe> STREAM_CODEC = StreamCodec.composite(
                Ingredient.CONTENTS_STREAM_CODEC, DryingRecipe::ingredient,
                ItemStack.OPTIONAL_STREAM_CODEC, DryingRecipe::result,
                ByteBufCodecs.BOOL, DryingRecipe::dryBud,
                ByteBufCodecs.VAR_INT, DryingRecipe::dryingTicks,
                DryingRecipe::new);

        @Override
        public MapCodec<DryingRecipe> codec() {
            return CODEC;
        }

        @Override
        public StreamCodec<RegistryFriendlyByteBuf, DryingRecipe> streamCodec() {
            return STREAM_CODEC;
        }
    }
}

package net.mivivan.createsmokeleaf.recipe;

import com.mojang.serialization.MapCodec;
import com.simibubi.create.content.processing.recipe.ProcessingRecipe;
import com.simibubi.create.content.processing.recipe.ProcessingRecipeParams;

import java.util.function.Supplier;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.crafting.RecipeSerializer;

/**
 * Serializer for {@link StrainBasinRecipe}, built on Create's processing recipe codecs.
 *
 * Construct with the {@link StrainRecipeTypeInfo} that registered it; every
 * recipe it creates is given that type info.
 */
public class StrainBasinRecipeSerializer implements RecipeSerializer<StrainBasinRecipe> {

    /**
     * Both codecs are built once in the constructor and shared by every recipe this serializer
     * reads.
     */
    private final MapCodec<StrainBasinRecipe> codec;
    private final StreamCodec<RegistryFriendlyByteBuf, StrainBasinRecipe> streamCodec;

    // Create's factory works on the base params type; the params codecs always produce StrainRecipeParams.
    @SuppressWarnings({"unchecked", "rawtypes"})
    public StrainBasinRecipeSerializer(Supplier<StrainRecipeTypeInfo> typeInfo) {
        // typeInfo.get() runs each time a recipe is built, not here, so the type info can be
        // registered after this serializer. Every recipe gets the same instance.
        ProcessingRecipe.Factory<ProcessingRecipeParams, StrainBasinRecipe> factory =
                params -> new StrainBasinRecipe(typeInfo.get(), (StrainRecipeParams) params);
        // The raw casts widen to the base params type that Create's codecs take. The factory's
        // cast back to StrainRecipeParams relies on these codecs producing only that class.
        MapCodec<ProcessingRecipeParams> paramsCodec = (MapCodec<ProcessingRecipeParams>) (MapCodec) StrainRecipeParams.CODEC;
        StreamCodec<RegistryFriendlyByteBuf, ProcessingRecipeParams> paramsStreamCodec =
                (StreamCodec<RegistryFriendlyByteBuf, ProcessingRecipeParams>) (StreamCodec) StrainRecipeParams.STREAM_CODEC;
        // JSON and network decoding share one factory, so both paths build identical recipes.
        this.codec = ProcessingRecipe.codec(factory, paramsCodec);
        this.streamCodec = ProcessingRecipe.streamCodec(factory, paramsStreamCodec);
    }

    @Override
    public MapCodec<StrainBasinRecipe> codec() {
        return codec;
    }

    @Override
    public StreamCodec<RegistryFriendlyByteBuf, StrainBasinRecipe> streamCodec() {
        return streamCodec;
    }
}

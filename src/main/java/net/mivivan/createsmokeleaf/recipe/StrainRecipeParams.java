/*
 * Extends Create's recipe params with a processor and a keep list. CODEC reads them from recipe
 * data, and STREAM_CODEC syncs them through the encode and decode overrides. Both paths handle
 * Create's base format first and then the two extra values.
 */
package net.mivivan.createsmokeleaf.recipe;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.simibubi.create.content.processing.recipe.ProcessingRecipeParams;

import java.util.List;
import java.util.function.Function;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

/**
 * Create's {@link ProcessingRecipeParams} plus the {@link StrainProcessor} that
 * runs the recipe and the indices of item ingredients to keep.
 */
public class StrainRecipeParams extends ProcessingRecipeParams {

    /**
     * The first field decodes Create's base params through the StrainRecipeParams::new factory, so
     * the result is already this subclass, and apply fills the two extra fields on that same
     * object. Encoding hands the whole object back to the base codec, which is why its getter is
     * identity.
     */
    public static final MapCodec<StrainRecipeParams> CODEC = RecordCodecBuilder.mapCodec(instance ->
            instance.group(
                    codec(StrainRecipeParams::new).forGetter(Function.identity()),
                    StrainProcessor.CODEC.fieldOf("processor").forGetter(StrainRecipeParams::processor),
                    Codec.INT.listOf().optionalFieldOf("keep_items", List.of())
                            .forGetter(StrainRecipeParams::keepItems)
            ).apply(instance, (recipeParams, strainProcessor, items) -> {
                StrainRecipeParams p = (StrainRecipeParams) recipeParams;
                p.processor = strainProcessor;
                // An absent keep_items key gives an empty list, and the stored copy is
                // unmodifiable.
                p.keepItems = List.copyOf(items);
                return p;
            })
    );

    public static final StreamCodec<RegistryFriendlyByteBuf, StrainRecipeParams> STREAM_CODEC =
            streamCodec(StrainRecipeParams::new);

    /** Non-final so the codec above can populate it after {@code codec(...)} builds the shell. */
    protected StrainProcessor processor = StrainProcessor.LIQUIFY;

    protected List<Integer> keepItems = List.of();

    public StrainProcessor processor() {
        return processor;
    }

    public List<Integer> keepItems() {
        return keepItems;
    }

    @Override
    protected void encode(RegistryFriendlyByteBuf buffer) {
        super.encode(buffer);
        ByteBufCodecs.VAR_INT.encode(buffer, processor.ordinal());
        ByteBufCodecs.VAR_INT.apply(ByteBufCodecs.list()).encode(buffer, keepItems);
    }

    @Override
    protected void decode(RegistryFriendlyByteBuf buffer) {
        super.decode(buffer);
        // Reads fields in the order encode writes them. The ordinal indexes values(), so an id
        // outside 0 to 5 throws ArrayIndexOutOfBoundsException.
        processor = StrainProcessor.values()[ByteBufCodecs.VAR_INT.decode(buffer)];
        keepItems = List.copyOf(ByteBufCodecs.VAR_INT.apply(ByteBufCodecs.list()).decode(buffer));
    }
}

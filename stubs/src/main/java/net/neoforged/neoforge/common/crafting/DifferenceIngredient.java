// Stand-in for NeoForge's DifferenceIngredient: matches what "base" matches and "subtracted" does not.
package net.neoforged.neoforge.common.crafting;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.Arrays;
import java.util.stream.Stream;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

public record DifferenceIngredient(Ingredient base, Ingredient subtracted) implements ICustomIngredient {
    public static final MapCodec<DifferenceIngredient> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
            Ingredient.CODEC_NONEMPTY.fieldOf("base").forGetter(DifferenceIngredient::base),
            Ingredient.CODEC_NONEMPTY.fieldOf("subtracted").forGetter(DifferenceIngredient::subtracted)
    ).apply(i, DifferenceIngredient::new));
    public static final IngredientType<DifferenceIngredient> TYPE = new IngredientType<>(CODEC, StreamCodec.composite(
            Ingredient.CONTENTS_STREAM_CODEC, DifferenceIngredient::base,
            Ingredient.CONTENTS_STREAM_CODEC, DifferenceIngredient::subtracted, DifferenceIngredient::new));

    @Override
    public boolean test(ItemStack stack) {
        return base.test(stack) && !subtracted.test(stack);
    }

    @Override
    public Stream<ItemStack> getItems() {
        return Arrays.stream(base.getItems()).filter(stack -> !subtracted.test(stack));
    }

    @Override
    public boolean isSimple() {
        return !base.isCustom() && !subtracted.isCustom();
    }

    @Override
    public IngredientType<?> getType() {
        return TYPE;
    }
}

package net.mivivan.createsmokeleaf.recipe;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import net.mivivan.createsmokeleaf.registry.ModIngredientTypes;
import net.mivivan.smokeleaf.component.DNAContents;
import net.mivivan.smokeleaf.item.ModItems;
import net.mivivan.smokeleaf.item.custom.DNAStrandItem;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.neoforged.neoforge.common.crafting.ICustomIngredient;
import net.neoforged.neoforge.common.crafting.IngredientType;

/**
 * A DNA Strand that holds exactly the reagents it should: a template strand (no reagents)
 * accepts only an empty strand, while a recipe strand accepts a full strand whose reagent
 * items satisfy the recipe ingredients, each in a different position and in any order.
 */
public record DnaStrandIngredient(List<Ingredient> reagents) implements ICustomIngredient {

    /**
     * At most three reagents, one per strand position; a missing field reads as the empty
     * template.
     */
    public static final MapCodec<DnaStrandIngredient> CODEC = RecordCodecBuilder.mapCodec(
            instance -> instance.group(
                    Ingredient.CODEC_NONEMPTY.listOf(0, 3)
                            .optionalFieldOf("reagents", List.of())
                            .forGetter(DnaStrandIngredient::reagents))
                    .apply(instance, DnaStrandIngredient::new));

    /**
     * The network codec caps the list at three as well, so both codecs accept the same sizes.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, DnaStrandIngredient> STREAM_CODEC =
            Ingredient.CONTENTS_STREAM_CODEC.apply(ByteBufCodecs.list(3))
                    .map(DnaStrandIngredient::new, DnaStrandIngredient::reagents);

    /** The empty template strand. */
    public static Ingredient empty() {
        return new DnaStrandIngredient(List.of()).toVanilla();
    }

    @Override
    public boolean test(ItemStack stack) {
        if (!(stack.getItem() instanceof DNAStrandItem)) return false;
        DNAContents contents = DNAStrandItem.getContents(stack);
        if (reagents.isEmpty()) {
            // A template matches only when all three positions are empty.
            return contents.get(0).isEmpty() && contents.get(1).isEmpty() && contents.get(2).isEmpty();
        }
        // A recipe strand must be full even when fewer than three reagents are listed.
        if (!contents.isFull()) return false;
        // Each reagent needs its own position. Every order of the three positions is tried, so a
        // broad reagent never takes the only position a narrower one can use.
        int[][] orders = {{0, 1, 2}, {0, 2, 1}, {1, 0, 2}, {1, 2, 0}, {2, 0, 1}, {2, 1, 0}};
        for (int[] order : orders) {
            boolean all = true;
            for (int k = 0; k < reagents.size() && all; k++)
                all = reagents.get(k).test(contents.get(order[k]));
            if (all) return true;
        }
        return false;
    }

    @Override
    public Stream<ItemStack> getItems() {
        ItemStack strand = new ItemStack(ModItems.DNA_STRAND.get());
        if (!reagents.isEmpty()) {
            List<ItemStack> picked = new ArrayList<>();
            for (Ingredient reagent : reagents) {
                ItemStack[] options = reagent.getItems();
                // The display strand shows the first option of each reagent; a reagent with no
                // items, and any unlisted position, shows as empty.
                picked.add(options.length > 0 ? options[0].copyWithCount(1) : ItemStack.EMPTY);
            }
            while (picked.size() < 3) picked.add(ItemStack.EMPTY);
            DNAStrandItem.setContents(strand, new DNAContents(picked.get(0), picked.get(1), picked.get(2)));
        }
        return Stream.of(strand);
    }

    @Override
    public boolean isSimple() {
        // Not simple because matching reads the strand's contents, not only its item.
        return false;
    }

    @Override
    public IngredientType<?> getType() {
        return ModIngredientTypes.DNA_STRAND.get();
    }
}

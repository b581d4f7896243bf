/*
 * Builds JEI subtype keys for strain-carrying items, mixture oils and DNA strands from their data
 * components. Each interpreter returns null when a stack has nothing to tell it apart, and the
 * shared base class turns that into an empty legacy string, otherwise into the data's text. The
 * key is a string built from the strain id, the dry flag or the strand's item registry keys.
 */
package net.mivivan.createsmokeleaf.compat.jei;

import java.util.ArrayList;
import java.util.List;

import mezz.jei.api.ingredients.subtypes.ISubtypeInterpreter;
import mezz.jei.api.ingredients.subtypes.UidContext;

import net.mivivan.smokeleaf.component.DNAContents;
import net.mivivan.smokeleaf.component.ModDataComponentTypes;
import net.mivivan.smokeleaf.item.custom.DNAStrandItem;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.fluids.FluidStack;

/**
 * Separates ingredients by strain contents, so stacks of the same item or fluid with different
 * strain data get their own JEI entries.
 */
public final class StrainSubtypes {

    private StrainSubtypes() {
    }

    public static final ISubtypeInterpreter<ItemStack> ITEMS = new Interpreter<>() {
        @Override
        public Object getSubtypeData(ItemStack stack, UidContext context) {
            String id = stack.get(ModDataComponentTypes.STRAIN_ID.get());
            // Dryness only counts in recipe context.
            boolean dry = context == UidContext.Recipe
                    && Boolean.TRUE.equals(stack.get(ModDataComponentTypes.DRY.get()));
            // A missing or blank id still gives "dry" for a dry stack in recipe context; with id
            // "x" the key is "x:dry" when dry and "x" otherwise.
            if (id == null || id.isBlank()) {
                return dry ? "dry" : null;
            }
            return dry ? id + ":dry" : id;
        }
    };

    public static final ISubtypeInterpreter<FluidStack> OILS = new Interpreter<>() {
        @Override
        public Object getSubtypeData(FluidStack stack, UidContext context) {
            String id = stack.get(ModDataComponentTypes.STRAIN_ID.get());
            // Oils ignore the context and any dryness, so only a non-blank strain id separates
            // them.
            return id == null || id.isBlank() ? null : id;
        }
    };

    public static final ISubtypeInterpreter<ItemStack> DNA = new Interpreter<>() {
        @Override
        public Object getSubtypeData(ItemStack stack, UidContext context) {
            DNAContents contents = DNAStrandItem.getContents(stack);
            List<String> items = new ArrayList<>();
            // Only content positions 0 to 2 are read and empty ones are skipped, so a strand with
            // one item in position 1 gives just that item's registry key.
            for (int i = 0; i < 3; i++) {
                if (!contents.get(i).isEmpty()) {
                    items.add(BuiltInRegistries.ITEM.getKey(contents.get(i).getItem()).toString());
                }
            }
            if (items.isEmpty()) {
                return null;
            }
            // Sorted so the order of the contents doesn't matter.
            items.sort(null);
            // Keys "b" then "a" give "a,b", the same as "a" then "b".
            return String.join(",", items);
        }
    };

    /** Derives the legacy string subtype from the structured subtype data. */
    private static abstract class Interpreter<T> implements ISubtypeInterpreter<T> {
        @Override
        public String getLegacyStringSubtypeInfo(T ingredient, UidContext context) {
            Object data = getSubtypeData(ingredient, context);
            // Null becomes "" so stacks with no subtype data share one legacy key.
            return data == null ? "" : data.toString();
        }
    }
}

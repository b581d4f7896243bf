/*
 * The plugin's onRuntimeAvailable sets a shared static runtime, and both focused hooks need it.
 * getRecipeTypes and getRecipes follow the same path: take two registry ids from twoPresets, turn
 * the focus into two substitute focuses with asPreset, run JEI's own lookups on each, and keep
 * what appears in both. The unfocused getRecipes adds nothing.
 */
package net.mivivan.createsmokeleaf.compat.jei;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Optional;

import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.neoforge.NeoForgeTypes;
import mezz.jei.api.recipe.IFocus;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.advanced.IRecipeManagerPlugin;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.runtime.IJeiRuntime;

import net.mivivan.createsmokeleaf.strain.StrainTransfer;
import net.mivivan.smokeleaf.component.ModDataComponentTypes;
import net.mivivan.smokeleaf.fluid.ModFluids;
import net.mivivan.smokeleaf.strain.StrainItemFactory;
import net.mivivan.smokeleaf.strain.StrainRegistry;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.fluids.FluidStack;

import org.jetbrains.annotations.Nullable;

//? if jei {
/// Looks up recipes for a strain the registry doesn't know: the focus is
/// swapped for the same ingredient carrying each of the first two registry
/// strains, and only the recipes both lookups share are returned.
public final class CustomStrainRecipes implements IRecipeManagerPlugin {

    /**
     * While this is null, asPreset returns empty, so every lookup from this plugin comes back
     * empty.
     */
    private static IJeiRuntime runtime;

    public static void setRuntime(IJeiRuntime jeiRuntime) {
        runtime = jeiRuntime;
    }

    /// The strain id an ingredient carries when nothing in the registry knows
    /// it, otherwise null.
    public static @Nullable String customStrain(Object ingredient) {
        // Only strain carriers and extract fluids are read; any other ingredient leaves id null.
        // For example, "Blue Ice||OG Kush" is returned when the registry lacks it, while a
        // registered id gives null.
        String id = null;
        if (ingredient instanceof ItemStack stack && StrainTransfer.isStrainCarrier(stack)) {
            id = stack.get(ModDataComponentTypes.STRAIN_ID.get());
        } else if (ingredient instanceof FluidStack fluid && StrainTransfer.isExtractFluid(fluid)) {
            id = fluid.get(ModDataComponentTypes.STRAIN_ID.get());
        }
        return id != null && !id.isBlank() && !StrainRegistry.contains(id) ? id : null;
    }

    private static Optional<IFocus<?>> asPreset(IFocus<?> focus, String preset) {
        var value = focus.getTypedValue().getIngredient();
        // Registry strains and non-carriers give empty here, which leaves them to JEI's normal
        // lookup.
        if (runtime == null || customStrain(value) == null) return Optional.empty();
        var factory = runtime.getJeiHelpers().getFocusFactory();
        if (value instanceof ItemStack stack) {
            // The substitute keeps the original item and count but carries the preset strain; for
            // example, a custom weed stack of 3 becomes preset weed with a count of 3.
            var substitute = StrainItemFactory.create(stack.getItem(), preset).copyWithCount(stack.getCount());
            // Keep the dried state the recipe might be looking for.
            if (stack.has(ModDataComponentTypes.DRY.get())) {
                substitute.set(ModDataComponentTypes.DRY.get(), stack.get(ModDataComponentTypes.DRY.get()));
            }
            return Optional.of(factory.createFocus(focus.getRole(), VanillaTypes.ITEM_STACK, substitute));
        }
        // Any value reaching this point is a FluidStack, because customStrain returns non-null
        // only for item stacks and fluid stacks.
        var fluid = (FluidStack) value;
        // The fluid substitute is made by liquifying a preset extract into unidentified mixture
        // fluid of the same amount.
        var substitute = StrainTransfer.liquify(StrainItemFactory.extract(preset),
                new FluidStack(ModFluids.SOURCE_UNIDENTIFIED_MIXTURE_FLUID.get(), fluid.getAmount()), null);
        return Optional.of(factory.createFocus(focus.getRole(), NeoForgeTypes.FLUID_STACK, substitute));
    }

    private static List<String> twoPresets() {
        var presets = List.copyOf(StrainRegistry.ids());
        // Only the first two ids, in the order ids() gives them, are used; with fewer than two,
        // the callers return nothing.
        return presets.size() < 2 ? List.of() : presets.subList(0, 2);
    }

    @Override
    public <V> List<RecipeType<?>> getRecipeTypes(IFocus<V> focus) {
        var presets = twoPresets();
        // If either conversion is empty, for example because the focus carries a registry strain,
        // the method returns an empty list.
        var first = presets.isEmpty() ? Optional.<IFocus<?>>empty() : asPreset(focus, presets.get(0));
        var second = presets.isEmpty() ? Optional.<IFocus<?>>empty() : asPreset(focus, presets.get(1));
        if (first.isEmpty() || second.isEmpty()) return List.of();
        var rm = runtime.getRecipeManager();
        // A category that matches under only one of the two preset strains is dropped from the
        // result.
        var forSecond = rm.createRecipeCategoryLookup().limitFocus(List.of(second.get()))
                .get().map(IRecipeCategory::getRecipeType).<RecipeType<?>>map(type -> type).toList();
        return rm.createRecipeCategoryLookup().limitFocus(List.of(first.get()))
                .get().map(IRecipeCategory::getRecipeType).<RecipeType<?>>map(type -> type)
                .filter(forSecond::contains).toList();
    }

    @Override
    public <T, V> List<T> getRecipes(IRecipeCategory<T> category, IFocus<V> focus) {
        var presets = twoPresets();
        var first = presets.isEmpty() ? Optional.<IFocus<?>>empty() : asPreset(focus, presets.get(0));
        var second = presets.isEmpty() ? Optional.<IFocus<?>>empty() : asPreset(focus, presets.get(1));
        if (first.isEmpty() || second.isEmpty()) return List.of();
        var rm = runtime.getRecipeManager();
        // Recipes are matched by object identity rather than equals, so only the same recipe
        // object returned by both lookups is kept.
        var forSecond = Collections.<T>newSetFromMap(new IdentityHashMap<>());
        rm.createRecipeLookup(category.getRecipeType())
                .limitFocus(List.of(second.get())).get().forEach(forSecond::add);
        return rm.createRecipeLookup(category.getRecipeType())
                .limitFocus(List.of(first.get())).get()
                .filter(forSecond::contains).toList();
    }

    /**
     * Without a focus there is no custom strain to swap out, so full category listings get no
     * extra recipes.
     */
    @Override
    public <T> List<T> getRecipes(IRecipeCategory<T> category) {
        return List.of();
    }
}
//?}

/*
 * onRuntimeAvailable calls schedule. When the system property is set, schedule registers a
 * client-tick listener that counts delay down and calls run once. run builds sample seeds, oil,
 * extract, a DNA strand and a generated custom weed and extract, then passes each to check. check
 * logs every matching category with its recipe count, and logs slot contents for up to three
 * recipes by rendering layouts through slots and describe.
 */
package net.mivivan.createsmokeleaf.compat.jei;

import java.util.List;
import java.util.stream.Collectors;

import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.ingredients.IIngredientType;
import mezz.jei.api.neoforge.NeoForgeTypes;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.runtime.IJeiRuntime;

import net.mivivan.createsmokeleaf.CreateSmokeleaf;
import net.mivivan.createsmokeleaf.strain.StrainTransfer;
import net.mivivan.smokeleaf.component.DNAContents;
import net.mivivan.smokeleaf.component.ModDataComponentTypes;
import net.mivivan.smokeleaf.fluid.ModFluids;
import net.mivivan.smokeleaf.item.ModItems;
import net.mivivan.smokeleaf.item.custom.DNAStrandItem;
import net.mivivan.smokeleaf.strain.StrainData;
import net.mivivan.smokeleaf.strain.StrainItemFactory;
import net.mivivan.smokeleaf.strain.StrainUtil;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.fluids.FluidStack;

//? if jei {
/// Logs the JEI categories, recipe counts and slot contents found for a few
/// strain ingredients, enabled by -Dcreate_smokeleaf.jeiSelfCheck=true.
/// Building the recipe layouts also surfaces crashes inside JEI in the log.
public final class JeiSelfCheck {

    private JeiSelfCheck() {}

    /**
     * A value of -1 means not scheduled, a positive value counts the ticks left, and 0 means run
     * has already fired. Because the value never returns to -1, scheduling happens once per game
     * run.
     */
    private static int delay = -1;

    public static void schedule(IJeiRuntime runtime) {
        if (!Boolean.getBoolean("create_smokeleaf.jeiSelfCheck") || delay >= 0) return;
        delay = 100;
        // The listener stays registered after firing, and the delay > 0 check stops repeats.
        // Starting at 100, the hundredth post tick brings delay to 0 and calls run with the
        // runtime captured here.
        NeoForge.EVENT_BUS.addListener((ClientTickEvent.Post e) -> {
            if (delay > 0 && --delay == 0) run(runtime);
        });
    }

    private static void run(IJeiRuntime runtime) {
        // The oil is built the same way CustomStrainRecipes builds its fluid substitute: a
        // ghost_train extract liquified into 250 of unidentified mixture fluid.
        var oil = StrainTransfer.liquify(StrainItemFactory.extract("ghost_train"),
                new FluidStack(ModFluids.SOURCE_UNIDENTIFIED_MIXTURE_FLUID.get(), 250), null);
        // A strand with fixed contents.
        var strand = new ItemStack(ModItems.DNA_STRAND.get());
        DNAStrandItem.setContents(strand, new DNAContents(new ItemStack(Items.PHANTOM_MEMBRANE),
                new ItemStack(Items.SUGAR), new ItemStack(Items.NETHER_WART)));
        // Labels starting with R look up recipes that produce the ingredient (OUTPUT role); labels
        // starting with U look up recipes that use it (INPUT role).
        check(runtime, "R ghost_train seeds", VanillaTypes.ITEM_STACK,
                StrainItemFactory.seeds("ghost_train"), RecipeIngredientRole.OUTPUT);
        check(runtime, "R ghost_train oil", NeoForgeTypes.FLUID_STACK, oil, RecipeIngredientRole.OUTPUT);
        check(runtime, "R ghost_train extract", VanillaTypes.ITEM_STACK,
                StrainItemFactory.extract("ghost_train"), RecipeIngredientRole.OUTPUT);
        check(runtime, "R ghost_train dna", VanillaTypes.ITEM_STACK, strand, RecipeIngredientRole.OUTPUT);
        check(runtime, "U jack_herer weed", VanillaTypes.ITEM_STACK,
                StrainItemFactory.weed("jack_herer"), RecipeIngredientRole.INPUT);

        // A generated pair: not in the registry, so only the custom lookup can
        // find recipes for it.
        var custom = new ItemStack(ModItems.GENERIC_WEED.get());
        StrainUtil.setStrain(custom, new StrainData(0xFF3355CC, 0xFF4A7A2E, 22, 9,
                7, 8, 9, List.of(), 0, 0, true, "Big Blue Kush",
                StrainData.TypeColors.NONE, "Blue Ice", "OG Kush"));
        // customStrain reads this STRAIN_ID component, so this id decides whether the custom
        // lookup applies to the weed.
        custom.set(ModDataComponentTypes.STRAIN_ID.get(), "Blue Ice||OG Kush");
        check(runtime, "U custom weed", VanillaTypes.ITEM_STACK, custom, RecipeIngredientRole.INPUT);
        var customExtract = new ItemStack(ModItems.GENERIC_EXTRACT.get());
        // The extract takes its strain from the custom weed, so it is checked under the same
        // unregistered id.
        StrainTransfer.copyStrain(custom, customExtract);
        check(runtime, "R custom extract", VanillaTypes.ITEM_STACK, customExtract, RecipeIngredientRole.OUTPUT);
        CreateSmokeleaf.LOGGER.info("JEICHECK done");
    }

    private static <V> void check(IJeiRuntime runtime, String label, IIngredientType<V> type,
                                  V value, RecipeIngredientRole role) {
        // The same focus limits both the category and the recipe lookups; the focus group is only
        // passed on to layout building.
        var focus = runtime.getJeiHelpers().getFocusFactory().createFocus(role, type, value);
        var focuses = runtime.getJeiHelpers().getFocusFactory().createFocusGroup(List.of(focus));
        var rm = runtime.getRecipeManager();
        rm.createRecipeCategoryLookup().limitFocus(List.of(focus)).get().forEach(category -> {
            var recipes = rm.createRecipeLookup(category.getRecipeType())
                    .limitFocus(List.of(focus)).get().toList();
            CreateSmokeleaf.LOGGER.info("JEICHECK {} | {} : {} recipe(s)",
                    label, category.getRecipeType().getUid(), recipes.size());
            // At most three recipes per category get their slots logged; for example, a category
            // with 7 recipes logs the count 7 but slot lines for only 3.
            for (var recipe : recipes.subList(0, Math.min(3, recipes.size()))) {
                CreateSmokeleaf.LOGGER.info("JEICHECK {} |   slots: {}", label, slots(runtime, category, recipe, focuses));
            }
        });
    }

    /// Describes what JEI displays in each slot of the recipe's layout.
    private static <T> String slots(IJeiRuntime runtime, IRecipeCategory<T> category,
                                    Object recipe, IFocusGroup focuses) {
        // Each slot is written as its role's first letter, an equals sign, and the displayed
        // ingredient, or "-" when nothing is shown; for example, an input slot becomes "I=...".
        // When JEI builds no layout, "(no layout)" is returned instead.
        return runtime.getRecipeManager().createRecipeLayoutDrawable(category, (T) recipe, focuses)
                .map(layout -> layout.getRecipeSlotsView().getSlotViews().stream()
                        .map(slot -> slot.getRole().name().charAt(0) + "="
                                + slot.getDisplayedIngredient()
                                .map(i -> describe(i.getIngredient())).orElse("-"))
                        .collect(Collectors.joining(", ")))
                .orElse("(no layout)");
    }

    /// The ingredient's item or fluid, with its strain id if it carries one.
    private static String describe(Object ingredient) {
        // Any other ingredient falls back to String.valueOf, which prints "null" for a null
        // ingredient.
        if (ingredient instanceof ItemStack item) {
            var strain = item.get(ModDataComponentTypes.STRAIN_ID.get());
            return item.getItem().toString() + (strain != null ? "[" + strain + "]" : "");
        }
        if (ingredient instanceof FluidStack fluid) {
            var strain = fluid.get(ModDataComponentTypes.STRAIN_ID.get());
            return fluid.getFluid().toString() + (strain != null ? "[" + strain + "]" : "");
        }
        return String.valueOf(ingredient);
    }
}
//?}

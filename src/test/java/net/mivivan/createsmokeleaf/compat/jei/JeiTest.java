/*
 * Checks the mod's JEI integration inside a live JEI runtime. It covers five things: item and
 * fluid subtypes tell strains apart, the encased fan brings up the drying category, a bud has an
 * information page, the extractor category is hidden, and Create's pressing category shows the
 * focused strain in every slot. A last test checks that the self-check writes its log lines. The
 * static block boots the game once and stores the runtime in JEI, which every test and helper
 * shares. The helper focus builds item focuses, and shown reads back the strain ids a recipe
 * layout displays.
 */
package net.mivivan.createsmokeleaf.compat.jei;

import static mezz.jei.api.recipe.RecipeIngredientRole.*;
import static net.mivivan.smokeleaf.component.ModDataComponentTypes.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.recipe.*;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.library.runtime.JeiRuntime;
import net.mivivan.createsmokeleaf.client.ClientTest;
import net.mivivan.createsmokeleaf.registry.ModItems;
import net.mivivan.createsmokeleaf.strain.StrainTransfer;
import net.mivivan.smokeleaf.compat.jei.*;
import net.mivivan.smokeleaf.fluid.ModFluids;
import net.mivivan.smokeleaf.strain.StrainItemFactory;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.loading.StandInLauncher;
import net.neoforged.neoforge.fluids.FluidStack;
import org.junit.jupiter.api.Test;

/** The mod's JEI plugin in the host's JEI runtime, with Create's and the strain mod's plugins. */
class JeiTest {
    private static final JeiRuntime JEI;

    static {
        // The game is booted before JeiRuntime.get is called on the next line, in that order, when
        // the class loads.
        StandInLauncher.start();
        JEI = JeiRuntime.get();
    }

    /**
     * Wraps an item stack in a JEI focus of the given role, input or output, using the vanilla
     * item stack ingredient type.
     */
    private static IFocus<ItemStack> focus(RecipeIngredientRole role, ItemStack stack) {
        return JEI.createFocus(role, VanillaTypes.ITEM_STACK, stack);
    }

    /** The strains shown, for the focus, in the slots of the first recipe found of the category found. */
    @SuppressWarnings("unchecked")
    private static <T> List<String> shown(String category, IFocus<?> focus) {
        // Picks the first category whose recipe type uid, as a string such as create:pressing,
        // equals the name given. If the focus brings up no such category, orElseThrow fails the
        // test. The unchecked cast lets the recipe type feed createRecipeLookup with the matching
        // T.
        var found = (IRecipeCategory<T>) JEI.createRecipeCategoryLookup().limitFocus(List.of(focus)).get()
                .filter(c -> c.getRecipeType().getUid().toString().equals(category)).findFirst().orElseThrow();
        // Takes the first recipe of that category that the same focus selects; when several match,
        // the lookup's order decides.
        T recipe = JEI.createRecipeLookup(found.getRecipeType()).limitFocus(List.of(focus)).get().findFirst().orElseThrow();
        // Lays the recipe out with the focus group applied, so each slot shows the focused
        // variant, then maps each slot's displayed ingredient to its STRAIN_ID. The result has one
        // entry per slot, in slot view order. A slot that displays nothing makes this throw.
        return JEI.createRecipeLayoutDrawable(found, recipe, JEI.createFocusGroup(List.of(focus))).orElseThrow().getRecipeSlotsView()
                .getSlotViews().stream().map(s -> ((ItemStack) s.getDisplayedIngredient().orElseThrow().getIngredient()).get(STRAIN_ID.get())).toList();
    }

    /**
     * Gives 250 mB of the unidentified mixture fluid carrying the strain of an extract of that
     * strain; the level passed to liquify is null here.
     */
    private static FluidStack oil(String strain) {
        return StrainTransfer.liquify(StrainItemFactory.extract(strain), new FluidStack(ModFluids.SOURCE_UNIDENTIFIED_MIXTURE_FLUID.get(), 250), null);
    }

    @Test
    void subtypesTellStrainsApart() {
        ItemStack dry = StrainItemFactory.bud("ghost_train");
        // Only the DRY component differs between this bud and the fresh one in the assert below,
        // so they may get different uids only through dryness.
        dry.set(DRY.get(), true);
        // the strain mod's own interpreter, which the mod replaces, knows no dryness
        assertNotEquals(JEI.uid(StrainItemFactory.bud("ghost_train")), JEI.uid(dry));
        // Seed packets of two strains must get distinct uids, and the two strains' oils on the
        // next line must too.
        assertNotEquals(JEI.uid(StrainItemFactory.create(ModItems.SEED_PACKET.get(), "og_kush")),
                JEI.uid(StrainItemFactory.create(ModItems.SEED_PACKET.get(), "ghost_train")));
        assertNotEquals(JEI.uid(oil("og_kush")), JEI.uid(oil("ghost_train")));
    }

    @Test
    void fanCatalystInfoPagesAndHiddenCategories() {
        // Collects the categories that the encased fan brings up as an input focus; drying must be
        // among them, with the whole list as the failure message.
        var types = JEI.createRecipeCategoryLookup().limitFocus(List.of(focus(INPUT, com.simibubi.create.AllBlocks.ENCASED_FAN.asStack())))
                .get().map(IRecipeCategory::getRecipeType).toList();
        assertTrue(types.contains(DryingRecipeCategory.DRYING_RECIPE_TYPE), types.toString());
        var bud = net.mivivan.smokeleaf.item.ModItems.GENERIC_BUD.get().getDefaultInstance();
        // Finds the information pages for the generic bud as an output focus; the first line of
        // the first page must begin with the given text.
        var info = JEI.createRecipeLookup(JeiRuntime.INFORMATION).limitFocus(List.of(focus(OUTPUT, bud))).get().toList();
        assertTrue(info.getFirst().description().getFirst().getString().startsWith("Buds carry their strain"), info.toString());
        // shown holds only visible categories, while all adds hidden ones through includeHidden,
        // so the extractor category must be in all but not in shown.
        var shown = JEI.createRecipeCategoryLookup().get().map(IRecipeCategory::getRecipeType).toList();
        var all = JEI.createRecipeCategoryLookup().includeHidden().get().map(IRecipeCategory::getRecipeType).toList();
        assertTrue(all.contains(ExtractorRecipeCategory.EXTRACTOR_RECIPE_RECIPE_TYPE));
        assertFalse(shown.contains(ExtractorRecipeCategory.EXTRACTOR_RECIPE_RECIPE_TYPE));
    }

    @Test
    void createCategoriesShowTheFocusedStrainsVariantAndCustomStrainsAreLookedUp() {
        // Each pressing recipe is looked up by its extract output; the layout must have exactly
        // two slots, both showing that strain.
        for (String strain : List.of("ghost_train", "jack_herer"))
            assertEquals(List.of(strain, strain), shown("create:pressing", focus(OUTPUT, StrainItemFactory.extract(strain))));
        ItemStack custom = StrainItemFactory.weed("og_kush");
        // A STRAIN_ID that is not one of the named strains, focused as an input this time, must
        // come through unchanged in both slots.
        custom.set(STRAIN_ID.get(), "Blue Ice||OG Kush");
        assertEquals(List.of("Blue Ice||OG Kush", "Blue Ice||OG Kush"), shown("create:pressing", focus(INPUT, custom)));
    }

    @Test
    void selfCheckLogsAfterAHundredClientTicks() {
        // The property is set before JeiSelfCheck.schedule runs; ClientTest.log(100) then gathers
        // the log over a hundred client ticks.
        System.setProperty("create_smokeleaf.jeiSelfCheck", "true");
        JeiSelfCheck.schedule(JEI);
        String log = ClientTest.log(100);
        // Needs both the JEICHECK line for ghost_train seeds in create:milling and the closing
        // JEICHECK done line; the whole log is the failure message.
        assertTrue(log.contains("JEICHECK R ghost_train seeds | create:milling : ") && log.contains("JEICHECK done"), log);
    }
}

/*
 * JEI calls these hooks while it loads. Subtype interpreters keep strain variants of items and the
 * mixture fluid apart, and the manager plugin from CustomStrainRecipes is added for strains
 * outside the registry. Further hooks register the encased fan as a catalyst and info pages. Once
 * the runtime exists, onRuntimeAvailable hides smokeleaf's own categories, hands the runtime to
 * CustomStrainRecipes (its lookups return empty lists until then) and schedules the optional
 * self-check.
 */
package net.mivivan.createsmokeleaf.compat.jei;

import com.simibubi.create.AllBlocks;

import java.util.List;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.helpers.IPlatformFluidHelper;
import mezz.jei.api.neoforge.NeoForgeTypes;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.registration.IAdvancedRegistration;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeRegistration;
import mezz.jei.api.registration.ISubtypeRegistration;
import mezz.jei.api.runtime.IJeiRuntime;

import net.mivivan.createsmokeleaf.CreateSmokeleaf;
import net.mivivan.createsmokeleaf.registry.ModItems;
import net.mivivan.smokeleaf.compat.jei.DryingRecipeCategory;
import net.mivivan.smokeleaf.compat.jei.ExtractorRecipeCategory;
import net.mivivan.smokeleaf.compat.jei.GeneratorRecipeCategory;
import net.mivivan.smokeleaf.compat.jei.GrinderRecipeCategory;
import net.mivivan.smokeleaf.compat.jei.GummyMachineRecipeCategory;
import net.mivivan.smokeleaf.compat.jei.LiquifierRecipeCategory;
import net.mivivan.smokeleaf.compat.jei.MutatorRecipeCategory;
import net.mivivan.smokeleaf.compat.jei.SequencerRecipeCategory;
import net.mivivan.smokeleaf.compat.jei.SynthesizerRecipeCategory;
import net.mivivan.smokeleaf.fluid.ModFluids;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

//? if jei {
/// JEI integration: strain subtypes for items and fluids, the custom strain
/// recipe lookup, the fan as drying catalyst, info pages, and hiding the
/// replaced smokeleaf categories.
@JeiPlugin
public class CreateSmokeleafJeiPlugin implements IModPlugin {

    /// Smokeleaf's own machine categories, hidden once the runtime is available.
    private static final List<RecipeType<?>> REPLACED_CATEGORIES = List.of(
            ExtractorRecipeCategory.EXTRACTOR_RECIPE_RECIPE_TYPE,
            GeneratorRecipeCategory.GENERATOR_RECIPE_TYPE,
            LiquifierRecipeCategory.LIQUIFIER_RECIPE_TYPE,
            GrinderRecipeCategory.GRINDER_RECIPE_TYPE,
            MutatorRecipeCategory.MUTATOR_RECIPE_TYPE,
            SequencerRecipeCategory.SEQUENCER_RECIPE_TYPE,
            SynthesizerRecipeCategory.SYNTHESIZER_RECIPE_TYPE,
            GummyMachineRecipeCategory.GUMMY_MACHINE_RECIPE_TYPE);

    @Override
    public ResourceLocation getPluginUid() {
        return CreateSmokeleaf.id("jei_plugin");
    }

    @Override
    public void registerItemSubtypes(ISubtypeRegistration registration) {
        // Seed packets and infused tea share the ITEMS interpreter, while the DNA strand gets the
        // separate DNA interpreter.
        var strainCarriers = StrainSubtypes.ITEMS;
        registration.registerSubtypeInterpreter(ModItems.SEED_PACKET.get(), strainCarriers);
        registration.registerSubtypeInterpreter(ModItems.INFUSED_TEA.get(), strainCarriers);
        // Without these, every strand would collapse into one ingredient.
        registration.registerSubtypeInterpreter(net.mivivan.smokeleaf.item.ModItems.DNA_STRAND.get(), StrainSubtypes.DNA);
    }

    @Override
    public <T> void registerFluidSubtypes(ISubtypeRegistration registration, IPlatformFluidHelper<T> fluidHelper) {
        // Only the unidentified-mixture source fluid gets the OILS interpreter, so strain oils
        // held in that fluid show as separate fluid entries.
        registration.registerSubtypeInterpreter(NeoForgeTypes.FLUID_STACK,
                ModFluids.SOURCE_UNIDENTIFIED_MIXTURE_FLUID.get(),
                StrainSubtypes.OILS);
    }

    @Override
    public void registerAdvanced(IAdvancedRegistration registration) {
        // The plugin is built here, but it has no runtime to work with until onRuntimeAvailable
        // calls setRuntime.
        registration.addRecipeManagerPlugin(new CustomStrainRecipes());
    }

    @Override
    public void registerRecipeCatalysts(IRecipeCatalystRegistration registration) {
        // The encased fan runs the drying recipes.
        registration.addRecipeCatalyst(AllBlocks.ENCASED_FAN.asStack(), DryingRecipeCategory.DRYING_RECIPE_TYPE);
    }

    @Override
    public void registerRecipes(IRecipeRegistration registration) {
        // Descriptions for the strain-carrying items.
        info(registration, net.mivivan.smokeleaf.item.ModItems.GENERIC_BUD.get().getDefaultInstance(), "bud");
        // Each page is attached to the item's default instance, so it shows for that stack as JEI
        // matches it through the subtype interpreters.
        info(registration, net.mivivan.smokeleaf.item.ModItems.GENERIC_WEED.get().getDefaultInstance(), "weed");
        info(registration, net.mivivan.smokeleaf.item.ModItems.GENERIC_EXTRACT.get().getDefaultInstance(), "extract");
        info(registration, net.mivivan.smokeleaf.item.ModItems.GENERIC_SEEDS.get().getDefaultInstance(), "seeds");
        info(registration, net.mivivan.smokeleaf.item.ModItems.DNA_STRAND.get().getDefaultInstance(), "dna_strand");
    }

    /**
     * The translation key is the fixed prefix plus key; for example, "bud" gives
     * jei.create_smokeleaf.info.bud.
     */
    private static void info(IRecipeRegistration registration, ItemStack stack, String key) {
        registration.addIngredientInfo(stack, VanillaTypes.ITEM_STACK,
                Component.translatable("jei.create_smokeleaf.info." + key));
    }

    @Override
    public void onRuntimeAvailable(IJeiRuntime jeiRuntime) {
        var rc = jeiRuntime.getRecipeManager();
        // Hiding needs the recipe manager, which is only reachable through the runtime, so it
        // cannot happen during registration.
        REPLACED_CATEGORIES.forEach(rc::hideRecipeCategory);
        // Once this runs, CustomStrainRecipes can build focuses and lookups; before it, both of
        // its focused lookups return empty lists.
        CustomStrainRecipes.setRuntime(jeiRuntime);
        // Scheduling does nothing unless the self-check system property is set.
        JeiSelfCheck.schedule(jeiRuntime);
    }
}
//?}

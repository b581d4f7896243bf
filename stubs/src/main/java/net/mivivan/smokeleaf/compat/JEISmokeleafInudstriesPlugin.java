// Stand-in for the strain mod's JEI plugin: its strain items' subtypes by strain id, its machine categories and drying recipes.
package net.mivivan.smokeleaf.compat;

import mezz.jei.api.*;
import mezz.jei.api.ingredients.subtypes.*;
import java.util.List;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.recipe.*;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.registration.*;
import net.minecraft.client.Minecraft;
import net.mivivan.smokeleaf.compat.jei.*;
import net.mivivan.smokeleaf.recipe.ModRecipes;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.mivivan.smokeleaf.StandInMod;
import net.mivivan.smokeleaf.component.ModDataComponentTypes;
import net.mivivan.smokeleaf.item.ModItems;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.*;
import org.jetbrains.annotations.Nullable;

@JeiPlugin
public class JEISmokeleafInudstriesPlugin implements IModPlugin {
    /** Tells strain items apart by their strain id. */
    private static final ISubtypeInterpreter<ItemStack> BY_STRAIN_ID = new ISubtypeInterpreter<>() {
        @Override
        public @Nullable Object getSubtypeData(ItemStack stack, UidContext context) {
            return stack.get(ModDataComponentTypes.STRAIN_ID.get());
        }

        @Override
        public String getLegacyStringSubtypeInfo(ItemStack stack, UidContext context) {
            String id = stack.get(ModDataComponentTypes.STRAIN_ID.get());
            return id == null ? "" : id;
        }
    };

    @Override
    public ResourceLocation getPluginUid() {
        return ResourceLocation.fromNamespaceAndPath(StandInMod.MOD_ID, "jei_plugin");
    }

    @Override
    public void registerItemSubtypes(ISubtypeRegistration registration) {
        for (Item item : new Item[]{ModItems.GENERIC_BUD.get(), ModItems.GENERIC_WEED.get(),
                ModItems.GENERIC_SEEDS.get(), ModItems.GENERIC_EXTRACT.get(), ModItems.GENERIC_BAG.get(),
                ModItems.GENERIC_GUMMY.get(), ModItems.GENERIC_GUMMY_WORM.get()}) {
            registration.registerSubtypeInterpreter(item, BY_STRAIN_ID);
        }
    }

    @Override
    public void registerCategories(IRecipeCategoryRegistration registration) {
        for (RecipeType<?> type : List.of(DryingRecipeCategory.DRYING_RECIPE_TYPE, ExtractorRecipeCategory.EXTRACTOR_RECIPE_RECIPE_TYPE,
                GeneratorRecipeCategory.GENERATOR_RECIPE_TYPE, LiquifierRecipeCategory.LIQUIFIER_RECIPE_TYPE,
                GrinderRecipeCategory.GRINDER_RECIPE_TYPE, MutatorRecipeCategory.MUTATOR_RECIPE_TYPE,
                SequencerRecipeCategory.SEQUENCER_RECIPE_TYPE, SynthesizerRecipeCategory.SYNTHESIZER_RECIPE_TYPE,
                GummyMachineRecipeCategory.GUMMY_MACHINE_RECIPE_TYPE)) {
            registration.addRecipeCategories(new Category<>(type));
        }
    }

    @Override
    public void registerRecipes(IRecipeRegistration registration) {
        registration.addRecipes(DryingRecipeCategory.DRYING_RECIPE_TYPE, Minecraft.getInstance().level.getRecipeManager()
                .getAllRecipesFor(ModRecipes.DRYING_TYPE.get()).stream().map(RecipeHolder::value).toList());
    }

    /** A machine's category: a recipe shows its ingredients and its result. */
    private record Category<T>(RecipeType<T> getRecipeType) implements IRecipeCategory<T> {
        @Override
        public void setRecipe(IRecipeLayoutBuilder builder, T recipe, IFocusGroup focuses) {
            if (!(recipe instanceof Recipe<?> r)) return;
            r.getIngredients().forEach(i -> builder.addSlot(RecipeIngredientRole.INPUT, 0, 0).addIngredients(i));
            builder.addSlot(RecipeIngredientRole.OUTPUT, 0, 0).addItemStack(r.getResultItem(Minecraft.getInstance().level.registryAccess()));
        }
    }
}

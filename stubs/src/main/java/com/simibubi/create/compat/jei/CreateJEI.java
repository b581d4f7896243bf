// Stand-in for Create's JEI plugin (6.0): its processing categories, filled with the client's recipes of their types.
package com.simibubi.create.compat.jei;

import com.simibubi.create.AllRecipeTypes;
import com.simibubi.create.Create;
import com.simibubi.create.compat.jei.category.*;
import com.simibubi.create.content.kinetics.deployer.DeployerApplicationRecipe;
import com.simibubi.create.content.kinetics.millstone.MillingRecipe;
import com.simibubi.create.content.processing.basin.BasinRecipe;
import com.simibubi.create.content.processing.recipe.StandardProcessingRecipe;
import com.simibubi.create.content.processing.sequenced.SequencedAssemblyRecipe;

import java.util.Map;

import mezz.jei.api.*;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.registration.*;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.RecipeHolder;

@JeiPlugin
@SuppressWarnings("unchecked")
public class CreateJEI implements IModPlugin {
    /**
     * Only nine recipe types get a category in this stub, while Create's own JEI plugin also
     * registers others, such as mechanical crafting, spout filling and draining.
     */
    private final Map<AllRecipeTypes, CreateRecipeCategory<?>> categories = Map.of(
            AllRecipeTypes.MIXING, new BasinCategory(type("mixing", BasinRecipe.class)),
            AllRecipeTypes.COMPACTING, new PackingCategory(type("packing", BasinRecipe.class)),
            AllRecipeTypes.CRUSHING, new CrushingCategory(type("crushing", StandardProcessingRecipe.class)),
            AllRecipeTypes.MILLING, new MillingCategory(type("milling", MillingRecipe.class)),
            AllRecipeTypes.PRESSING, new PressingCategory(type("pressing", StandardProcessingRecipe.class)),
            AllRecipeTypes.DEPLOYING, new DeployingCategory(type("deploying", DeployerApplicationRecipe.class)),
            AllRecipeTypes.SEQUENCED_ASSEMBLY, new SequencedAssemblyCategory(type("sequenced_assembly", SequencedAssemblyRecipe.class)),
            AllRecipeTypes.SPLASHING, new ProcessingViaFanCategory.MultiOutput<>(type("fan_washing", StandardProcessingRecipe.class)) {},
            AllRecipeTypes.HAUNTING, new ProcessingViaFanCategory.MultiOutput<>(type("fan_haunting", StandardProcessingRecipe.class)) {});

    private static <T> RecipeType<T> type(String path, Class<?> recipeClass) {
        return new RecipeType<>(Create.asResource(path), (Class<T>) recipeClass);
    }

    @Override
    public ResourceLocation getPluginUid() {
        return Create.asResource("jei_plugin");
    }

    @Override
    public void registerCategories(IRecipeCategoryRegistration registration) {
        categories.values().forEach(registration::addRecipeCategories);
    }

    @Override
    public void registerRecipes(IRecipeRegistration registration) {
        categories.forEach((type, category) -> registration.addRecipes((RecipeType<Object>) category.getRecipeType(),
                Minecraft.getInstance().level.getRecipeManager().getRecipes().stream().map(RecipeHolder::value)
                        .filter(r -> r.getType() == type.getType() && category.getRecipeType().getRecipeClass().isInstance(r))
                        .map(r -> (Object) r).toList()));
    }
}

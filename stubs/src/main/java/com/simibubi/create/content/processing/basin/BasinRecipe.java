// Stand-in for Create's BasinRecipe (6.0): a mixing/compacting recipe, checked and applied against a basin's contents.
package com.simibubi.create.content.processing.basin;

import com.simibubi.create.content.processing.recipe.*;
import com.simibubi.create.foundation.blockEntity.behaviour.fluid.SmartFluidTankBehaviour;
import com.simibubi.create.foundation.recipe.IRecipeTypeInfo;

import java.util.*;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.crafting.SizedFluidIngredient;
import net.neoforged.neoforge.items.IItemHandler;

public class BasinRecipe extends StandardProcessingRecipe<RecipeInput> {
    public BasinRecipe(IRecipeTypeInfo typeInfo, ProcessingRecipeParams params) {
        super(typeInfo, params);
    }

    /** Whether the basin holds the inputs, the heat and the room for the outputs; nothing is taken. */
    public static boolean match(BasinBlockEntity basin, Recipe<?> recipe) {
        return apply(basin, recipe, true);
    }

    /** Takes the inputs and puts the outputs into the basin, or changes nothing and returns false. */
    public static boolean apply(BasinBlockEntity basin, Recipe<?> recipe) {
        return apply(basin, recipe, false);
    }

    private static boolean apply(BasinBlockEntity basin, Recipe<?> recipe, boolean test) {
        Level level = basin.getLevel();
        if (level == null) return false;
        BasinRecipe basinRecipe = recipe instanceof BasinRecipe br ? br : null;
        if (basinRecipe != null && !basinRecipe.getRequiredHeat()
                .testBlazeBurner(BasinBlockEntity.getHeatLevelOf(level.getBlockState(basin.getBlockPos().below()))))
            return false;

        // Items: one unit per ingredient, never more from a slot than it holds.
        IItemHandler items = basin.getInputInventory();
        List<Ingredient> ingredients = recipe.getIngredients();
        int[] slotOf = new int[ingredients.size()];
        int[] taken = new int[items.getSlots()];
        for (int i = 0; i < ingredients.size(); i++) {
            slotOf[i] = -1;
            for (int slot = 0; slot < items.getSlots() && slotOf[i] < 0; slot++) {
                ItemStack stack = items.getStackInSlot(slot);
                if (stack.getCount() > taken[slot] && ingredients.get(i).test(stack)) slotOf[i] = slot;
            }
            if (slotOf[i] < 0) return false;
            taken[slotOf[i]]++;
        }

        // Fluids: each ingredient's full amount from one tank of either tank group.
        List<FluidStack> tanks = new ArrayList<>();
        List<SmartFluidTankBehaviour.TankSegment> segments = new ArrayList<>();
        for (SmartFluidTankBehaviour group : basin.getTanks())
            for (SmartFluidTankBehaviour.TankSegment segment : group.getTanks()) {
                tanks.add(segment.getFluid());
                segments.add(segment);
            }
        List<SizedFluidIngredient> fluidIngredients = basinRecipe == null ? List.of() : basinRecipe.getFluidIngredients();
        int[] drained = new int[tanks.size()];
        int[] tankOf = new int[fluidIngredients.size()];
        for (int i = 0; i < fluidIngredients.size(); i++) {
            SizedFluidIngredient ingredient = fluidIngredients.get(i);
            tankOf[i] = -1;
            // A fluid ingredient here must find its whole amount in one tank. Create's basin can
            // make up one ingredient's amount from several matching tanks.
            for (int t = 0; t < tanks.size() && tankOf[i] < 0; t++)
                if (tanks.get(t).getAmount() - drained[t] >= ingredient.amount() && ingredient.ingredient().test(tanks.get(t)))
                    tankOf[i] = t;
            if (tankOf[i] < 0) return false;
            drained[tankOf[i]] += ingredient.amount();
        }

        List<ItemStack> outputItems = new ArrayList<>();
        List<FluidStack> outputFluids = new ArrayList<>();
        if (basinRecipe != null) {
            outputItems.addAll(basinRecipe.rollResults(level.random));
            basinRecipe.getFluidResults().forEach(f -> outputFluids.add(f.copy()));
        } else {
            outputItems.add(recipe.getResultItem(level.registryAccess()).copy());
        }
        for (int slot : slotOf)
            if (items.getStackInSlot(slot).hasCraftingRemainingItem())
                outputItems.add(items.getStackInSlot(slot).getCraftingRemainingItem());

        if (!basin.acceptOutputs(outputItems, outputFluids, true)) return false;
        if (test) return true;

        for (int slot : slotOf) items.extractItem(slot, 1, false);
        for (int t = 0; t < tanks.size(); t++)
            if (drained[t] > 0) {
                tanks.get(t).shrink(drained[t]);
                segments.get(t).onFluidStackChanged();
            }
        return basin.acceptOutputs(outputItems, outputFluids, false);
    }

    @Override
    public boolean matches(RecipeInput input, Level level) {
        return false;
    }
}

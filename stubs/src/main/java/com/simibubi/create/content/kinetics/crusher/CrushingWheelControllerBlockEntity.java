// Stand-in for Create's CrushingWheelControllerBlockEntity (6.0): crushes the item between turning wheels by crushing or milling recipes.
package com.simibubi.create.content.kinetics.crusher;

import com.simibubi.create.AllRecipeTypes;
import com.simibubi.create.content.kinetics.millstone.MillingRecipe;
import com.simibubi.create.content.processing.recipe.*;
import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;

import java.util.*;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class CrushingWheelControllerBlockEntity extends SmartBlockEntity {
    public ProcessingInventory inventory;
    /** Set each tick by the turning crushing wheels beside the controller. */
    public float crushingspeed;
    private float remainingTime = -1;

    public CrushingWheelControllerBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
        inventory = new ProcessingInventory(stack -> inventory.appliedRecipe = false);
    }

    @Override
    public void addBehaviours(List<BlockEntityBehaviour> behaviours) {
    }

    /** While the wheels turn, the input is crushed after a time that shortens with their speed. */
    @Override
    public void tick() {
        super.tick();
        float speed = crushingspeed;
        crushingspeed = 0;
        if (getLevel() == null || getLevel().isClientSide || speed == 0) return;
        if (inventory.getStackInSlot(0).isEmpty() || inventory.appliedRecipe) return;
        if (remainingTime < 0) remainingTime = 100;
        // From a fixed start of 100 whatever the recipe, speed 64 takes 4 a tick, so crushing ends
        // after 25 ticks.
        remainingTime -= Math.max(.25f, Math.min(20, speed / 16));
        if (remainingTime > 0) return;
        remainingTime = -1;
        applyRecipe();
        inventory.appliedRecipe = true;
    }

    private Optional<StandardProcessingRecipe<SingleRecipeInput>> findRecipe() {
        Level level = getLevel();
        SingleRecipeInput input = new SingleRecipeInput(inventory.getStackInSlot(0));
        RecipeType<CrushingRecipe> crushing = AllRecipeTypes.CRUSHING.getType();
        RecipeType<MillingRecipe> milling = AllRecipeTypes.MILLING.getType();
        Optional<StandardProcessingRecipe<SingleRecipeInput>> recipe = level.getRecipeManager()
                .getRecipeFor(crushing, input, level).<StandardProcessingRecipe<SingleRecipeInput>>map(RecipeHolder::value);
        if (recipe.isEmpty())
            recipe = level.getRecipeManager().getRecipeFor(milling, input, level).<StandardProcessingRecipe<SingleRecipeInput>>map(RecipeHolder::value);
        return recipe;
    }

    /** Replaces the input with the results of each of its items (slot 0 empty, results from slot 1); without a recipe it passes unchanged. */
    private void applyRecipe() {
        ItemStack input = inventory.getStackInSlot(0);
        Optional<StandardProcessingRecipe<SingleRecipeInput>> found = findRecipe();
        List<ItemStack> results = new ArrayList<>();
        if (found.isPresent()) {
            StandardProcessingRecipe<SingleRecipeInput> recipe = found.get();
            for (int i = 0; i < input.getCount(); i++) results.addAll(recipe.rollResults(getLevel().random));
        } else {
            results.add(input.copy());
        }
        inventory.setStackInSlot(0, ItemStack.EMPTY);
        // Results stay in slots 1 onwards, those past the last slot are lost, and unlike Create
        // the controller never ejects them.
        for (int slot = 0; slot < results.size() && slot + 1 < inventory.getSlots(); slot++)
            inventory.setStackInSlot(slot + 1, results.get(slot));
        setChanged();
    }
}

// Stand-in for Create's MillstoneBlockEntity (6.0): while turning, mills its input item by item through milling recipes.
package com.simibubi.create.content.kinetics.millstone;

import com.simibubi.create.AllRecipeTypes;
import com.simibubi.create.content.kinetics.base.KineticBlockEntity;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.items.ItemStackHandler;

public class MillstoneBlockEntity extends KineticBlockEntity {
    public ItemStackHandler inputInv = new ItemStackHandler(1);
    public ItemStackHandler outputInv = new ItemStackHandler(9);
    public int timer;

    public MillstoneBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    /** Progress grows with speed; one item is milled when it reaches the recipe's time (100 when unset). */
    @Override
    public void tick() {
        super.tick();
        Level level = getLevel();
        if (level == null || level.isClientSide || getSpeed() == 0) return;
        Optional<RecipeHolder<MillingRecipe>> recipe = findRecipe(level);
        if (recipe.isEmpty()) {
            timer = 0;
            return;
        }
        timer += Math.max(1, (int) Math.abs(getSpeed()) / 16);
        int duration = recipe.get().value().getProcessingDuration();
        if (timer < (duration > 0 ? duration : 100)) return;
        timer = 0;
        process();
    }

    private Optional<RecipeHolder<MillingRecipe>> findRecipe(Level level) {
        ItemStack input = inputInv.getStackInSlot(0);
        if (input.isEmpty()) return Optional.empty();
        RecipeType<MillingRecipe> type = AllRecipeTypes.MILLING.getType();
        return level.getRecipeManager().getRecipeFor(type, new SingleRecipeInput(input), level);
    }

    /** Mills one input item; outputs that do not fit are dropped on the millstone. */
    private void process() {
        Level level = getLevel();
        Optional<RecipeHolder<MillingRecipe>> holder = findRecipe(level);
        if (holder.isEmpty()) return;
        MillingRecipe recipe = holder.get().value();
        ItemStack input = inputInv.getStackInSlot(0).copy();
        input.shrink(1);
        inputInv.setStackInSlot(0, input);
        for (ItemStack result : recipe.rollResults(level.random)) {
            for (int slot = 0; slot < outputInv.getSlots() && !result.isEmpty(); slot++)
                result = outputInv.insertItem(slot, result, false);
            if (!result.isEmpty()) Block.popResource(level, getBlockPos().above(), result);
        }
        setChanged();
    }
}

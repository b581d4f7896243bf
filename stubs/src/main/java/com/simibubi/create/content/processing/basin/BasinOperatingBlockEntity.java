// Stand-in for Create's BasinOperatingBlockEntity (6.0): a turning machine (mixer, press) that works the basin two blocks below.
package com.simibubi.create.content.processing.basin;

import com.simibubi.create.AllRecipeTypes;
import com.simibubi.create.content.kinetics.base.KineticBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class BasinOperatingBlockEntity extends KineticBlockEntity {
    private final AllRecipeTypes recipeType;
    private int progress;

    public BasinOperatingBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state, AllRecipeTypes recipeType) {
        super(type, pos, state);
        this.recipeType = recipeType;
    }

    /** While turning, a run takes 20 ticks at 32 rpm (faster when faster); then the first recipe the basin can do is applied. */
    @Override
    public void tick() {
        super.tick();
        Level level = getLevel();
        if (level == null || level.isClientSide || getSpeed() == 0) return;
        progress += Math.max(1, (int) Math.abs(getSpeed()) / 32);
        if (progress < 20) return;
        progress = 0;
        if (!(level.getBlockEntity(getBlockPos().below(2)) instanceof BasinBlockEntity basin)) return;
        RecipeType<BasinRecipe> type = recipeType.getType();
        for (RecipeHolder<BasinRecipe> holder : level.getRecipeManager().getAllRecipesFor(type)) {
            if (AllRecipeTypes.CAN_BE_AUTOMATED.test(holder) && BasinRecipe.match(basin, holder.value())) {
                BasinRecipe.apply(basin, holder.value());
                return;
            }
        }
    }
}

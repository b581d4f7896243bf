// Stand-in for Create's BlazeBurnerBlockEntity (6.0): burns fuel from Create's fuel data maps and shows it as heat.
package com.simibubi.create.content.processing.burner;

import com.simibubi.create.api.data.datamaps.BlazeBurnerFuel;
import com.simibubi.create.api.registry.CreateDataMaps;
import com.simibubi.create.content.processing.burner.BlazeBurnerBlock.HeatLevel;
import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class BlazeBurnerBlockEntity extends SmartBlockEntity {
    public static final int MAX_HEAT_CAPACITY = 10000;

    /** A creative burner keeps the heat level it was set to. */
    public boolean isCreative;
    protected boolean superheatedFuel;
    protected int remainingBurnTime;

    public BlazeBurnerBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    @Override
    public void addBehaviours(List<BlockEntityBehaviour> behaviours) {
    }

    @Override
    public void tick() {
        super.tick();
        if (getLevel() == null || getLevel().isClientSide || isCreative || remainingBurnTime <= 0) return;
        // When the burn time runs out, this stub drops straight to smouldering, even after
        // superheating fuel. Create's burner instead falls back to regular fuel for half of
        // MAX_HEAT_CAPACITY. This stub also never sets FADING, which Create shows when regular
        // fuel runs low.
        if (--remainingBurnTime == 0) {
            superheatedFuel = false;
            setHeat(HeatLevel.SMOULDERING);
        }
    }

    /** Adds the item's burn time if it is a fuel; superheating fuel replaces regular fuel, never the reverse. */
    protected boolean tryUpdateFuel(ItemStack itemStack, boolean forceOverflow, boolean simulate) {
        BlazeBurnerFuel superheating = itemStack.getItem().builtInRegistryHolder().getData(CreateDataMaps.SUPERHEATED_BLAZE_BURNER_FUELS);
        BlazeBurnerFuel regular = itemStack.getItem().builtInRegistryHolder().getData(CreateDataMaps.REGULAR_BLAZE_BURNER_FUELS);
        BlazeBurnerFuel fuel = superheating != null ? superheating : regular;
        if (fuel == null || isCreative) return false;
        if (superheatedFuel && superheating == null && remainingBurnTime > 0) return false;
        boolean replaces = superheating != null && !superheatedFuel;
        int newBurnTime = (replaces ? 0 : remainingBurnTime) + fuel.burnTime();
        if (newBurnTime > MAX_HEAT_CAPACITY && !forceOverflow && !replaces && remainingBurnTime > 0) return false;
        if (simulate) return true;
        remainingBurnTime = newBurnTime;
        superheatedFuel = superheating != null;
        setHeat(superheatedFuel ? HeatLevel.SEETHING : HeatLevel.KINDLED);
        return true;
    }

    private void setHeat(HeatLevel heat) {
        BlockState state = getBlockState();
        if (state.hasProperty(BlazeBurnerBlock.HEAT_LEVEL) && state.getValue(BlazeBurnerBlock.HEAT_LEVEL) != heat)
            getLevel().setBlock(getBlockPos(), state.setValue(BlazeBurnerBlock.HEAT_LEVEL, heat), Block.UPDATE_ALL);
        setChanged();
    }
}

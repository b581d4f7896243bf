// Stand-in for Create's ArmInteractionPoint (6.0): one block a mechanical arm works with, through its item handler.
package com.simibubi.create.content.kinetics.mechanicalArm;

import com.simibubi.create.api.registry.CreateBuiltInRegistries;

import java.util.Comparator;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.items.IItemHandler;

import org.jetbrains.annotations.Nullable;

public class ArmInteractionPoint {
    public final ArmInteractionPointType type;
    protected Level level;
    protected final BlockPos pos;

    public ArmInteractionPoint(ArmInteractionPointType type, Level level, BlockPos pos, BlockState state) {
        this.type = type;
        this.level = level;
        this.pos = pos;
    }

    /** A point of the highest-priority registered type that fits the block, or null. */
    @Nullable
    public static ArmInteractionPoint create(Level level, BlockPos pos, BlockState state) {
        return CreateBuiltInRegistries.ARM_INTERACTION_POINT_TYPE.stream()
                .sorted(Comparator.comparingInt(ArmInteractionPointType::getPriority).reversed())
                .filter(type -> type.canCreatePoint(level, pos, state)).findFirst()
                .map(type -> type.createPoint(level, pos, state)).orElse(null);
    }

    @Nullable
    protected IItemHandler getHandler(ArmBlockEntity armBlockEntity) {
        return null;
    }

    /** Puts the stack into the block's slots in turn; returns what it did not take. */
    public ItemStack insert(ArmBlockEntity armBlockEntity, ItemStack stack, boolean simulate) {
        IItemHandler handler = getHandler(armBlockEntity);
        for (int slot = 0; handler != null && slot < handler.getSlots() && !stack.isEmpty(); slot++)
            stack = handler.insertItem(slot, stack, simulate);
        return stack;
    }
}

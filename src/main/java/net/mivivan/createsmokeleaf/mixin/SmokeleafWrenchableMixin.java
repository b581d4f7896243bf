/*
 * Gives two Smokeleaf blocks Create wrench rotation by having them implement IWrenchable, turning
 * their horizontal facing one step clockwise per use.
 */
package net.mivivan.createsmokeleaf.mixin;

import com.simibubi.create.content.equipment.wrench.IWrenchable;

import net.mivivan.smokeleaf.block.custom.DryingRackBlock;
import net.mivivan.smokeleaf.block.custom.GrowPotBlock;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

import org.spongepowered.asm.mixin.Mixin;

/**
 * Makes Smokeleaf's DryingRack and GrowPot rotate clockwise around their
 * {@code HORIZONTAL_FACING} property on the Create wrench.
 */
@Mixin(value = {DryingRackBlock.class, GrowPotBlock.class}, remap = false)
public abstract class SmokeleafWrenchableMixin implements IWrenchable {

    // Ignores targetedFace: every wrench use turns the block the same way, so four uses return it
    // to where it started.
    @Override
    public BlockState getRotatedBlockState(BlockState originalState, Direction targetedFace) {
        // States without the property come back unchanged, so the wrench does nothing to them.
        if (!originalState.hasProperty(BlockStateProperties.HORIZONTAL_FACING)) return originalState;
        Direction facing = originalState.getValue(BlockStateProperties.HORIZONTAL_FACING);
        return originalState.setValue(BlockStateProperties.HORIZONTAL_FACING, facing.getClockWise());
    }
}

/*
 * Wraps Create's generic item emptying so that the fluid drained from an item takes on the strain
 * that item carried, through StrainContainers.toFluid.
 */
package net.mivivan.createsmokeleaf.mixin;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.simibubi.create.content.fluids.transfer.GenericItemEmptying;

import net.createmod.catnip.data.Pair;
import net.mivivan.createsmokeleaf.strain.StrainContainers;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.fluids.FluidStack;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(value = GenericItemEmptying.class, remap = false)
public abstract class GenericItemEmptyingMixin {

    @WrapMethod(method = "emptyItem")
    private static Pair<FluidStack, ItemStack> create_smokeleaf$keepStrain(Level level, ItemStack stack, boolean simulate,
                                                                           Operation<Pair<FluidStack, ItemStack>> original) {
        // The item is copied first because emptying may alter the passed stack, and the copy stays
        // the strain source. This also runs for simulated calls, so a simulated fluid carries the
        // strain too.
        ItemStack before = stack.copy();
        Pair<FluidStack, ItemStack> result = original.call(level, stack, simulate);
        StrainContainers.toFluid(before, result.getFirst());
        return result;
    }
}

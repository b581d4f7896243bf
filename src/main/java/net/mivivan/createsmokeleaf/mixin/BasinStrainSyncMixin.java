/*
 * Runs at the head of the basin's lazy tick, before Create's own handling, and only on the server.
 * For each non-empty fluid in each tank behaviour, the component patch is recorded and
 * StrainTransfer.syncWithRegistry is called on that same stack. If the patch differs afterwards,
 * the segment and the block entity are marked changed.
 */
package net.mivivan.createsmokeleaf.mixin;

import com.simibubi.create.content.processing.basin.BasinBlockEntity;
import com.simibubi.create.foundation.blockEntity.behaviour.fluid.SmartFluidTankBehaviour;

import net.mivivan.createsmokeleaf.strain.StrainTransfer;
import net.minecraft.core.component.DataComponentPatch;
import net.neoforged.neoforge.fluids.FluidStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

// Syncs strain data on basin fluids with the registry on server lazy ticks
@Mixin(value = BasinBlockEntity.class, remap = false)
public abstract class BasinStrainSyncMixin {

    @Inject(method = "lazyTick", at = @At("HEAD"))
    private void create_smokeleaf$syncStrainOils(CallbackInfo ci) {
        BasinBlockEntity basin = (BasinBlockEntity) (Object) this;
        // A missing level or a client level is skipped, so only server-side stacks are rewritten.
        if (basin.getLevel() == null || basin.getLevel().isClientSide) {
            return;
        }
        for (SmartFluidTankBehaviour tanks : basin.getTanks()) {
            SmartFluidTankBehaviour.TankSegment[] segments = tanks.getTanks();
            for (int t = 0; t < segments.length; t++) {
                // Tank index t of the capability is read as the fluid of segments[t], and the
                // stack is modified in place rather than copied here.
                FluidStack stack = tanks.getCapability().getFluidInTank(t);
                if (stack.isEmpty()) {
                    continue;
                }
                DataComponentPatch before = stack.getComponentsPatch();
                StrainTransfer.syncWithRegistry(stack, basin.getLevel());
                // The patch comparison detects whether the sync changed anything. Only then are
                // the segment's change hook and setChanged called, so unchanged fluids cause no
                // saves or updates.
                if (!before.equals(stack.getComponentsPatch())) {
                    segments[t].onFluidStackChanged();
                    basin.setChanged();
                }
            }
        }
    }
}

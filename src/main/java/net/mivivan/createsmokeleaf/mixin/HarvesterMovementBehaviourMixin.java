/*
 * Intercepts each new position a moving harvester visits. When SmokeleafHarvesting claims the
 * block state there, it harvests that block itself and the rest of Create's visitNewPosition never
 * runs; otherwise the harvester behaves as before.
 */
package net.mivivan.createsmokeleaf.mixin;

import com.simibubi.create.api.behaviour.movement.MovementBehaviour;
import com.simibubi.create.content.contraptions.actors.harvester.HarvesterMovementBehaviour;
import com.simibubi.create.content.contraptions.behaviour.MovementContext;

import net.mivivan.createsmokeleaf.harvest.SmokeleafHarvesting;
import net.minecraft.core.BlockPos;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = HarvesterMovementBehaviour.class, remap = false)
public abstract class HarvesterMovementBehaviourMixin {

    /**
     * A weed crop is harvested whole by SmokeleafHarvesting, keeping its strain; Create's own
     * crop handling is skipped for it.
     */
    @Inject(method = "visitNewPosition", at = @At("HEAD"), cancellable = true)
    private void create_smokeleaf$harvestWeed(MovementContext context, BlockPos pos, CallbackInfo ci) {
        if (SmokeleafHarvesting.handles(context.world.getBlockState(pos))) {
            // The cast through Object is needed because the mixin class is not a MovementBehaviour
            // at compile time, while at runtime this is the HarvesterMovementBehaviour instance.
            SmokeleafHarvesting.harvest((MovementBehaviour) (Object) this, context, pos);
            ci.cancel();
        }
    }
}

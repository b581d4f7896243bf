/*
 * After a grow pot's drops method finishes, hands the pot to GrowPotArmHandler.dropBuffer so that
 * its buffered items are dropped as well.
 */
package net.mivivan.createsmokeleaf.mixin;

import net.mivivan.createsmokeleaf.arm.GrowPotArmHandler;
import net.mivivan.smokeleaf.block.entity.GrowPotBlockEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = GrowPotBlockEntity.class, remap = false)
public abstract class GrowPotBlockEntityMixin {

    /**
     * TAIL places this after the pot's own drop logic, just before the method returns.
     */
    @Inject(method = "drops", at = @At("TAIL"))
    private void create_smokeleaf$dropArmBuffer(CallbackInfo ci) {
        GrowPotArmHandler.dropBuffer((GrowPotBlockEntity) (Object) this);
    }
}

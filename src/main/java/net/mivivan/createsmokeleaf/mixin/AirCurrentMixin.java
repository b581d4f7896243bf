package net.mivivan.createsmokeleaf.mixin;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;
import com.simibubi.create.content.kinetics.fan.AirCurrent;
import com.simibubi.create.content.kinetics.fan.IAirCurrentSource;
import com.simibubi.create.content.kinetics.fan.processing.FanProcessingType;

import net.mivivan.createsmokeleaf.advancement.FanAchievements;
import net.mivivan.createsmokeleaf.fan.DryingFanProcessingType;
import net.mivivan.createsmokeleaf.registry.ModFanProcessingTypes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(value = AirCurrent.class, remap = false)
public abstract class AirCurrentMixin {

    @Shadow @Final public IAirCurrentSource source;

    /**
     * Plain air dries: where no catalyst gives the stream a type, the drying type applies. It is
     * never valid at a block by itself, so it never displaces a catalyst's type.
     */
    @ModifyReturnValue(method = "getTypeAt", at = @At("RETURN"))
    private FanProcessingType create_smokeleaf$plainAirDries(FanProcessingType type) {
        return type != null ? type : ModFanProcessingTypes.DRYING.get();
    }

    /** The drying particles depend on the item, so the drying type draws its own. */
    @WrapOperation(method = "tickAffectedEntities", at = @At(value = "INVOKE",
            target = "Lcom/simibubi/create/content/kinetics/fan/processing/FanProcessingType;spawnProcessingParticles(Lnet/minecraft/world/level/Level;Lnet/minecraft/world/phys/Vec3;)V"))
    private void create_smokeleaf$dryingParticles(FanProcessingType type, Level level, Vec3 pos,
                                                  Operation<Void> original, @Local ItemEntity item) {
        if (type instanceof DryingFanProcessingType drying) {
            drying.spawnDryingParticles(level, pos, item.getItem());
        } else {
            original.call(type, level, pos);
        }
    }

    /** An item the stream processed may earn the blow-dried advancement; the input is read first. */
    @WrapOperation(method = "tickAffectedEntities", at = @At(value = "INVOKE",
            target = "Lcom/simibubi/create/content/kinetics/fan/processing/FanProcessing;applyProcessing(Lnet/minecraft/world/entity/item/ItemEntity;Lcom/simibubi/create/content/kinetics/fan/processing/FanProcessingType;)Z"))
    private boolean create_smokeleaf$awardDrying(ItemEntity entity, FanProcessingType type, Operation<Boolean> original) {
        ItemStack input = entity.getItem().copy();
        boolean processed = original.call(entity, type);
        if (processed) {
            FanAchievements.onProcessed(source, type, input);
        }
        return processed;
    }
}

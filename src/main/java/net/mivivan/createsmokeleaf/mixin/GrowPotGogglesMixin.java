/*
 * Makes grow pots implement Create's goggle interface and fills the tooltip from
 * StrainInfo.potGoggles.
 */
package net.mivivan.createsmokeleaf.mixin;

import com.simibubi.create.api.equipment.goggles.IHaveGoggleInformation;

import java.util.List;

import net.mivivan.createsmokeleaf.info.StrainInfo;
import net.mivivan.smokeleaf.block.entity.GrowPotBlockEntity;
import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(value = GrowPotBlockEntity.class, remap = false)
public abstract class GrowPotGogglesMixin implements IHaveGoggleInformation {

    /**
     * Always returns true, so the tooltip shows even if nothing was added.
     */
    @Override
    public boolean addToGoggleTooltip(List<Component> tooltip, boolean isPlayerSneaking) {
        StrainInfo.potGoggles((GrowPotBlockEntity) (Object) this, tooltip);
        return true;
    }
}

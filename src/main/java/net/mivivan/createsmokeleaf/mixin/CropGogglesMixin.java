/*
 * Makes the weed crop block entity implement Create's goggle interface and hands tooltip content
 * to StrainInfo.cropGoggles.
 */
package net.mivivan.createsmokeleaf.mixin;

import com.simibubi.create.api.equipment.goggles.IHaveGoggleInformation;

import java.util.List;

import net.mivivan.createsmokeleaf.info.StrainInfo;
import net.mivivan.smokeleaf.block.entity.BaseWeedCropBlockEntity;
import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.Mixin;

// Strain inspection for weed crop blocks via goggles
@Mixin(value = BaseWeedCropBlockEntity.class, remap = false)
public abstract class CropGogglesMixin implements IHaveGoggleInformation {

    /**
     * Returns true unconditionally, so the tooltip shows for every crop even if nothing was
     * appended.
     */
    @Override
    public boolean addToGoggleTooltip(List<Component> tooltip, boolean isPlayerSneaking) {
        StrainInfo.cropGoggles((BaseWeedCropBlockEntity) (Object) this, tooltip);
        return true;
    }
}

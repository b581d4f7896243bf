/*
 * Appends strain oil lines to a basin's goggle tooltip after Create has written its own content.
 * StrainInfo.basin supplies the lines. When there are any, a translated heading is added, followed
 * by each line in gray and indented one level.
 */
package net.mivivan.createsmokeleaf.mixin;

import com.simibubi.create.content.processing.basin.BasinBlockEntity;
import com.simibubi.create.foundation.utility.CreateLang;

import java.util.List;

import net.mivivan.createsmokeleaf.info.StrainInfo;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = BasinBlockEntity.class, remap = false)
public abstract class BasinGogglesMixin {

    @Inject(method = "addToGoggleTooltip", at = @At("RETURN"), cancellable = true)
    private void create_smokeleaf$strainGoggles(List<Component> tooltip, boolean sneaking,
                                                CallbackInfoReturnable<Boolean> cir) {
        List<MutableComponent> lines = StrainInfo.basin((BasinBlockEntity) (Object) this);
        // With no lines the original return value is kept, so whether the tooltip shows stays as
        // Create decided.
        if (lines.isEmpty()) {
            return;
        }
        CreateLang.builder().add(Component.translatable("create_smokeleaf.info.strain_oils"))
                .forGoggles(tooltip);
        lines.forEach(line -> CreateLang.builder().add(line.withStyle(ChatFormatting.GRAY))
                .forGoggles(tooltip, 1));
        // Forcing true makes the tooltip display even when Create's own method had nothing to add.
        cir.setReturnValue(true);
    }
}

// Stand-in for the strain mod's WeedFluidData: the effects an extract fluid carries.
package net.mivivan.smokeleaf.fluid;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.List;
import net.minecraft.resources.ResourceLocation;

public record WeedFluidData(List<ResourceLocation> effects, int amplifier, int durationTicks) {
    public static final Codec<WeedFluidData> CODEC = RecordCodecBuilder.<WeedFluidData>mapCodec(i -> i.group(
            ResourceLocation.CODEC.listOf().fieldOf("effects").forGetter(WeedFluidData::effects),
            Codec.INT.fieldOf("amplifier").forGetter(WeedFluidData::amplifier),
            Codec.INT.fieldOf("duration").forGetter(WeedFluidData::durationTicks)
    ).apply(i, WeedFluidData::new)).codec();

    public WeedFluidData {
        effects = List.copyOf(effects);
    }
}

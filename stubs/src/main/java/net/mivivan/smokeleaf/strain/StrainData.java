// Stand-in for the strain mod's StrainData: colours, potency, nutrients, effects and identity of a strain.
package net.mivivan.smokeleaf.strain;

import com.mojang.serialization.*;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.List;
import net.minecraft.resources.ResourceLocation;

public record StrainData(int colorArgb, int leafColor, int thc, int cbd, int nitrogen, int phosphorus,
                         int potassium, List<ResourceLocation> effects, int amplifier, int durationTicks,
                         boolean identified, String displayName, TypeColors typeColors,
                         String baseStrain1, String baseStrain2) {
    public static final StrainData EMPTY = new StrainData(0, 0, 0, 0, 0, 0, 0, List.of(), 0, 0, false, "",
            TypeColors.NONE, "", "");

    public StrainData {
        effects = List.copyOf(effects);
        displayName = displayName == null ? "" : displayName;
        typeColors = typeColors == null ? TypeColors.NONE : typeColors;
        baseStrain1 = baseStrain1 == null ? "" : baseStrain1;
        baseStrain2 = baseStrain2 == null ? "" : baseStrain2;
    }

    public record TypeColors(int budArgb, int weedArgb, int seedsArgb) {
        public static final TypeColors NONE = new TypeColors(0, 0, 0);
        public static final Codec<TypeColors> CODEC = RecordCodecBuilder.create(i -> i.group(
                Codec.INT.optionalFieldOf("bud", 0).forGetter(TypeColors::budArgb),
                Codec.INT.optionalFieldOf("weed", 0).forGetter(TypeColors::weedArgb),
                Codec.INT.optionalFieldOf("seeds", 0).forGetter(TypeColors::seedsArgb)
        ).apply(i, TypeColors::new));
    }

    public int seedsColorArgbEffective() {
        return typeColors.seedsArgb() != 0 ? typeColors.seedsArgb() : colorArgb;
    }

    private record Look(int colorArgb, int leafColor, TypeColors typeColors, boolean identified,
                        String displayName, String baseStrain1, String baseStrain2) {
        static final MapCodec<Look> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
                Codec.INT.fieldOf("color").forGetter(Look::colorArgb),
                Codec.INT.fieldOf("leaf_color").forGetter(Look::leafColor),
                TypeColors.CODEC.optionalFieldOf("type_colors", TypeColors.NONE).forGetter(Look::typeColors),
                Codec.BOOL.optionalFieldOf("identified", false).forGetter(Look::identified),
                Codec.STRING.optionalFieldOf("name", "").forGetter(Look::displayName),
                Codec.STRING.optionalFieldOf("base_strain_1", "").forGetter(Look::baseStrain1),
                Codec.STRING.optionalFieldOf("base_strain_2", "").forGetter(Look::baseStrain2)
        ).apply(i, Look::new));

        static Look of(StrainData s) {
            return new Look(s.colorArgb, s.leafColor, s.typeColors, s.identified, s.displayName,
                    s.baseStrain1, s.baseStrain2);
        }
    }

    private record Stats(int thc, int cbd, int nitrogen, int phosphorus, int potassium,
                         List<ResourceLocation> effects, int amplifier, int durationTicks) {
        static final MapCodec<Stats> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
                Codec.INT.fieldOf("thc").forGetter(Stats::thc),
                Codec.INT.fieldOf("cbd").forGetter(Stats::cbd),
                Codec.INT.optionalFieldOf("nitrogen", 0).forGetter(Stats::nitrogen),
                Codec.INT.optionalFieldOf("phosphorus", 0).forGetter(Stats::phosphorus),
                Codec.INT.optionalFieldOf("potassium", 0).forGetter(Stats::potassium),
                ResourceLocation.CODEC.listOf().optionalFieldOf("effects", List.of()).forGetter(Stats::effects),
                Codec.INT.optionalFieldOf("amplifier", 0).forGetter(Stats::amplifier),
                Codec.INT.optionalFieldOf("duration", 0).forGetter(Stats::durationTicks)
        ).apply(i, Stats::new));

        static Stats of(StrainData s) {
            return new Stats(s.thc, s.cbd, s.nitrogen, s.phosphorus, s.potassium, s.effects, s.amplifier,
                    s.durationTicks);
        }
    }

    public static final Codec<StrainData> CODEC = RecordCodecBuilder.<StrainData>mapCodec(i -> i.group(
            Look.CODEC.forGetter(Look::of),
            Stats.CODEC.forGetter(Stats::of)
    ).apply(i, (l, s) -> new StrainData(l.colorArgb, l.leafColor, s.thc, s.cbd, s.nitrogen, s.phosphorus,
            s.potassium, s.effects, s.amplifier, s.durationTicks, l.identified, l.displayName, l.typeColors,
            l.baseStrain1, l.baseStrain2))).codec();
}

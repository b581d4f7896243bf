// Stand-in for the strain mod's StrainUtil: strain get/set on stacks, content ids, hybrid mixing.
package net.mivivan.smokeleaf.strain;

import java.util.*;
import net.mivivan.smokeleaf.block.entity.GrowPotBlockEntity;
import net.mivivan.smokeleaf.component.ModDataComponentTypes;
import net.mivivan.smokeleaf.fluid.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.fluids.FluidStack;

public final class StrainUtil {
    public static final int MAX_EFFECTS = 4;

    private StrainUtil() {}

    public static StrainData getStrain(ItemStack stack) {
        return stack.getOrDefault(ModDataComponentTypes.STRAIN_DATA.get(), StrainData.EMPTY);
    }

    public static StrainData getStrain(FluidStack stack) {
        return stack.getOrDefault(ModDataComponentTypes.STRAIN_DATA.get(), StrainData.EMPTY);
    }

    public static void setStrain(ItemStack stack, StrainData data) {
        stack.set(ModDataComponentTypes.STRAIN_DATA.get(), data);
    }

    public static void setStrain(FluidStack stack, StrainData data) {
        stack.set(ModDataComponentTypes.STRAIN_DATA.get(), data);
    }

    public static boolean hasStrain(ItemStack stack) {
        return !stack.isEmpty() && stack.has(ModDataComponentTypes.STRAIN_DATA.get());
    }

    public static boolean hasStrain(FluidStack stack) {
        return !stack.isEmpty() && stack.has(ModDataComponentTypes.STRAIN_DATA.get());
    }

    public static String strainContentId(StrainData s) {
        return String.format("strain_%08x", Objects.hash(s.colorArgb(), s.leafColor(), s.thc(), s.cbd(),
                s.nitrogen(), s.phosphorus(), s.potassium(), s.effects(), s.amplifier(), s.durationTicks(),
                s.baseStrain1(), s.baseStrain2()));
    }

    public static StrainData finalizeMixtureStats(StrainData base, RandomSource random, String strainId) {
        if (base == null || base == StrainData.EMPTY) return StrainData.EMPTY;
        if (base.identified()) return base;
        int thc = base.thc(), cbd = base.cbd();
        if (thc <= 0 && cbd <= 0 && (random != null || strainId != null)) {
            Random seeded = new Random(strainId != null ? strainId.hashCode() : random.nextLong());
            thc = 5 + seeded.nextInt(16);
            cbd = seeded.nextInt(6);
        }
        List<ResourceLocation> effects = base.effects().subList(0, Math.min(MAX_EFFECTS, base.effects().size()));
        int duration = !effects.isEmpty() && base.durationTicks() <= 0 ? 600 : base.durationTicks();
        return new StrainData(base.colorArgb(), base.leafColor(), clamp(thc, 100), clamp(cbd, 100),
                clamp(base.nitrogen(), GrowPotBlockEntity.MAX_NUTRIENT), clamp(base.phosphorus(), GrowPotBlockEntity.MAX_NUTRIENT),
                clamp(base.potassium(), GrowPotBlockEntity.MAX_NUTRIENT),
                effects, clamp(base.amplifier(), 4), duration, false, base.displayName(), base.typeColors(),
                base.baseStrain1(), base.baseStrain2());
    }

    public static StrainData mixFromExtracts(FluidStack first, int tintFirst, FluidStack second, int tintSecond) {
        StrainData a = getStrain(first), b = getStrain(second);
        Set<ResourceLocation> effects = new LinkedHashSet<>(a.effects());
        effects.addAll(b.effects());
        int amplifier = Math.max(a.amplifier(), b.amplifier());
        int duration = Math.max(a.durationTicks(), b.durationTicks());
        for (FluidStack fluid : List.of(first, second)) {
            WeedFluidData weed = WeedFluidStackUtil.getWeedData(fluid);
            if (weed == null) continue;
            effects.addAll(weed.effects());
            amplifier = Math.max(amplifier, weed.amplifier());
            duration = Math.max(duration, weed.durationTicks());
        }
        List<ResourceLocation> joined = effects.stream().limit(MAX_EFFECTS).toList();
        boolean hasA = a != StrainData.EMPTY, hasB = b != StrainData.EMPTY;
        return new StrainData(blend(hasA ? a.colorArgb() : tintFirst, hasB ? b.colorArgb() : tintSecond),
                blend(hasA ? a.leafColor() : 0xFF4A7A2E, hasB ? b.leafColor() : 0xFF4A7A2E),
                avg(a.thc(), b.thc()), avg(a.cbd(), b.cbd()), avg(a.nitrogen(), b.nitrogen()),
                avg(a.phosphorus(), b.phosphorus()), avg(a.potassium(), b.potassium()),
                joined, amplifier, duration, false, "", StrainData.TypeColors.NONE,
                parentName(first, a), parentName(second, b));
    }

    private static String parentName(FluidStack fluid, StrainData s) {
        if (s.identified() && !s.displayName().isBlank()) return s.displayName();
        String id = fluid.get(ModDataComponentTypes.STRAIN_ID.get());
        return id != null ? id : "";
    }

    private static int avg(int a, int b) {
        return (a + b + 1) / 2;
    }

    private static int clamp(int value, int max) {
        return Math.max(0, Math.min(max, value));
    }

    private static int blend(int a, int b) {
        int out = 0;
        for (int shift = 0; shift < 32; shift += 8) out |= ((((a >>> shift) & 255) + ((b >>> shift) & 255)) / 2) << shift;
        return out;
    }
}

// Stand-in for the strain mod's WeedFluidStackUtil: reads and writes an extract fluid's effects.
package net.mivivan.smokeleaf.fluid;

import java.util.List;
import net.mivivan.smokeleaf.component.ModDataComponentTypes;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.fluids.FluidStack;
import org.jetbrains.annotations.Nullable;

public final class WeedFluidStackUtil {
    private WeedFluidStackUtil() {}

    public static @Nullable WeedFluidData getWeedData(FluidStack stack) {
        return stack.get(ModDataComponentTypes.WEED_FLUID_DATA.get());
    }

    public static FluidStack withWeedData(FluidStack stack, List<ResourceLocation> effects, int amplifier, int durationTicks) {
        stack.set(ModDataComponentTypes.WEED_FLUID_DATA.get(), new WeedFluidData(effects, amplifier, durationTicks));
        return stack;
    }
}

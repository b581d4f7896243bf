package net.mivivan.createsmokeleaf.strain;

import java.util.List;

import net.mivivan.smokeleaf.component.ModDataComponentTypes;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.fluids.FluidStack;

/**
 * Fluid containers. Copies the strain components between an extract fluid
 * stack and the item container it fills or comes from.
 *
 * <p>Only the listed strain components are copied.
 */
public final class StrainContainers {
    private StrainContainers() {}

    /**
     * Built on each call, so the holders are read only when a copy happens.
     */
    private static List<DataComponentType<?>> components() {
        return List.of(
                ModDataComponentTypes.STRAIN_DATA.get(),
                ModDataComponentTypes.STRAIN_ID.get(),
                ModDataComponentTypes.STRAIN_CREATOR.get(),
                ModDataComponentTypes.MIX_KEY.get(),
                ModDataComponentTypes.WEED_FLUID_DATA.get());
    }

    /** Copies strain components from an extract fluid onto a container item. */
    public static void toItem(FluidStack fluid, ItemStack container) {
        // Only extract fluids are copied from. An empty container is skipped.
        if (container.isEmpty() || !StrainTransfer.isExtractFluid(fluid)) return;
        for (DataComponentType<?> type : components()) {
            copyToItem(type, fluid, container);
        }
    }

    /** Copies strain components from a container item onto an extract fluid. */
    public static void toFluid(ItemStack container, FluidStack fluid) {
        // The target fluid must already be an extract fluid, otherwise nothing is copied.
        if (fluid.isEmpty() || !StrainTransfer.isExtractFluid(fluid)) return;
        for (DataComponentType<?> type : components()) {
            copyToFluid(type, container, fluid);
        }
    }

    private static <T> void copyToItem(DataComponentType<T> type, FluidStack from, ItemStack to) {
        T value = from.get(type);
        // A component missing on the source is not removed from the target. The target's existing
        // value stays.
        if (value != null) to.set(type, value);
    }

    private static <T> void copyToFluid(DataComponentType<T> type, ItemStack from, FluidStack to) {
        T value = from.get(type);
        if (value != null) to.set(type, value);
    }
}

// Stand-in for the strain mod's WeedDataUtil: copies the weed data components between stacks.
package net.mivivan.smokeleaf.utils;

import net.mivivan.smokeleaf.component.ModDataComponentTypes;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.world.item.ItemStack;

public final class WeedDataUtil {
    private WeedDataUtil() {}

    public static void copyWeedComponents(ItemStack from, ItemStack to) {
        copy(ModDataComponentTypes.STRAIN_DATA.get(), from, to);
        copy(ModDataComponentTypes.STRAIN_ID.get(), from, to);
        copy(ModDataComponentTypes.THC.get(), from, to);
    }

    private static <T> void copy(DataComponentType<T> type, ItemStack from, ItemStack to) {
        T value = from.get(type);
        if (value != null) to.set(type, value);
    }
}

// Stand-in for Minecraft's DataComponentHolder (1.21.1) with NeoForge's supplier overloads and setter: shared by ItemStack and FluidStack.
package net.minecraft.core.component;

import java.util.function.Supplier;
import org.jetbrains.annotations.Nullable;

public interface DataComponentHolder {
    DataComponentMap getComponents();

    <T> @Nullable T set(DataComponentType<? super T> type, @Nullable T value);

    default <T> @Nullable T set(Supplier<? extends DataComponentType<? super T>> type, @Nullable T value) {
        return set(type.get(), value);
    }

    default <T> @Nullable T get(DataComponentType<? extends T> type) {
        return getComponents().get(type);
    }

    default <T> @Nullable T get(Supplier<? extends DataComponentType<? extends T>> type) {
        return get(type.get());
    }

    default <T> T getOrDefault(DataComponentType<? extends T> type, T defaultValue) {
        T value = get(type);
        return value != null ? value : defaultValue;
    }

    default boolean has(DataComponentType<?> type) {
        return getComponents().has(type);
    }
}

// Stand-in for Minecraft's DataComponentMap (1.21.1): read access to typed components.
package net.minecraft.core.component;

public interface DataComponentMap {
    DataComponentMap EMPTY = new DataComponentMap() {
        @Override
        public <T> T get(DataComponentType<? extends T> type) {
            return null;
        }

        @Override
        public String toString() {
            return "{}";
        }
    };

    <T> T get(DataComponentType<? extends T> type);

    default boolean has(DataComponentType<?> type) {
        return get(type) != null;
    }
}

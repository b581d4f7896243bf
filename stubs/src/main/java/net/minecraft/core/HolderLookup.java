// Stand-in for Minecraft's HolderLookup (1.21.1): only the Provider type that registry-aware calls pass around.
package net.minecraft.core;

public interface HolderLookup<T> {
    interface Provider {}
}

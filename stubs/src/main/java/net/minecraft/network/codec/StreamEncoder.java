// Stand-in for Minecraft's StreamEncoder (1.21.1).
package net.minecraft.network.codec;

@FunctionalInterface
public interface StreamEncoder<O, T> {
    void encode(O buffer, T value);
}

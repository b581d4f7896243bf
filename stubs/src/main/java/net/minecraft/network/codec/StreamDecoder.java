// Stand-in for Minecraft's StreamDecoder (1.21.1).
package net.minecraft.network.codec;

@FunctionalInterface
public interface StreamDecoder<I, T> {
    T decode(I buffer);
}

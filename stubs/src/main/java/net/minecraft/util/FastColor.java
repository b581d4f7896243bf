// Stand-in for Minecraft's FastColor (1.21.1): packed ARGB colour helpers.
package net.minecraft.util;

public final class FastColor {
    private FastColor() {}

    public static final class ARGB32 {
        private ARGB32() {}

        public static int opaque(int color) {
            return color | 0xFF000000;
        }
    }
}

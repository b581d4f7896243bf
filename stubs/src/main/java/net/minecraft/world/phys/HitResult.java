// Stand-in for Minecraft's HitResult (1.21.1): plain, called members only.
package net.minecraft.world.phys;

public abstract class HitResult {
    protected HitResult(Vec3 location) {
    }
}

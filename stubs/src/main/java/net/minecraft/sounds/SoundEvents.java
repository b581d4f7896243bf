// Stand-in for Minecraft's SoundEvents (1.21.1): the sounds callers name.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final SoundEvent BLAZE_SHOOT = register("entity.blaze.shoot");

    private static SoundEvent register(String name) {
        return SoundEvent.createVariableRangeEvent(ResourceLocation.withDefaultNamespace(name));
    }
}

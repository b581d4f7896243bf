// Stand-in for Minecraft's Fluid (1.21.1): plain, called members only.
package net.minecraft.world.level.material;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagKey;

public class Fluid {
    /**
     * Found by registry lookup, throwing until registered; Minecraft's Fluid holds its holder from
     * construction.
     */
    public Holder.Reference<Fluid> builtInRegistryHolder() {
        return BuiltInRegistries.FLUID.getResourceKey(this).flatMap(BuiltInRegistries.FLUID::getHolder)
                .orElseThrow(() -> new IllegalStateException("Fluid not registered yet: " + getClass().getName()));
    }

    public boolean is(TagKey<Fluid> tag) {
        return builtInRegistryHolder().is(tag);
    }

    @Override
    public String toString() {
        return String.valueOf(BuiltInRegistries.FLUID.getKey(this));
    }
}

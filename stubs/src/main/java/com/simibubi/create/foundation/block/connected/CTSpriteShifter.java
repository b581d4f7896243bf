// Stand-in for Create's CTSpriteShifter (6.0): one shared entry per (type, texture, connected texture).
package com.simibubi.create.foundation.block.connected;

import java.util.*;

import net.minecraft.resources.ResourceLocation;

public class CTSpriteShifter {
    private static final Map<String, CTSpriteShiftEntry> ENTRY_CACHE = new HashMap<>();

    public static synchronized CTSpriteShiftEntry getCT(CTType type, ResourceLocation blockTexture, ResourceLocation connectedTexture) {
        String key = type.getId() + "->" + blockTexture + "->" + connectedTexture;
        return ENTRY_CACHE.computeIfAbsent(key, k -> new CTSpriteShiftEntry(type, blockTexture, connectedTexture));
    }
}

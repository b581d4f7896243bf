// Stand-in for Create's CTSpriteShiftEntry (6.0): a texture and its connected-texture sheet.
package com.simibubi.create.foundation.block.connected;

import net.minecraft.resources.ResourceLocation;

public class CTSpriteShiftEntry {
    public CTSpriteShiftEntry(CTType type, ResourceLocation original, ResourceLocation target) {
    }
}

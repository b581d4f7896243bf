// Stand-in for Create's CTSpriteShiftEntry (6.0): a texture and its connected-texture sheet.
package com.simibubi.create.foundation.block.connected;

import net.minecraft.resources.ResourceLocation;

public class CTSpriteShiftEntry {
    protected final CTType type;
    protected final ResourceLocation original;
    protected final ResourceLocation target;

    public CTSpriteShiftEntry(CTType type, ResourceLocation original, ResourceLocation target) {
        this.type = type;
        this.original = original;
        this.target = target;
    }
}

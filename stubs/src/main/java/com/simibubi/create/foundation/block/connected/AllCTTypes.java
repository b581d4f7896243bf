// Stand-in for Create's AllCTTypes (6.0): the connected-texture layouts.
package com.simibubi.create.foundation.block.connected;

import com.simibubi.create.Create;

import java.util.Locale;

import net.minecraft.resources.ResourceLocation;

public enum AllCTTypes implements CTType {
    /**
     * Create defines more layouts than these three, RECTANGLE among them.
     */
    HORIZONTAL, VERTICAL, OMNIDIRECTIONAL;

    @Override
    public ResourceLocation getId() {
        return Create.asResource(name().toLowerCase(Locale.ROOT));
    }
}

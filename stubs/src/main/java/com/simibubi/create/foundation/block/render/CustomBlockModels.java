// Stand-in for Create's CustomBlockModels (6.0): model wrappers to apply to blocks, by block id.
package com.simibubi.create.foundation.block.render;

import java.util.*;
import java.util.function.Function;

import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.resources.ResourceLocation;

public class CustomBlockModels {
    private final Map<ResourceLocation, Function<BakedModel, ? extends BakedModel>> registered = new LinkedHashMap<>();

    public void register(ResourceLocation block, Function<BakedModel, ? extends BakedModel> func) {
        registered.put(block, func);
    }

    /** The wrapper registered for the block's model, or null. */
    public Function<BakedModel, ? extends BakedModel> get(ResourceLocation block) {
        return registered.get(block);
    }
}

// Stand-in for Create's CTModel (6.0): a block model whose faces use a connected-texture behaviour.
package com.simibubi.create.foundation.block.connected;

import net.minecraft.client.resources.model.BakedModel;

public class CTModel implements BakedModel {
    public final ConnectedTextureBehaviour behaviour;

    public CTModel(BakedModel originalModel, ConnectedTextureBehaviour behaviour) {
        this.behaviour = behaviour;
    }
}

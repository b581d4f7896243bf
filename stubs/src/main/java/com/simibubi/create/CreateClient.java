// Stand-in for Create's CreateClient (6.0): the client-side registries that other mods add to.
package com.simibubi.create;

import com.simibubi.create.content.decoration.encasing.CasingConnectivity;
import com.simibubi.create.foundation.block.render.ModelSwapper;

public class CreateClient {
    public static final ModelSwapper MODEL_SWAPPER = new ModelSwapper();
    public static final CasingConnectivity CASING_CONNECTIVITY = new CasingConnectivity();
}

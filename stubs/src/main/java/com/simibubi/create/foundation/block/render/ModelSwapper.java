// Stand-in for Create's ModelSwapper (6.0): holds the client's custom block models.
package com.simibubi.create.foundation.block.render;

public class ModelSwapper {
    private final CustomBlockModels customBlockModels = new CustomBlockModels();

    public CustomBlockModels getCustomBlockModels() {
        return customBlockModels;
    }
}

// Stand-in for Create's CopycatPanelBlock (6.0): the copycat panel.
package com.simibubi.create.content.decoration.copycat;

public class CopycatPanelBlock extends CopycatBlock {
    public CopycatPanelBlock(Properties properties) {
        super(properties);
    }
}

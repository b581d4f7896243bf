// Stand-in for Create's ConnectedTextureBehaviour (6.0): which sprite shift a block face uses.
package com.simibubi.create.foundation.block.connected;

public abstract class ConnectedTextureBehaviour {
}

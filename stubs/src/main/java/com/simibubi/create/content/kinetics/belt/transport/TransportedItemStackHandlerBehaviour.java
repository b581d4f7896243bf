// Stand-in for Create's TransportedItemStackHandlerBehaviour (6.0): lets a machine replace an item on the belt below it.
package com.simibubi.create.content.kinetics.belt.transport;

import java.util.List;

public interface TransportedItemStackHandlerBehaviour {
    /** The processed item is replaced by what it turned into (an empty list removes it). */
    void handleProcessingOnItem(TransportedItemStack transported, List<TransportedItemStack> results);
}

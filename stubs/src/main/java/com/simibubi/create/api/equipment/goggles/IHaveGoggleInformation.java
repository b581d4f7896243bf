// Stand-in for Create's IHaveGoggleInformation (6.0): a block entity that adds lines to the goggles overlay.
package com.simibubi.create.api.equipment.goggles;

import java.util.List;

import net.minecraft.network.chat.Component;

public interface IHaveGoggleInformation {
    /** Returns whether anything was added, i.e. whether the overlay shows. */
    default boolean addToGoggleTooltip(List<Component> tooltip, boolean isPlayerSneaking) {
        return false;
    }
}

// Stand-in for Create's HeatCondition (6.0): the heat a processing recipe needs from a blaze burner.
package com.simibubi.create.content.processing.recipe;

import com.simibubi.create.content.processing.burner.BlazeBurnerBlock.HeatLevel;

public enum HeatCondition {
    NONE, HEATED, SUPERHEATED;

    public String getSerializedName() {
        return name().toLowerCase(java.util.Locale.ROOT);
    }

    public static HeatCondition byName(String name) {
        for (HeatCondition c : values())
            if (c.getSerializedName().equals(name)) return c;
        throw new IllegalArgumentException("Unknown heat condition " + name);
    }

    public boolean testBlazeBurner(HeatLevel level) {
        return switch (this) {
            case SUPERHEATED -> level == HeatLevel.SEETHING;
            case HEATED -> level != HeatLevel.NONE && level != HeatLevel.SMOULDERING;
            case NONE -> true;
        };
    }
}

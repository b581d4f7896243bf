/*
 * Lists the strain recipe processors, serialized in data by their lowercase names.
 */
package net.mivivan.createsmokeleaf.recipe;

import com.mojang.serialization.Codec;

import net.minecraft.util.StringRepresentable;

/**
 * Which processing function a strain recipe runs.
 */
public enum StrainProcessor implements StringRepresentable {
    /**
     * StrainRecipeParams sends ordinals over the network, so declaration order sets the wire ids:
     * LIQUIFY is 0, SAME_STRAIN is 5.
     */
    LIQUIFY("liquify"),
    STRAIN_MIX("strain_mix"),
    MUTATE("mutate"),
    GUMMY("gummy"),
    BAG("bag"),
    SAME_STRAIN("same_strain");

    public static final Codec<StrainProcessor> CODEC = StringRepresentable.fromEnum(StrainProcessor::values);

    private final String name;

    StrainProcessor(String name) {
        this.name = name;
    }

    @Override
    public String getSerializedName() {
        return name;
    }
}

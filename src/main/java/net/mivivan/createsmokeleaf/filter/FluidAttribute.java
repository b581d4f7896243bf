package net.mivivan.createsmokeleaf.filter;

import net.neoforged.neoforge.fluids.FluidStack;

/**
 * A filter attribute that can also be evaluated against a fluid.
 */
public interface FluidAttribute {

    /** Whether the given fluid satisfies this attribute. */
    boolean appliesToFluid(FluidStack stack);
}

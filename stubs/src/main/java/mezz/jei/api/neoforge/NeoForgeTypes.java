// Stand-in for JEI's NeoForgeTypes: the fluid stack ingredient type.
package mezz.jei.api.neoforge;

import mezz.jei.api.ingredients.IIngredientTypeWithSubtypes;
import net.minecraft.world.level.material.Fluid;
import net.neoforged.neoforge.fluids.FluidStack;

public final class NeoForgeTypes {
    private NeoForgeTypes() {
    }

    public static final IIngredientTypeWithSubtypes<Fluid, FluidStack> FLUID_STACK = () -> FluidStack.class;
}

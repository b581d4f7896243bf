package net.mivivan.createsmokeleaf.filter;

import com.simibubi.create.content.logistics.filter.AttributeFilterWhitelistMode;
import com.simibubi.create.content.logistics.item.filter.attribute.ItemAttribute;

import java.util.List;

import net.createmod.catnip.data.Pair;
import net.mivivan.createsmokeleaf.registry.ModItemAttributes;
import net.mivivan.createsmokeleaf.strain.StrainTransfer;
import net.mivivan.smokeleaf.component.ModDataComponentTypes;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.fluids.FluidStack;

import org.jetbrains.annotations.Nullable;

/**
 * Evaluates strain filters against fluids: a strain-carrying item used as a filter, and
 * attribute filters whose attributes can be evaluated on a fluid.
 */
public final class StrainFluidFilters {

    private StrainFluidFilters() {
    }

    /**
     * A strain-carrying filter item matches only an extract fluid of the same strain.
     * Returns null for any other filter, deferring to item matching.
     */
    @Nullable
    public static Boolean testStrainItem(ItemStack filter, FluidStack fluid) {
        // Returning null lets normal item matching decide for filters that carry no strain.
        if (!StrainTransfer.isStrainCarrier(filter)) {
            return null;
        }
        String id = filter.get(ModDataComponentTypes.STRAIN_ID.get());
        if (id == null || id.isBlank()) {
            // No strain id: defer to item matching.
            return null;
        }
        // Both the fluid kind and the strain id must match. An extract fluid of another strain is
        // rejected.
        return StrainTransfer.isExtractFluid(fluid)
                && id.equals(fluid.get(ModDataComponentTypes.STRAIN_ID.get()));
    }

    /**
     * An attribute filter's fluid verdict, or null to defer when there are no tests or any
     * test cannot be evaluated on a fluid.
     */
    @Nullable
    public static Boolean testAttributes(List<Pair<ItemAttribute, Boolean>> tests,
                                         AttributeFilterWhitelistMode mode, FluidStack fluid) {
        if (tests == null || tests.isEmpty()) {
            return null;
        }
        // Every attribute is checked before any is evaluated, so one unsupported attribute defers
        // the whole filter rather than giving a partial verdict.
        for (Pair<ItemAttribute, Boolean> test : tests) {
            if (!supportsFluids(test.getFirst())) {
                return null;
            }
        }
        for (Pair<ItemAttribute, Boolean> test : tests) {
            // The second value inverts the test: when it is true, the entry matches where the
            // attribute does not apply.
            boolean matches = appliesToFluid(test.getFirst(), fluid) != test.getSecond();
            if (matches) {
                switch (mode) {
                    case BLACKLIST -> { return false; }
                    case WHITELIST_DISJ -> { return true; }
                    default -> {}
                }
            } else if (mode == AttributeFilterWhitelistMode.WHITELIST_CONJ) {
                return false;
            }
        }
        // Reaching here means a blacklist found no match (pass), a conjunction matched everything
        // (pass), or a disjunction matched nothing (fail).
        return mode != AttributeFilterWhitelistMode.WHITELIST_DISJ;
    }

    /** Whether the attribute can be evaluated against a fluid. */
    private static boolean supportsFluids(ItemAttribute attribute) {
        // IDENTIFIED is a singleton item attribute, not a FluidAttribute, so it is allowed
        // explicitly.
        return attribute instanceof FluidAttribute
                || attribute.getType() == ModItemAttributes.IDENTIFIED.get();
    }

    /**
     * Truth of one attribute for a fluid. Fluid attributes answer for themselves; the only
     * other supported attribute is the identified flag.
     */
    private static boolean appliesToFluid(ItemAttribute attribute, FluidStack fluid) {
        if (attribute instanceof FluidAttribute fluidAttribute) {
            return fluidAttribute.appliesToFluid(fluid);
        }
        // Reached only for IDENTIFIED, since supportsFluids has already rejected every other
        // non-fluid attribute.
        return StrainAttributes.identifiedFluid(fluid);
    }
}

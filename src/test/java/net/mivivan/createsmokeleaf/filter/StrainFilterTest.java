/*
 * Checks Create filters judging fluids by strain. An extract used as a plain item filter must pass
 * oil of its own strain and refuse another. An empty bucket filter keeps Create's own check and
 * refuses the oil. An attribute filter with a strain attribute must pass or refuse oil by strain,
 * according to its whitelist or blacklist mode. oil builds each oil by liquifying an extract of
 * the strain into 250 mB of the mixture fluid.
 */
package net.mivivan.createsmokeleaf.filter;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.simibubi.create.content.logistics.filter.AttributeFilterWhitelistMode;
import com.simibubi.create.content.logistics.filter.FilterItemStack;

import net.createmod.catnip.data.Pair;
import net.mivivan.createsmokeleaf.strain.StrainTransfer;
import net.mivivan.smokeleaf.fluid.ModFluids;
import net.mivivan.smokeleaf.strain.StrainItemFactory;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.fml.loading.StandInLauncher;
import net.neoforged.neoforge.fluids.FluidStack;
import org.junit.jupiter.api.Test;

class StrainFilterTest {

    /** A strain extract used as a filter passes oil of its strain only; a bucket filter stays Create's. */
    @Test
    void strainItemFilterJudgesFluidsByStrain() {
        ServerLevel level = StandInLauncher.start().overworld();
        FluidStack ogOil = oil("og_kush", level);
        // FilterItemStack.of chooses the filter kind from the stack; an extract is no filter item,
        // so this is a plain item filter.
        FilterItemStack filter = FilterItemStack.of(StrainItemFactory.extract("og_kush"));
        assertTrue(filter.test(level, ogOil, false), "same strain passes");
        assertFalse(filter.test(level, oil("white_widow", level), false), "other strain is refused");
        // The bucket filter is tested on the same og_kush oil that passed above, so the refusal
        // comes from the filter, not the fluid.
        assertFalse(FilterItemStack.of(new ItemStack(Items.BUCKET)).test(level, ogOil, false),
                "an empty bucket drains nothing, so Create's own test refuses the oil");
    }

    /** An attribute filter whose attributes can judge fluids passes the matching strain oil, in its mode. */
    @Test
    void attributeFilterJudgesFluidsByStrain() {
        ServerLevel level = StandInLauncher.start().overworld();
        // The attribute tests are added straight to the filter's list below, not read from the
        // paper stack's data.
        var filter = new FilterItemStack.AttributeFilterItemStack(new ItemStack(Items.PAPER));
        // In each pair, the boolean is the inverted flag; false means the test matches og_kush
        // itself.
        filter.attributeTests.add(Pair.of(new StrainAttributes.Strain("og_kush", "OG Kush"), false));
        // WHITELIST_DISJ passes when any test matches; with one test, that means matching og_kush.
        filter.whitelistMode = AttributeFilterWhitelistMode.WHITELIST_DISJ;
        assertTrue(filter.test(level, oil("og_kush", level), false), "the strain passes");
        assertFalse(filter.test(level, oil("white_widow", level), false), "another strain is refused");
        // The same filter switched to BLACKLIST must now let white_widow oil through, since it
        // fails the og_kush test.
        filter.whitelistMode = AttributeFilterWhitelistMode.BLACKLIST;
        assertTrue(filter.test(level, oil("white_widow", level), false), "a blacklist lets other strains by");
    }

    private static FluidStack oil(String strain, ServerLevel level) {
        return StrainTransfer.liquify(StrainItemFactory.extract(strain),
                new FluidStack(ModFluids.SOURCE_UNIDENTIFIED_MIXTURE_FLUID.get(), 250), level);
    }
}

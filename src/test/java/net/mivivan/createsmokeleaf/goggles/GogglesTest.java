/*
 * Sets up three blocks: a basin holding strain oil, a grow pot planted with seeds and a weed crop
 * given a strain. Each one's goggle tooltip text must name its strain. place puts a block at x on
 * the row y 64, z -390 and returns its block entity. goggles asks the block entity for Create's
 * goggle lines and joins them, or returns an empty string.
 */
package net.mivivan.createsmokeleaf.goggles;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.simibubi.create.AllBlocks;
import com.simibubi.create.api.equipment.goggles.IHaveGoggleInformation;
import com.simibubi.create.content.processing.basin.BasinBlockEntity;

import java.util.*;
import java.util.stream.Collectors;

import net.mivivan.createsmokeleaf.strain.StrainTransfer;
import net.mivivan.smokeleaf.block.ModBlocks;
import net.mivivan.smokeleaf.block.entity.*;
import net.mivivan.smokeleaf.fluid.ModFluids;
import net.mivivan.smokeleaf.strain.*;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.fml.loading.StandInLauncher;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;
import org.junit.jupiter.api.Test;

class GogglesTest {

    /** Goggles on a basin of strain oil, a planted grow pot and a weed crop name the strain. */
    @Test
    void gogglesShowStrains() {
        ServerLevel level = StandInLauncher.start().overworld();
        var basin = (BasinBlockEntity) place(level, 0, AllBlocks.BASIN.getDefaultState());
        // Fills the basin's first tank with 250 mB of mixture fluid carrying the og_kush extract's
        // strain, executed rather than simulated.
        basin.getTanks().getFirst().getCapability().fill(StrainTransfer.liquify(StrainItemFactory.extract("og_kush"),
                new FluidStack(ModFluids.SOURCE_UNIDENTIFIED_MIXTURE_FLUID.get(), 250), level), IFluidHandler.FluidAction.EXECUTE);
        var pot = (GrowPotBlockEntity) place(level, 2, ModBlocks.GROW_POT.get().defaultBlockState());
        // Dirt is given to the pot before the seeds.
        pot.useItem(new ItemStack(Items.DIRT));
        pot.useItem(StrainItemFactory.seeds("white_widow"));
        // The crop is placed at age 2, then receives its strain straight on its block entity from
        // a jack_herer seed's StrainData.
        var crop = (UnidentifiedWeedCropBlockEntity) place(level, 4,
                ModBlocks.UNIDENTIFIED_WEED_CROP.get().getStateForAge(2));
        crop.setStrain(StrainUtil.getStrain(StrainItemFactory.seeds("jack_herer")));

        // Each strain is looked for by display name in the joined text, and that text is the
        // failure message.
        assertTrue(goggles(basin).contains("OG Kush"), goggles(basin));
        assertTrue(goggles(pot).contains("White Widow"), goggles(pot));
        assertTrue(goggles(crop).contains("Jack Herer"), goggles(crop));
    }

    private static BlockEntity place(ServerLevel level, int x, BlockState state) {
        BlockPos pos = new BlockPos(x, 64, -390);
        level.setBlock(pos, state, Block.UPDATE_ALL);
        return level.getBlockEntity(pos);
    }

    /** What Create's goggle overlay shows for the block entity; empty when it shows nothing. */
    private static String goggles(BlockEntity be) {
        List<Component> tooltip = new ArrayList<>();
        // A block entity without goggle information, or whose addToGoggleTooltip returns false,
        // gives "". The false argument asks for the tooltip shown when the player is not sneaking.
        if (!(be instanceof IHaveGoggleInformation info) || !info.addToGoggleTooltip(tooltip, false)) return "";
        // The lines are joined with " | " so the whole tooltip can be searched with contains.
        return tooltip.stream().map(Component::getString).collect(Collectors.joining(" | "));
    }
}

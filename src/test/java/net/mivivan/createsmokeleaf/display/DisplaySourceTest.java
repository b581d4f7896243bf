/*
 * Builds three blocks: a basin holding strain oil, a depot holding a bud and a grow pot planted
 * with seeds. Each is then read through every display source registered at its position, and the
 * text must name its strain. place sets a block at a given x on the row y 64, z -380 and returns
 * its block entity. read joins every line all sources give, separated by " | ".
 */
package net.mivivan.createsmokeleaf.display;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.simibubi.create.AllBlocks;
import com.simibubi.create.api.behaviour.display.DisplaySource;
import com.simibubi.create.content.logistics.depot.DepotBlockEntity;
import com.simibubi.create.content.processing.basin.BasinBlockEntity;
import com.simibubi.create.content.redstone.displayLink.DisplayLinkContext;
import com.simibubi.create.content.redstone.displayLink.target.DisplayTargetStats;

import java.util.stream.Collectors;

import net.mivivan.createsmokeleaf.strain.StrainTransfer;
import net.mivivan.smokeleaf.block.ModBlocks;
import net.mivivan.smokeleaf.block.entity.GrowPotBlockEntity;
import net.mivivan.smokeleaf.fluid.ModFluids;
import net.mivivan.smokeleaf.strain.StrainItemFactory;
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

class DisplaySourceTest {

    /** A display link reading a basin, a depot or a grow pot shows the strain it holds. */
    @Test
    void displayLinksShowTheStrain() {
        ServerLevel level = StandInLauncher.start().overworld();
        // The x offsets 0, 2 and 4 keep the three blocks apart on the row.
        var basin = (BasinBlockEntity) place(level, 0, AllBlocks.BASIN.getDefaultState());
        // Fills the basin's first tank, executed rather than simulated, with 250 mB of mixture
        // fluid that liquify gives the og_kush extract's strain.
        basin.getTanks().getFirst().getCapability().fill(StrainTransfer.liquify(StrainItemFactory.extract("og_kush"),
                new FluidStack(ModFluids.SOURCE_UNIDENTIFIED_MIXTURE_FLUID.get(), 250), level), IFluidHandler.FluidAction.EXECUTE);
        var depot = (DepotBlockEntity) place(level, 2, AllBlocks.DEPOT.getDefaultState());
        depot.setHeldItem(StrainItemFactory.bud("white_widow"));
        var pot = (GrowPotBlockEntity) place(level, 4, ModBlocks.GROW_POT.get().defaultBlockState());
        // Dirt goes into the pot before the seeds, in that order.
        pot.useItem(new ItemStack(Items.DIRT));
        pot.useItem(StrainItemFactory.seeds("jack_herer"));

        // The strain must appear by display name, such as OG Kush, not by id; the full text read
        // is the failure message.
        assertTrue(read(basin).contains("OG Kush"), read(basin));
        assertTrue(read(depot).contains("White Widow"), read(depot));
        assertTrue(read(pot).contains("Jack Herer"), read(pot));
    }

    private static BlockEntity place(ServerLevel level, int x, BlockState state) {
        BlockPos pos = new BlockPos(x, 64, -380);
        level.setBlock(pos, state, Block.UPDATE_ALL);
        return level.getBlockEntity(pos);
    }

    private static String read(BlockEntity be) {
        // One link context, anchored on the block entity itself, is shared by every source found
        // there.
        var link = new DisplayLinkContext(be.getLevel(), be.getBlockPos());
        // Each source at the position gives its lines for a target sized by DisplayTargetStats(1,
        // 32). All lines across all sources are flattened into one string.
        return DisplaySource.getAll(be.getLevel(), be.getBlockPos()).stream()
                .flatMap(source -> source.provideText(link, new DisplayTargetStats(1, 32)).stream())
                .map(Component::getString).collect(Collectors.joining(" | "));
    }
}

/*
 * Fills a basin with 250 mB of mixture oil whose STRAIN_ID is basin_probe and whose StrainData was
 * built with other values. It then registers basin_probe in the strain registry saved data as
 * Basin Kush with colour 0xFF224466. After 20 ticks, the oil in the basin must carry the
 * registered display name and colour.
 */
package net.mivivan.createsmokeleaf.strain;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.simibubi.create.AllBlocks;
import com.simibubi.create.content.processing.basin.BasinBlockEntity;

import net.mivivan.smokeleaf.component.ModDataComponentTypes;
import net.mivivan.smokeleaf.fluid.ModFluids;
import net.mivivan.smokeleaf.strain.StrainData;
import net.mivivan.smokeleaf.strain.StrainRegistrySavedData;
import net.mivivan.smokeleaf.strain.StrainUtil;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Block;
import net.neoforged.fml.loading.StandInLauncher;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;
import org.junit.jupiter.api.Test;

class BasinStrainSyncTest {

    /** An unnamed strain oil in a basin takes its registered name on the basin's next lazy tick. */
    @Test
    void basinOilsTakeRegisteredNames() {
        MinecraftServer server = StandInLauncher.start();
        ServerLevel level = server.overworld();
        BlockPos pos = new BlockPos(0, 64, -600);
        level.setBlock(pos, AllBlocks.BASIN.getDefaultState(), Block.UPDATE_ALL);
        var basin = (BasinBlockEntity) level.getBlockEntity(pos);
        FluidStack oil = new FluidStack(ModFluids.SOURCE_UNIDENTIFIED_MIXTURE_FLUID.get(), 250);
        // The colours here are 0xFF000000, unlike the registered 0xFF224466, so the last assert
        // can tell whether the basin rewrote the data.
        StrainUtil.setStrain(oil, new StrainData(0xFF000000, 0xFF000000, 12, 3, 1, 1, 1, java.util.List.of(), 0, 0,
                false, "", StrainData.TypeColors.NONE, "A", "B"));
        oil.set(ModDataComponentTypes.STRAIN_ID.get(), "basin_probe");
        basin.getTanks().getFirst().getCapability().fill(oil, IFluidHandler.FluidAction.EXECUTE);
        // Registration comes after the fill, so the new name can reach the oil only through the
        // basin updating it during the ticks.
        StrainRegistrySavedData.get(server).register("basin_probe", "Basin Kush", "Tester",
                0xFF224466, 0xFF4A7A2E, 18, 4, 5, 5, 5, "A", "B");

        // Within these 20 ticks, the test expects the basin's lazy tick to run at least once.
        for (int tick = 0; tick < 20; tick++) StandInLauncher.tick();
        // Reads the strain back from the first tank's fluid, the stack now held in the basin.
        StrainData synced = StrainUtil.getStrain(basin.getTanks().getFirst().getCapability().getFluidInTank(0));
        assertEquals("Basin Kush", synced.displayName());
        assertEquals(0xFF224466, synced.colorArgb());
    }
}

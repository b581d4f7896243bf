/*
 * Checks that Create's millstone and crushing wheels, driven by a creative motor at speed 256,
 * turn one dry og_kush bud into three og_kush weed. Each test first places the machine and a motor
 * next to it. The bud goes straight into the machine's input. The game then ticks until output
 * appears or 40 ticks pass, and the output slot is read.
 */
package net.mivivan.createsmokeleaf.mill;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.simibubi.create.AllBlocks;
import com.simibubi.create.content.kinetics.base.DirectionalKineticBlock;
import com.simibubi.create.content.kinetics.crusher.CrushingWheelControllerBlockEntity;
import com.simibubi.create.content.kinetics.millstone.MillstoneBlockEntity;
import com.simibubi.create.content.kinetics.motor.CreativeMotorBlockEntity;

import net.mivivan.smokeleaf.component.ModDataComponentTypes;
import net.mivivan.smokeleaf.strain.StrainItemFactory;
import net.minecraft.core.*;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.neoforged.fml.loading.StandInLauncher;
import org.junit.jupiter.api.Test;

class MillstoneTest {
    /** A millstone turned by a creative motor mills a dry bud into 2 + 1 (dry bonus) weed of its strain. */
    @Test
    void millingDryBudKeepsStrainWithBonus() {
        ServerLevel level = StandInLauncher.start().overworld();
        BlockPos pos = new BlockPos(0, 64, -300);
        level.setBlock(pos, AllBlocks.MILLSTONE.getDefaultState(), Block.UPDATE_ALL);
        // The motor sits on top of the millstone facing down, and its speed is set to 256 before
        // any tick.
        level.setBlock(pos.above(), AllBlocks.CREATIVE_MOTOR.getDefaultState()
                .setValue(DirectionalKineticBlock.FACING, Direction.DOWN), Block.UPDATE_ALL);
        ((CreativeMotorBlockEntity) level.getBlockEntity(pos.above())).generatedSpeed.setValue(256);
        var mill = (MillstoneBlockEntity) level.getBlockEntity(pos);
        ItemStack bud = StrainItemFactory.bud("og_kush");
        bud.set(ModDataComponentTypes.DRY, true);
        // The bud is put straight into input slot 0, not simulated.
        mill.inputInv.insertItem(0, bud, false);

        // Stops at the first tick after which output slot 0 holds something, or after 40 ticks; if
        // milling takes longer, the count assert sees an empty stack.
        for (int tick = 0; tick < 40 && mill.outputInv.getStackInSlot(0).isEmpty(); tick++) StandInLauncher.tick();
        ItemStack weed = mill.outputInv.getStackInSlot(0);
        // The expected 3 is 2 from milling plus 1 for DRY; the weed must also keep og_kush in
        // STRAIN_ID.
        assertEquals(3, weed.getCount(), weed.toString());
        assertEquals("og_kush", weed.get(ModDataComponentTypes.STRAIN_ID.get()));
    }

    /** Crushing wheels turned by a creative motor crush a dry bud (by its milling recipe) the same way. */
    @Test
    void crushingDryBudKeepsStrainWithBonus() {
        ServerLevel level = StandInLauncher.start().overworld();
        BlockPos wheel = new BlockPos(0, 64, -310);
        // Only one crushing wheel is placed, with the controller one block east of it; the bud
        // goes straight into the controller's inventory.
        level.setBlock(wheel, AllBlocks.CRUSHING_WHEEL.getDefaultState(), Block.UPDATE_ALL);
        level.setBlock(wheel.relative(Direction.EAST), AllBlocks.CRUSHING_WHEEL_CONTROLLER.getDefaultState(), Block.UPDATE_ALL);
        // The motor sits below the wheel facing up, at speed 256.
        level.setBlock(wheel.below(), AllBlocks.CREATIVE_MOTOR.getDefaultState()
                .setValue(DirectionalKineticBlock.FACING, Direction.UP), Block.UPDATE_ALL);
        ((CreativeMotorBlockEntity) level.getBlockEntity(wheel.below())).generatedSpeed.setValue(256);
        var crusher = (CrushingWheelControllerBlockEntity) level.getBlockEntity(wheel.relative(Direction.EAST));
        ItemStack bud = StrainItemFactory.bud("og_kush");
        bud.set(ModDataComponentTypes.DRY, true);
        // The bud goes in slot 0; the test expects the result in slot 1.
        crusher.inventory.insertItem(0, bud, false);

        // Uses the same 40-tick limit as the millstone, stopping once slot 1 is filled.
        for (int tick = 0; tick < 40 && crusher.inventory.getStackInSlot(1).isEmpty(); tick++) StandInLauncher.tick();
        ItemStack weed = crusher.inventory.getStackInSlot(1);
        assertEquals(3, weed.getCount(), weed.toString());
        assertEquals("og_kush", weed.get(ModDataComponentTypes.STRAIN_ID.get()));
    }
}

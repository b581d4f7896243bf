/*
 * Builds a small powered fan lane in an empty structure, drops a stack of four og_kush buds in its
 * airflow, and polls until a generic bud item entity is found dry with its count and strain
 * intact. The test passes on the first tick the polled checks all hold, and fails if they still do
 * not hold when the 600-tick timeout runs out.
 */
package net.mivivan.createsmokeleaf.gametest;

import com.simibubi.create.AllBlocks;
import com.simibubi.create.content.kinetics.base.DirectionalKineticBlock;

import net.mivivan.smokeleaf.component.ModDataComponentTypes;
import net.mivivan.smokeleaf.item.ModItems;
import net.mivivan.smokeleaf.strain.StrainItemFactory;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.gametest.framework.GameTest;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.gametest.GameTestHolder;
import net.neoforged.neoforge.gametest.PrefixGameTestTemplate;

/**
 * Gametests for the encased-fan drying of generic buds: the item must become
 * dry without changing count or strain.
 */
@GameTestHolder("create_smokeleaf")
@PrefixGameTestTemplate(false)
public class FanDryingTests {

    @GameTest(template = "empty", timeoutTicks = 600)
    public static void plainFanDriesBuds(GameTestHelper helper) {
        // stone floor, motor -> fan blowing south -> open air with the bud -> stone stopper
        for (int z = 0; z <= 4; z++) {
            // The stone floor along x=2, z=0..4 gives the dropped item something to land on at
            // y=1, inside the fan's airflow.
            helper.setBlock(new BlockPos(2, 0, z), Blocks.STONE);
        }
        helper.setBlock(new BlockPos(2, 1, 0), AllBlocks.CREATIVE_MOTOR.getDefaultState()
                .setValue(DirectionalKineticBlock.FACING, Direction.SOUTH));
        helper.setBlock(new BlockPos(2, 1, 1), AllBlocks.ENCASED_FAN.getDefaultState()
                .setValue(DirectionalKineticBlock.FACING, Direction.SOUTH));
        // The stone block at z=4 closes the lane, so an item pushed south stays between the fan
        // and this block.
        helper.setBlock(new BlockPos(2, 1, 4), Blocks.STONE);

        ItemStack bud = StrainItemFactory.bud("og_kush").copyWithCount(4);
        // The spawn is the centre of relative block (2,1,2), one block south of the fan at z=1.
        // absoluteVec turns structure-relative coordinates into world coordinates.
        Vec3 spawn = helper.absoluteVec(new Vec3(2.5, 1.1, 2.5));
        ItemEntity entity = new ItemEntity(helper.getLevel(), spawn.x, spawn.y, spawn.z, bud);
        // A new ItemEntity gets a small random velocity, so it is cleared here to keep the bud
        // where it was placed.
        entity.setDeltaMovement(Vec3.ZERO);
        helper.getLevel().addFreshEntity(entity);

        // succeedWhen reruns this check every tick, and a failed assert only means "not yet" until
        // the timeout.
        helper.succeedWhen(() -> {
            ItemEntity item = helper.getEntities(EntityType.ITEM).stream()
                    .filter(e -> e.getItem().is(ModItems.GENERIC_BUD.get()))
                    .findFirst().orElse(null);
            // This null check must come first, because the lines below dereference item.
            helper.assertTrue(item != null, "Bud disappeared");
            ItemStack stack = item.getItem();
            // Boolean.TRUE.equals treats a missing DRY component (null) as not dry, with no
            // unboxing exception.
            helper.assertTrue(Boolean.TRUE.equals(stack.get(ModDataComponentTypes.DRY)), "Bud not dry yet");
            helper.assertTrue(stack.getCount() == 4, "Bud count changed: " + stack.getCount());
            helper.assertTrue("og_kush".equals(stack.get(ModDataComponentTypes.STRAIN_ID.get())),
                    "Strain lost");
        });
    }

}

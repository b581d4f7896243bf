/*
 * Tests the mechanical arm points for drying racks and grow pots. Each test starts the server with
 * StandInLauncher and places blocks in the overworld at y=64, z=-360. ArmInteractionPoint.create
 * picks each point's type from the placed block state. The first test checks what each point
 * accepts. The second checks that a ripe pot's arm buffer drops when the pot is removed.
 */
package net.mivivan.createsmokeleaf.arm;

import static org.junit.jupiter.api.Assertions.*;

import com.simibubi.create.content.kinetics.mechanicalArm.ArmInteractionPoint;

import net.mivivan.createsmokeleaf.registry.ModArmInteractionPoints;
import net.mivivan.smokeleaf.block.ModBlocks;
import net.mivivan.smokeleaf.component.ModDataComponentTypes;
import net.mivivan.smokeleaf.strain.StrainItemFactory;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Block;
import net.neoforged.fml.loading.StandInLauncher;
import net.mivivan.createsmokeleaf.mixin.GrowPotAccessor;
import net.mivivan.smokeleaf.block.entity.GrowPotBlockEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.Test;

class ArmPointTest {

    /** Arm points on a drying rack and a grow pot come from the mod's registered types and feed them. */
    @Test
    void armPointsFeedRackAndPot() {
        ServerLevel level = StandInLauncher.start().overworld();
        ArmInteractionPoint rack = point(level, 0, ModBlocks.DRYING_RACK.get());
        assertSame(ModArmInteractionPoints.DRYING_RACK.get(), rack.type);
        ItemStack dry = StrainItemFactory.bud("og_kush");
        dry.set(ModDataComponentTypes.DRY, true);
        // Dry buds are refused, wet ones go in.
        assertEquals(1, rack.insert(null, dry, false).getCount());
        assertTrue(rack.insert(null, StrainItemFactory.bud("og_kush"), false).isEmpty());

        ArmInteractionPoint pot = point(level, 2, ModBlocks.GROW_POT.get());
        assertSame(ModArmInteractionPoints.GROW_POT.get(), pot.type);
        // No seeds before soil; a single soil block goes in.
        assertEquals(1, pot.insert(null, StrainItemFactory.seeds("og_kush"), false).getCount());
        // Four dirt are offered and three come back, so the pot takes exactly one soil block.
        assertEquals(3, pot.insert(null, new ItemStack(Items.DIRT, 4), false).getCount());
    }

    /** A ripe pot's harvest waits in the arm buffer; breaking the pot drops it with the pot's own drops. */
    @Test
    void brokenPotDropsTheArmBuffer() {
        ServerLevel level = StandInLauncher.start().overworld();
        // x=4 keeps this pot apart from the rack at x=0 and the pot at x=2 that the first test
        // places.
        BlockPos pos = new BlockPos(4, 64, -360);
        level.setBlock(pos, ModBlocks.GROW_POT.get().defaultBlockState(), Block.UPDATE_ALL);
        var pot = (GrowPotBlockEntity) level.getBlockEntity(pos);
        new GrowPotArmHandler(pot).insertItem(0, new ItemStack(Items.DIRT), false);
        new GrowPotArmHandler(pot).insertItem(0, StrainItemFactory.seeds("og_kush"), false);
        ((GrowPotAccessor) pot).create_smokeleaf$setCropAge(pot.getCropMaxAge());
        // Building a handler on the ripe pot is the only step between ripening and removal; the
        // test expects the harvest to be in the arm buffer by then, since the bud must be among
        // the drops.
        new GrowPotArmHandler(pot);

        level.setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
        assertTrue(level.getEntitiesOfClass(ItemEntity.class, new AABB(pos).inflate(1)).stream()
                .map(ItemEntity::getItem).anyMatch(s -> s.is(net.mivivan.smokeleaf.item.ModItems.GENERIC_BUD.get())
                        && "og_kush".equals(s.get(ModDataComponentTypes.STRAIN_ID.get()))), "the harvested bud dropped");
    }

    private static ArmInteractionPoint point(ServerLevel level, int x, Block block) {
        BlockPos pos = new BlockPos(x, 64, -360);
        level.setBlock(pos, block.defaultBlockState(), Block.UPDATE_ALL);
        return ArmInteractionPoint.create(level, pos, level.getBlockState(pos));
    }
}

/*
 * Builds a two-block mature weed crop on farmland and gives its lower block entity the og_kush
 * strain. It then calls Create's harvester movement behaviour once at the crop's top, as a
 * contraption reaching a new position would. Generic buds carrying og_kush must drop nearby. The
 * lower block must be back at age 0 and the top half gone.
 */
package net.mivivan.createsmokeleaf.harvest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.simibubi.create.content.contraptions.actors.harvester.HarvesterMovementBehaviour;
import com.simibubi.create.content.contraptions.behaviour.MovementContext;

import net.mivivan.smokeleaf.block.ModBlocks;
import net.mivivan.smokeleaf.block.custom.BaseWeedCropBlock;
import net.mivivan.smokeleaf.block.custom.UnidentifiedWeedCropBlock;
import net.mivivan.smokeleaf.block.entity.UnidentifiedWeedCropBlockEntity;
import net.mivivan.smokeleaf.component.ModDataComponentTypes;
import net.mivivan.smokeleaf.item.ModItems;
import net.mivivan.smokeleaf.strain.StrainItemFactory;
import net.mivivan.smokeleaf.strain.StrainUtil;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.loading.StandInLauncher;
import org.junit.jupiter.api.Test;

class HarvesterTest {

    /** A harvester passing a mature weed crop collects its strain buds and replants it. */
    @Test
    void harvesterReapsWeedWithItsStrain() {
        ServerLevel level = StandInLauncher.start().overworld();
        BlockPos bottom = new BlockPos(0, 64, -200);
        UnidentifiedWeedCropBlock crop = ModBlocks.UNIDENTIFIED_WEED_CROP.get();
        // Farmland is set under the crop before the crop itself.
        level.setBlock(bottom.below(), Blocks.FARMLAND.defaultBlockState(), Block.UPDATE_ALL);
        level.setBlock(bottom, crop.getStateForAge(crop.getMaxAge()), Block.UPDATE_ALL);
        // The upper half is the same mature state with TOP set true.
        level.setBlock(bottom.above(), crop.getStateForAge(crop.getMaxAge()).setValue(BaseWeedCropBlock.TOP, true), Block.UPDATE_ALL);
        var cropEntity = (UnidentifiedWeedCropBlockEntity) level.getBlockEntity(bottom);
        // Both the StrainData and the strain id go on the lower block entity; the check below
        // reads STRAIN_ID from the dropped buds.
        cropEntity.setStrain(StrainUtil.getStrain(StrainItemFactory.seeds("og_kush")));
        cropEntity.setStrainId("og_kush");

        Vec3 harvester = Vec3.atCenterOf(bottom);
        // The harvester's own block state is air and its position is the crop's centre; the
        // position visited is the top block, not the bottom.
        new HarvesterMovementBehaviour().visitNewPosition(
                new MovementContext(level, Blocks.AIR.defaultBlockState(), harvester), bottom.above());

        // Finds item entities within 2 blocks of the bottom block's box and keeps only generic
        // buds, so other drops are ignored.
        var buds = level.getEntitiesOfClass(ItemEntity.class, new AABB(bottom).inflate(2)).stream()
                .map(ItemEntity::getItem).filter(s -> s.is(ModItems.GENERIC_BUD.get())).toList();
        // Needs at least one bud, and every bud must carry og_kush.
        assertTrue(!buds.isEmpty() && buds.stream().allMatch(s -> "og_kush".equals(s.get(ModDataComponentTypes.STRAIN_ID.get()))),
                "buds with the crop's strain: " + buds);
        // The replant check reads the bottom block's age; the top block must then be air.
        assertEquals(0, crop.getAge(level.getBlockState(bottom)), "replanted at age 0");
        assertTrue(level.getBlockState(bottom.above()).isAir(), "top half removed");
    }
}

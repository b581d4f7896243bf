package net.mivivan.createsmokeleaf.fan;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.simibubi.create.AllBlocks;
import com.simibubi.create.content.kinetics.base.DirectionalKineticBlock;
import com.simibubi.create.content.kinetics.base.KineticBlockEntity;

import net.mivivan.smokeleaf.strain.StrainItemFactory;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.neoforged.fml.loading.StandInLauncher;
import org.junit.jupiter.api.Test;

class FanDryingParticlesTest {

    /** On the client, a plain fan's air draws the drying particles around a wet bud in its stream. */
    @Test
    void plainFanDrawsDryingParticlesOnTheClient() {
        StandInLauncher.start();
        Level client = Minecraft.getInstance().level;
        BlockPos fan = new BlockPos(0, 64, -500);
        client.setBlock(fan, AllBlocks.ENCASED_FAN.getDefaultState()
                .setValue(DirectionalKineticBlock.FACING, Direction.SOUTH), Block.UPDATE_ALL);
        client.addFreshEntity(new ItemEntity(client, 0.5, 64.1, -498.5, StrainItemFactory.bud("og_kush"), 0, 0, 0));

        int particles = 0;
        for (int tick = 0; tick < 60; tick++) {
            // The client learns a fan's speed from the server; this client level has no server behind it.
            ((KineticBlockEntity) client.getBlockEntity(fan)).setSpeed(128);
            StandInLauncher.tick();
            particles += Integer.parseInt(Minecraft.getInstance().particleEngine.countParticles());
        }
        assertTrue(particles > 0, "no drying particles");
    }
}

/*
 * Feeds a Create blaze burner by hand from a player's main-hand stack and compares the client
 * particle count before and after. Hemp coal must be consumed without changing the count. A strain
 * bud must be consumed and must raise the count. The player stands two blocks from the burner so
 * the smoke is spawned near a player.
 */
package net.mivivan.createsmokeleaf.burner;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.authlib.GameProfile;
import com.simibubi.create.AllBlocks;

import java.util.UUID;

import net.mivivan.smokeleaf.item.ModItems;
import net.mivivan.smokeleaf.strain.StrainItemFactory;
import net.minecraft.client.Minecraft;
import net.minecraft.core.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.fml.loading.StandInLauncher;
import org.junit.jupiter.api.Test;

class BlazeBurnerTest {

    /** Hemp coal and buds fed by hand are burner fuel; only the bud puffs smoke for the player nearby. */
    @Test
    void budsAndHempCoalFuelTheBurnerAndBudsPuff() {
        MinecraftServer server = StandInLauncher.start();
        ServerLevel level = server.overworld();
        BlockPos pos = new BlockPos(0, 64, -340);
        level.setBlock(pos, AllBlocks.BLAZE_BURNER.getDefaultState(), Block.UPDATE_ALL);
        var player = new ServerPlayer(server, level, new GameProfile(UUID.randomUUID(), "p"), ClientInformation.createDefault());
        player.setPos(0, 64, -338);
        server.getPlayerList().placeNewPlayer(player);

        int before = particles();
        assertTrue(feed(level, pos, player, new ItemStack(ModItems.HEMP_COAL.get())));
        assertEquals(before, particles());
        assertTrue(feed(level, pos, player, StrainItemFactory.bud("og_kush")));
        assertTrue(particles() > before);
    }

    private static boolean feed(ServerLevel level, BlockPos pos, ServerPlayer player, ItemStack fuel) {
        player.setItemInHand(InteractionHand.MAIN_HAND, fuel);
        level.getBlockState(pos).useItemOn(fuel, level, player, InteractionHand.MAIN_HAND,
                new BlockHitResult(pos.getCenter(), Direction.UP, pos, false));
        // fuel is the same stack object passed to useItemOn, so an empty stack afterwards shows
        // the burner took it as fuel.
        return fuel.isEmpty();
    }

    private static int particles() {
        // countParticles returns a String, which is parsed here so the totals can be compared.
        return Integer.parseInt(Minecraft.getInstance().particleEngine.countParticles());
    }
}

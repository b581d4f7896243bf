package net.mivivan.createsmokeleaf.deploy;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.authlib.GameProfile;
import com.simibubi.create.*;
import com.simibubi.create.content.kinetics.belt.transport.TransportedItemStack;
import com.simibubi.create.content.kinetics.deployer.*;
import com.simibubi.create.content.processing.sequenced.SequencedAssemblyRecipe;

import java.util.*;

import net.mivivan.createsmokeleaf.CreateSmokeleaf;
import net.mivivan.createsmokeleaf.rolling.RollingLogic;
import net.mivivan.smokeleaf.component.DNAContents;
import net.mivivan.smokeleaf.item.ModItems;
import net.mivivan.smokeleaf.item.custom.DNAStrandItem;
import net.mivivan.smokeleaf.strain.StrainItemFactory;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.*;
import net.minecraft.world.item.crafting.*;
import net.neoforged.fml.loading.StandInLauncher;
import org.junit.jupiter.api.Test;

class BeltDeployerTest {

    /** A deployer rolling weed onto paper, then sequencing a DNA strand, awards the player nearby. */
    @Test
    void deployerOnBeltAwardsRollingAndLabGrown() {
        MinecraftServer server = StandInLauncher.start();
        var level = server.overworld();
        BlockPos pos = new BlockPos(0, 64, -320);
        level.setBlock(pos, AllBlocks.DEPLOYER.getDefaultState(), 3);
        var deployer = (DeployerBlockEntity) level.getBlockEntity(pos);
        var player = new ServerPlayer(server, level, new GameProfile(UUID.randomUUID(), "p"), ClientInformation.createDefault());
        player.setPos(0, 64, -318);
        server.getPlayerList().placeNewPlayer(player);

        var rolling = SequencedAssemblyRecipe.getRecipes(level, new ItemStack(Items.PAPER),
                AllRecipeTypes.DEPLOYING.getType(), DeployerApplicationRecipe.class, r -> true).getFirst().value();
        ItemStack roll = deploy(deployer, new ItemStack(Items.PAPER), StrainItemFactory.weed("og_kush"), rolling);
        assertEquals(1, RollingLogic.rolledWeeds(roll).size());
        assertTrue(done(player, "rolled_by_machine"));

        ItemStack strand = new ItemStack(ModItems.DNA_STRAND.get());
        DNAStrandItem.setContents(strand, new DNAContents(new ItemStack(Items.SPIDER_EYE),
                new ItemStack(Items.BROWN_MUSHROOM), new ItemStack(Items.FERMENTED_SPIDER_EYE)));
        var sequencing = level.getRecipeManager().byKey(CreateSmokeleaf.id("deploying/sequencing/og_kush")).orElseThrow().value();
        assertTrue(deploy(deployer, strand, new ItemStack(ModItems.BASE_EXTRACT.get()), sequencing).is(ModItems.GENERIC_EXTRACT.get()));
        assertTrue(done(player, "lab_grown"));
    }

    private static ItemStack deploy(DeployerBlockEntity deployer, ItemStack onBelt, ItemStack held, Recipe<?> recipe) {
        deployer.getPlayer().setItemInHand(InteractionHand.MAIN_HAND, held);
        List<TransportedItemStack> out = new ArrayList<>();
        BeltDeployerCallbacks.activate(new TransportedItemStack(onBelt), (item, results) -> out.addAll(results), deployer, recipe);
        return out.getFirst().stack;
    }

    private static boolean done(ServerPlayer player, String name) {
        return player.getAdvancements().getOrStartProgress(player.server.getAdvancements().get(CreateSmokeleaf.id(name))).isDone();
    }
}

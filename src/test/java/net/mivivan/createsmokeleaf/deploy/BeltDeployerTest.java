/*
 * Drives Create's deployer belt callback directly, with no running belt, through three jobs. It
 * rolls weed on paper into a joint and into a blunt along the mod's sequenced assembly lines. It
 * also turns a DNA strand into an extract with a sequencing recipe. It then checks the items made,
 * the strains they carry and the advancements a nearby player earns. deploy puts the held stack in
 * the deployer's own player's hand and collects the callback's results. roll calls deploy once per
 * held stack, starting from paper and finding each step again from the current item.
 */
package net.mivivan.createsmokeleaf.deploy;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.authlib.GameProfile;
import com.simibubi.create.*;
import com.simibubi.create.content.kinetics.belt.transport.TransportedItemStack;
import com.simibubi.create.content.kinetics.deployer.*;
import com.simibubi.create.content.processing.sequenced.SequencedAssemblyRecipe;

import java.util.*;

import net.mivivan.createsmokeleaf.CreateSmokeleaf;
import net.mivivan.smokeleaf.component.*;
import net.mivivan.smokeleaf.item.ModItems;
import net.mivivan.smokeleaf.item.custom.DNAStrandItem;
import net.mivivan.smokeleaf.strain.*;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.*;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.level.block.Block;
import net.neoforged.fml.loading.StandInLauncher;
import org.junit.jupiter.api.Test;

class BeltDeployerTest {

    /** A deployer rolling weed onto paper, then sequencing a DNA strand, awards the player nearby. */
    @Test
    void deployerOnBeltAwardsRollingAndLabGrown() {
        MinecraftServer server = StandInLauncher.start();
        var level = server.overworld();
        BlockPos pos = new BlockPos(0, 64, -320);
        level.setBlock(pos, AllBlocks.DEPLOYER.getDefaultState(), Block.UPDATE_ALL);
        // The cast relies on setBlock having made the deployer's block entity at pos.
        var deployer = (DeployerBlockEntity) level.getBlockEntity(pos);
        var player = new ServerPlayer(server, level, new GameProfile(UUID.randomUUID(), "p"), ClientInformation.createDefault());
        // The player stands two blocks south of the deployer, at the same height.
        player.setPos(0, 64, -318);
        // Adds the player to the server's player list; done later reads this same player's
        // advancement progress.
        server.getPlayerList().placeNewPlayer(player);

        ItemStack widow = StrainItemFactory.weed("white_widow"), ghost = StrainItemFactory.weed("ghost_train");
        // Joint line, one deployer step per held stack: white_widow weed, then tobacco, then
        // ghost_train weed.
        ItemStack joint = roll(deployer, "joint", widow, new ItemStack(ModItems.TOBACCO.get()), ghost);
        assertTrue(joint.is(ModItems.JOINT.get()));
        // The joint's ACTIVE_INGREDIENTS must hold exactly the two weeds' strains in the order
        // deployed, white_widow then ghost_train, and nothing for the tobacco.
        assertEquals(strains(widow, ghost), strains(joint.get(ModDataComponentTypes.ACTIVE_INGREDIENTS.get()).toArray(ItemStack[]::new)));
        // Blunt line, four steps: white_widow, tobacco leaf, white_widow, white_widow. Its
        // ingredients must then be three white_widow strains.
        ItemStack blunt = roll(deployer, "blunt", widow, new ItemStack(ModItems.TOBACCO_LEAF.get()), widow, widow);
        assertTrue(blunt.is(ModItems.BLUNT.get()));
        assertEquals(strains(widow, widow, widow), strains(blunt.get(ModDataComponentTypes.ACTIVE_INGREDIENTS.get()).toArray(ItemStack[]::new)));
        // Checked only after both lines, so either rolling may be the one that granted
        // rolled_by_machine.
        assertTrue(done(player, "rolled_by_machine"));

        ItemStack strand = new ItemStack(ModItems.DNA_STRAND.get());
        // The strand's contents are set before deploying. The og_kush sequencing recipe is then
        // fetched by id and applied directly, not found through a sequenced assembly.
        DNAStrandItem.setContents(strand, new DNAContents(new ItemStack(Items.SPIDER_EYE),
                new ItemStack(Items.BROWN_MUSHROOM), new ItemStack(Items.FERMENTED_SPIDER_EYE)));
        var sequencing = level.getRecipeManager().byKey(CreateSmokeleaf.id("deploying/sequencing/og_kush")).orElseThrow().value();
        // With the strand on the belt and base extract in hand, the result must be a generic
        // extract, and lab_grown must be granted afterwards.
        assertTrue(deploy(deployer, strand, new ItemStack(ModItems.BASE_EXTRACT.get()), sequencing).is(ModItems.GENERIC_EXTRACT.get()));
        assertTrue(done(player, "lab_grown"));
    }

    /**
     * Runs one deployer application through BeltDeployerCallbacks.activate with the given recipe.
     * The handler ignores its first argument and gathers every result stack. Only the first result
     * is returned; an empty result list makes getFirst throw.
     */
    private static ItemStack deploy(DeployerBlockEntity deployer, ItemStack onBelt, ItemStack held, Recipe<?> recipe) {
        deployer.getPlayer().setItemInHand(InteractionHand.MAIN_HAND, held);
        List<TransportedItemStack> out = new ArrayList<>();
        BeltDeployerCallbacks.activate(new TransportedItemStack(onBelt), (item, results) -> out.addAll(results), deployer, recipe);
        return out.getFirst().stack;
    }

    /** Paper through every step of one rolling line, each step the one the sequenced assembly offers on that line. */
    private static ItemStack roll(DeployerBlockEntity deployer, String line, ItemStack... held) {
        ItemStack item = new ItemStack(Items.PAPER);
        for (ItemStack heldStack : held) {
            // The candidate deploying steps are recomputed for the current item on every pass,
            // since the item changes after each step. Only the step from the named line's
            // sequenced_assembly recipe is kept, and if none is found the test fails.
            var step = SequencedAssemblyRecipe.getRecipes(deployer.getLevel(), item, AllRecipeTypes.DEPLOYING.getType(),
                    DeployerApplicationRecipe.class, r -> true).stream()
                    .filter(r -> r.id().equals(CreateSmokeleaf.id("sequenced_assembly/" + line))).findFirst().orElseThrow();
            // A copy goes in hand, so widow, passed several times and compared afterwards, is
            // never the stack the deployer holds.
            item = deploy(deployer, item, heldStack.copy(), step.value());
        }
        return item;
    }

    private static List<StrainData> strains(ItemStack... weeds) {
        // Reads each stack's strain with StrainUtil.getStrain; the lists compare by StrainData
        // equality, in order.
        return Arrays.stream(weeds).map(StrainUtil::getStrain).toList();
    }

    private static boolean done(ServerPlayer player, String name) {
        // Looks the advancement up by the mod's id and reports whether this player's progress on
        // it is complete.
        return player.getAdvancements().getOrStartProgress(player.server.getAdvancements().get(CreateSmokeleaf.id(name))).isDone();
    }
}

/*
 * Checks a periodic server-side sync on the player's stacks. A weed stack has a STRAIN_ID that
 * names a registered strain, but its StrainData holds an empty display name. On the player's 40th
 * tick that stack must take the registered name and colour. This must happen both in an inventory
 * slot and in the stack carried on the cursor.
 */
package net.mivivan.createsmokeleaf;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.mojang.authlib.GameProfile;

import java.util.UUID;

import net.mivivan.smokeleaf.component.ModDataComponentTypes;
import net.mivivan.smokeleaf.item.ModItems;
import net.mivivan.smokeleaf.strain.StrainData;
import net.mivivan.smokeleaf.strain.StrainRegistrySavedData;
import net.mivivan.smokeleaf.strain.StrainUtil;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ClientInformation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.loading.StandInLauncher;
import org.junit.jupiter.api.Test;

class StrainSyncTest {

    /** On a player's 40th tick, inventory and carried stacks of a registered strain take its name. */
    @Test
    void playerStacksTakeRegisteredNamesEvery40Ticks() {
        MinecraftServer server = StandInLauncher.start();
        // Registers "sync_probe" in the server's saved strain registry; the name and first colour
        // given here are the values the stacks are expected to take.
        StrainRegistrySavedData.get(server).register("sync_probe", "Synced Kush", "Tester",
                0xFF112233, 0xFF445566, 20, 5, 5, 5, 5, "A", "B");
        ServerPlayer player = new ServerPlayer(server, server.overworld(),
                new GameProfile(UUID.randomUUID(), "sync_test"), ClientInformation.createDefault());
        server.getPlayerList().placeNewPlayer(player);
        player.getInventory().setItem(3, unnamedWeed());
        player.containerMenu.setCarried(unnamedWeed());

        // Ticks 1 to 39 run first, and the slot must still show the empty name; the single tick
        // after them is the 40th, when the name must appear.
        for (int tick = 1; tick < 40; tick++) StandInLauncher.tick();
        assertEquals("", StrainUtil.getStrain(player.getInventory().getItem(3)).displayName(), "not before tick 40");
        StandInLauncher.tick();
        assertEquals("Synced Kush", StrainUtil.getStrain(player.getInventory().getItem(3)).displayName());
        assertEquals(0xFF112233, StrainUtil.getStrain(player.getInventory().getItem(3)).colorArgb());
        assertEquals("Synced Kush", StrainUtil.getStrain(player.containerMenu.getCarried()).displayName());
    }

    private static ItemStack unnamedWeed() {
        ItemStack weed = new ItemStack(ModItems.GENERIC_WEED.get());
        // The data starts with an empty name and colours that differ from the registered ones, so
        // only the sync can produce the values asserted.
        StrainUtil.setStrain(weed, new StrainData(0xFF000000, 0xFF000000, 10, 2, 1, 1, 1, java.util.List.of(), 0, 0,
                false, "", StrainData.TypeColors.NONE, "A", "B"));
        weed.set(ModDataComponentTypes.STRAIN_ID.get(), "sync_probe");
        return weed;
    }
}

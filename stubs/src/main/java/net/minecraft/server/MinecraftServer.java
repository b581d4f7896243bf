// Stand-in for Minecraft's MinecraftServer (1.21.1): one overworld plus the server-wide managers, ticked by the launcher.
package net.minecraft.server;

import com.mojang.logging.LogUtils;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.*;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.item.crafting.RecipeManager;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.*;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.slf4j.Logger;

public class MinecraftServer {
    private static final Logger LOGGER = LogUtils.getLogger();
    private final RegistryAccess registryAccess = RegistryAccess.fromRegistryOfRegistries(BuiltInRegistries.REGISTRY);
    private final RecipeManager recipeManager = new RecipeManager();
    private final ServerAdvancementManager advancements = new ServerAdvancementManager();
    private final PlayerList playerList = new PlayerList(this);
    private final ServerLevel overworld = new ServerLevel(this);

    private int tickCount;

    public void tickServer(BooleanSupplier hasTimeLeft) {
        tickCount++;
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Pre(this));
        overworld.tick(hasTimeLeft);
        // Each player gets only a PlayerTickEvent.Post, posted here by the server; NeoForge also
        // posts a Pre event around the player's own tick.
        for (ServerPlayer player : List.copyOf(playerList.getPlayers())) {
            player.tick();
            NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(player));
        }
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(this));
    }

    public ServerLevel overworld() {
        return overworld;
    }

    public RegistryAccess registryAccess() {
        return registryAccess;
    }

    public RecipeManager getRecipeManager() {
        return recipeManager;
    }

    public ServerAdvancementManager getAdvancements() {
        return advancements;
    }

    public PlayerList getPlayerList() {
        return playerList;
    }

    public void sendSystemMessage(Component message) {
        LOGGER.info(message.getString());
    }
}

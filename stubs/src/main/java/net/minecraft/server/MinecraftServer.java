// Stand-in for Minecraft's MinecraftServer (1.21.1): one overworld plus the server-wide managers; no ticking loop.
package net.minecraft.server;

import com.mojang.logging.LogUtils;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.item.crafting.RecipeManager;
import org.slf4j.Logger;

public class MinecraftServer {
    private static final Logger LOGGER = LogUtils.getLogger();
    private final RegistryAccess registryAccess = RegistryAccess.fromRegistryOfRegistries(BuiltInRegistries.REGISTRY);
    private final RecipeManager recipeManager = new RecipeManager();
    private final ServerAdvancementManager advancements = new ServerAdvancementManager();
    private final PlayerList playerList = new PlayerList(this);
    private final ServerLevel overworld = new ServerLevel(this);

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

    /** System messages to the server itself go to its log. */
    public void sendSystemMessage(Component message) {
        LOGGER.info(message.getString());
    }
}

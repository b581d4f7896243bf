// Stand-in for Minecraft's PlayerList (1.21.1): the players on the server and their advancements.
package net.minecraft.server.players;

import java.util.*;
import net.minecraft.network.chat.Component;
import net.minecraft.server.*;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.Entity;

public class PlayerList {
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();
    private final Map<UUID, PlayerAdvancements> advancements = new HashMap<>();

    public PlayerList(MinecraftServer server) {
        this.server = server;
    }

    public void placeNewPlayer(ServerPlayer player) {
        players.add(player);
        server.overworld().addFreshEntity(player);
    }

    public List<ServerPlayer> getPlayers() {
        return players;
    }

    public PlayerAdvancements getPlayerAdvancements(ServerPlayer player) {
        return advancements.computeIfAbsent(player.getGameProfile().getId(), id -> new PlayerAdvancements());
    }

    public ServerPlayer respawn(ServerPlayer player, boolean keepInventory, Entity.RemovalReason reason) {
        players.remove(player);
        player.remove(reason);
        ServerLevel level = server.overworld();
        ServerPlayer fresh = new ServerPlayer(server, level, player.getGameProfile(), player.clientInformation());
        if (keepInventory) {
            for (int i = 0; i < player.getInventory().getContainerSize(); i++)
                fresh.getInventory().setItem(i, player.getInventory().getItem(i));
        }
        fresh.setGameMode(player.gameMode());
        // The new player joins this list but, unlike placeNewPlayer, is not added to the
        // overworld's entities; Minecraft adds the respawned player to its level.
        players.add(fresh);
        return fresh;
    }

    public void broadcastSystemMessage(Component message, boolean overlay) {
        server.sendSystemMessage(message);
    }
}

// Stand-in for Minecraft's ServerPlayer (1.21.1): a player on the server, with advancements and game mode.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;
import net.minecraft.server.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

public class ServerPlayer extends Player {
    public final MinecraftServer server;
    private final ClientInformation clientInformation;
    private final PlayerAdvancements advancements;
    private GameType gameMode = GameType.SURVIVAL;

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile, ClientInformation clientInformation) {
        super(level, level.getSharedSpawnPos(), 0.0F, profile);
        this.server = server;
        this.clientInformation = clientInformation;
        this.advancements = server.getPlayerList().getPlayerAdvancements(this);
    }

    public ClientInformation clientInformation() {
        return clientInformation;
    }

    public PlayerAdvancements getAdvancements() {
        return advancements;
    }

    public GameType gameMode() {
        return gameMode;
    }

    public boolean setGameMode(GameType mode) {
        if (mode == gameMode) return false;
        this.gameMode = mode;
        mode.updatePlayerAbilities(getAbilities());
        onUpdateAbilities();
        return true;
    }

    public void teleportTo(ServerLevel level, double x, double y, double z, float yRot, float xRot) {
        setLevel(level);
        setPos(x, y, z);
        // xRot is dropped here, while Minecraft also sets the pitch; the level's entity list is
        // left unchanged.
        setYRot(yRot);
    }
}

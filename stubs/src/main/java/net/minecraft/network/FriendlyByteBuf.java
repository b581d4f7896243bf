// Stand-in for Minecraft's FriendlyByteBuf (1.21.1): a netty buffer view with Minecraft's read/write helpers.
package net.minecraft.network;

import io.netty.buffer.*;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.resources.ResourceLocation;

public class FriendlyByteBuf extends DuplicatedByteBuf {
    public FriendlyByteBuf(ByteBuf source) {
        super(source);
    }

    public int readVarInt() {
        return ByteBufCodecs.VAR_INT.decode(this);
    }

    public FriendlyByteBuf writeVarInt(int value) {
        ByteBufCodecs.VAR_INT.encode(this, value);
        return this;
    }

    /**
     * Reads with no length limit, unlike Minecraft, which rejects strings over 32767 characters.
     */
    public String readUtf() {
        return ByteBufCodecs.STRING_UTF8.decode(this);
    }

    public FriendlyByteBuf writeUtf(String value) {
        ByteBufCodecs.STRING_UTF8.encode(this, value);
        return this;
    }

    public ResourceLocation readResourceLocation() {
        return ResourceLocation.parse(readUtf());
    }

    public FriendlyByteBuf writeResourceLocation(ResourceLocation id) {
        return writeUtf(id.toString());
    }
}

// Stand-in for the strain mod's tag keys.
package net.mivivan.smokeleaf.utils;

import net.mivivan.smokeleaf.StandInMod;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public final class ModTags {
    public static final TagKey<Block> POT_SOILS = TagKey.create(Registries.BLOCK, id("pot_soils"));
    public static final TagKey<Item> WEED_SEEDS = TagKey.create(Registries.ITEM, id("weed_seeds"));
    public static final TagKey<Item> WEEDS = TagKey.create(Registries.ITEM, id("weeds"));

    private ModTags() {}

    private static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath(StandInMod.MOD_ID, path);
    }
}

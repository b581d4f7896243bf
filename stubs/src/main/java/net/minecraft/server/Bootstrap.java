// Stand-in for Minecraft's Bootstrap (1.21.1): fills the built-in registries with the vanilla content.
package net.minecraft.server;

import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.Fluids;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public class Bootstrap {
    private static volatile boolean isBootstrapped;

    public static synchronized void bootStrap() {
        if (isBootstrapped) return;
        isBootstrapped = true;
        // Only touches these constants so their classes load and register; Minecraft's bootstrap
        // does far more setup.
        for (Object content : new Object[]{Fluids.EMPTY, Blocks.AIR, Items.AIR, MobEffects.DIG_SPEED,
                RecipeType.SMOKING, RecipeSerializer.SMOKING_RECIPE, NeoForgeRegistries.INGREDIENT_TYPES}) {
            java.util.Objects.requireNonNull(content);
        }
    }
}

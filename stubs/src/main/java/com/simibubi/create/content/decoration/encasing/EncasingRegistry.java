// Stand-in for Create's EncasingRegistry (6.0): which encased variants each encasable block has.
package com.simibubi.create.content.decoration.encasing;

import java.util.*;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.world.level.block.Block;

public class EncasingRegistry {
    private static final Map<Block, List<Block>> ENCASED_VARIANTS = new ConcurrentHashMap<>();

    public static <B extends Block & EncasableBlock, E extends Block & EncasedBlock> void addVariant(B encasable, E encased) {
        ENCASED_VARIANTS.computeIfAbsent(encasable, b -> new ArrayList<>()).add(encased);
    }

    public static List<Block> getVariants(Block block) {
        return ENCASED_VARIANTS.getOrDefault(block, List.of());
    }
}

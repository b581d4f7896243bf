// Stand-in for Create's AllTags (6.0): the Create tags callers use.
package com.simibubi.create;

import net.minecraft.core.registries.Registries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public class AllTags {
    public enum AllBlockTags {
        /**
         * Create's tag enums hold many more tags than CASING.
         */
        CASING;

        public final TagKey<Block> tag = TagKey.create(Registries.BLOCK, Create.asResource(name().toLowerCase(java.util.Locale.ROOT)));
    }

    public enum AllItemTags {
        CASING;

        public final TagKey<Item> tag = TagKey.create(Registries.ITEM, Create.asResource(name().toLowerCase(java.util.Locale.ROOT)));
    }
}

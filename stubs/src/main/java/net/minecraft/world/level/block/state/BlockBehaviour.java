// Stand-in for Minecraft's BlockBehaviour (1.21.1): plain, called members only.
package net.minecraft.world.level.block.state;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.BlockHitResult;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) {
        this.properties = properties;
    }

    public Properties properties() {
        return properties;
    }

    public abstract Item asItem();

    protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player,
                                              InteractionHand hand, BlockHitResult hit) {
        return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
    }

    protected void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
    }

    protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        if (state.hasBlockEntity() && !state.is(newState.getBlock())) level.removeBlockEntity(pos);
    }

    /**
     * This stub ignores the loot params and gives one stack of the block's own item, or nothing
     * when that item is air; Minecraft rolls the block's loot table instead.
     */
    protected List<ItemStack> getDrops(BlockState state, LootParams.Builder params) {
        Item item = asItem();
        return item == Items.AIR ? List.of() : List.of(new ItemStack(item));
    }

    public static class Properties {
        public MapColor mapColor = MapColor.NONE;
        public float destroyTime;
        public float explosionResistance;
        public SoundType soundType = SoundType.STONE;
        public boolean requiresCorrectToolForDrops;
        public boolean canOcclude = true;
        public boolean forceSolidOn;
        public boolean isAir;

        private Properties() {
        }

        public static Properties of() {
            return new Properties();
        }

        /**
         * Copies only the fields this stub declares; Minecraft's version also carries light level,
         * friction and the other properties this stub lacks.
         */
        public static Properties ofFullCopy(BlockBehaviour block) {
            Properties source = block.properties, copy = new Properties();
            copy.mapColor = source.mapColor;
            copy.destroyTime = source.destroyTime;
            copy.explosionResistance = source.explosionResistance;
            copy.soundType = source.soundType;
            copy.requiresCorrectToolForDrops = source.requiresCorrectToolForDrops;
            copy.canOcclude = source.canOcclude;
            copy.forceSolidOn = source.forceSolidOn;
            copy.isAir = source.isAir;
            return copy;
        }

        public Properties mapColor(MapColor color) {
            this.mapColor = color;
            return this;
        }

        public Properties strength(float destroyTime, float explosionResistance) {
            this.destroyTime = destroyTime;
            this.explosionResistance = Math.max(0.0F, explosionResistance);
            return this;
        }

        public Properties strength(float strength) {
            return strength(strength, strength);
        }

        public Properties sound(SoundType soundType) {
            this.soundType = soundType;
            return this;
        }

        public Properties requiresCorrectToolForDrops() {
            this.requiresCorrectToolForDrops = true;
            return this;
        }

        public Properties noOcclusion() {
            this.canOcclude = false;
            return this;
        }

        public Properties forceSolidOn() {
            this.forceSolidOn = true;
            return this;
        }

        public Properties air() {
            this.isAir = true;
            return this;
        }
    }
}

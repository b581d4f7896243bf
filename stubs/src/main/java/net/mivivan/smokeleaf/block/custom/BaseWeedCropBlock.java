// Stand-in for the strain mod's BaseWeedCropBlock: a two-block-tall crop with a block entity.
package net.mivivan.smokeleaf.block.custom;

import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public abstract class BaseWeedCropBlock extends CropBlock implements EntityBlock {
    public static final BooleanProperty TOP = BooleanProperty.create("top");

    protected BaseWeedCropBlock(Properties properties) {
        super(properties);
        registerDefaultState(defaultBlockState().setValue(TOP, false));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        super.createBlockStateDefinition(builder);
        builder.add(TOP);
    }

    @Override
    public abstract ItemLike getBaseSeedId();
}

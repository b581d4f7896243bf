// Stand-in for the strain mod's UnidentifiedWeedCropBlock: grows from strain seeds, drops buds of that strain.
package net.mivivan.smokeleaf.block.custom;

import java.util.*;
import net.mivivan.smokeleaf.block.entity.UnidentifiedWeedCropBlockEntity;
import net.mivivan.smokeleaf.component.ModDataComponentTypes;
import net.mivivan.smokeleaf.item.ModItems;
import net.mivivan.smokeleaf.strain.*;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

public class UnidentifiedWeedCropBlock extends BaseWeedCropBlock {
    public UnidentifiedWeedCropBlock(Properties properties) {
        super(properties);
    }

    @Override
    public ItemLike getBaseSeedId() {
        return ModItems.GENERIC_SEEDS.get();
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new UnidentifiedWeedCropBlockEntity(pos, state);
    }

    @Override
    protected List<ItemStack> getDrops(BlockState state, LootParams.Builder params) {
        if (state.getValue(TOP)) return List.of();
        List<ItemStack> drops = new ArrayList<>();
        if (isMaxAge(state))
            drops.add(new ItemStack(ModItems.GENERIC_BUD.get(), 2 + params.getLevel().random.nextInt(2)));
        drops.add(new ItemStack(getBaseSeedId()));
        if (params.getOptionalParameter(LootContextParams.BLOCK_ENTITY) instanceof UnidentifiedWeedCropBlockEntity crop
                && crop.getStrain() != StrainData.EMPTY) {
            for (ItemStack drop : drops) {
                StrainUtil.setStrain(drop, crop.getStrain());
                if (!crop.getStrainId().isBlank()) drop.set(ModDataComponentTypes.STRAIN_ID.get(), crop.getStrainId());
            }
        }
        return drops;
    }
}

// Stand-in for the strain mod's GrowPotBlockEntity: soil, a planted crop, its growth, nutrients and harvest.
package net.mivivan.smokeleaf.block.entity;

import java.util.*;
import net.mivivan.smokeleaf.Config;
import net.mivivan.smokeleaf.block.ModBlocks;
import net.mivivan.smokeleaf.block.custom.BaseWeedCropBlock;
import net.mivivan.smokeleaf.component.ModDataComponentTypes;
import net.mivivan.smokeleaf.item.ModItems;
import net.mivivan.smokeleaf.item.custom.FertilizerItem;
import net.mivivan.smokeleaf.strain.*;
import net.mivivan.smokeleaf.utils.ModTags;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import org.jetbrains.annotations.Nullable;

public class GrowPotBlockEntity extends BlockEntity {
    public static final int TICKS_PER_STAGE = 600;
    public static final int MAX_NUTRIENT = 10;

    private ItemStack soil = ItemStack.EMPTY;
    private @Nullable BaseWeedCropBlock crop;
    private int cropAge;
    private int growthProgressTicks;
    private @Nullable StrainData customStrain;
    private String customStrainId = "";
    private int nitrogen, phosphorus, potassium;

    public GrowPotBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.GROW_POT.get(), pos, state);
    }

    public static @Nullable BaseWeedCropBlock resolveCropBySeed(Item seed) {
        return ModBlocks.weedCrops().stream().filter(c -> c.getBaseSeedId().asItem() == seed).findFirst().orElse(null);
    }

    public boolean hasSoil() { return !soil.isEmpty(); }
    public boolean hasCrop() { return crop != null; }
    public boolean canHarvest() { return hasCrop() && cropAge >= getCropMaxAge(); }
    public int getCropAge() { return cropAge; }
    public int getCropMaxAge() { return crop == null ? 0 : crop.getMaxAge(); }
    public boolean hasCustomStrain() { return customStrain != null && customStrain != StrainData.EMPTY; }
    public @Nullable StrainData getCustomStrain() { return customStrain; }
    public int getNitrogen() { return nitrogen; }
    public int getPhosphorus() { return phosphorus; }
    public int getPotassium() { return potassium; }
    public int getThc() { return hasCustomStrain() ? customStrain.thc() : 0; }
    public int getCbd() { return hasCustomStrain() ? customStrain.cbd() : 0; }

    public @Nullable BlockState getBottomCropStateForRender() {
        return crop == null ? null : crop.getStateForAge(Math.min(cropAge, getCropMaxAge()));
    }

    public @Nullable Config.NutrientTarget getOptimalNutrientsLevels() {
        return hasCustomStrain() ? new Config.NutrientTarget(customStrain.nitrogen(), customStrain.phosphorus(),
                customStrain.potassium()) : null;
    }

    public boolean useItem(ItemStack stack) {
        if (stack.isEmpty()) return false;
        if (!hasSoil()) {
            if (!(stack.getItem() instanceof BlockItem blockItem)
                    || !blockItem.getBlock().builtInRegistryHolder().is(ModTags.POT_SOILS)) return false;
            soil = stack.copyWithCount(1);
        } else if (!hasCrop()) {
            crop = resolveCropBySeed(stack.getItem());
            if (crop == null) return false;
            cropAge = growthProgressTicks = 0;
            customStrain = StrainUtil.hasStrain(stack) ? StrainUtil.getStrain(stack) : null;
            String id = stack.get(ModDataComponentTypes.STRAIN_ID.get());
            customStrainId = id == null ? "" : id;
        } else if (!canHarvest() && stack.getItem() instanceof FertilizerItem fertilizer) {
            nitrogen = Math.min(MAX_NUTRIENT, nitrogen + fertilizer.getNitrogen());
            phosphorus = Math.min(MAX_NUTRIENT, phosphorus + fertilizer.getPhosphorus());
            potassium = Math.min(MAX_NUTRIENT, potassium + fertilizer.getPotassium());
        } else if (!canHarvest() && stack.is(Items.BONE_MEAL)) {
            cropAge++;
            growthProgressTicks = 0;
        } else {
            return false;
        }
        stack.shrink(1);
        setChangedAndSync();
        return true;
    }

    private List<ItemStack> getHarvestDrops(ServerLevel level) {
        if (!canHarvest()) return List.of();
        return List.of(withStrain(new ItemStack(ModItems.GENERIC_BUD.get(), 2 + level.random.nextInt(2))));
    }

    private ItemStack withStrain(ItemStack stack) {
        if (hasCustomStrain()) StrainUtil.setStrain(stack, customStrain);
        if (!customStrainId.isBlank()) stack.set(ModDataComponentTypes.STRAIN_ID.get(), customStrainId);
        return stack;
    }

    public void drops() {
        if (level == null) return;
        List<ItemStack> out = new ArrayList<>();
        out.add(soil.copy());
        if (level instanceof ServerLevel server && canHarvest()) out.addAll(getHarvestDrops(server));
        else if (crop != null) out.add(withStrain(new ItemStack(crop.getBaseSeedId())));
        out.forEach(stack -> Block.popResource(level, worldPosition, stack));
        soil = ItemStack.EMPTY;
        crop = null;
        customStrain = null;
        customStrainId = "";
        cropAge = growthProgressTicks = 0;
    }

    public static void serverTick(Level level, BlockPos pos, BlockState state, GrowPotBlockEntity pot) {
        if (!pot.hasSoil() || !pot.hasCrop() || pot.canHarvest()) return;
        Config.NutrientTarget target = pot.getOptimalNutrientsLevels();
        int speed = 1;
        if (target != null) {
            speed += (pot.nitrogen >= target.n ? 1 : 0) + (pot.phosphorus >= target.p ? 1 : 0)
                    + (pot.potassium >= target.k ? 1 : 0);
        }
        pot.growthProgressTicks += speed;
        if (pot.growthProgressTicks >= TICKS_PER_STAGE) {
            pot.growthProgressTicks = 0;
            pot.cropAge++;
            pot.nitrogen = Math.max(0, pot.nitrogen - 1);
            pot.phosphorus = Math.max(0, pot.phosphorus - 1);
            pot.potassium = Math.max(0, pot.potassium - 1);
            pot.setChangedAndSync();
        }
    }

    public void setChangedAndSync() {
        setChanged();
    }
}

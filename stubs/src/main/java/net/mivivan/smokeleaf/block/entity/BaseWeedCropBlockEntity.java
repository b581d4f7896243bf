// Stand-in for the strain mod's BaseWeedCropBlockEntity: a weed crop's potency and nutrients.
package net.mivivan.smokeleaf.block.entity;

import net.mivivan.smokeleaf.Config;
import net.mivivan.smokeleaf.strain.StrainData;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.BlockState;
import org.jetbrains.annotations.Nullable;

public class BaseWeedCropBlockEntity extends BlockEntity {
    protected int nitrogen;
    protected int phosphorus;
    protected int potassium;

    protected BaseWeedCropBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    protected StrainData statsStrain() {
        return StrainData.EMPTY;
    }

    public int getThc() { return statsStrain().thc(); }
    public int getCbd() { return statsStrain().cbd(); }
    public int getNitrogen() { return nitrogen; }
    public int getPhosphorus() { return phosphorus; }
    public int getPotassium() { return potassium; }

    public @Nullable Config.NutrientTarget getOptimalNutrientsLevels() {
        StrainData s = statsStrain();
        return s == StrainData.EMPTY ? null : new Config.NutrientTarget(s.nitrogen(), s.phosphorus(), s.potassium());
    }
}

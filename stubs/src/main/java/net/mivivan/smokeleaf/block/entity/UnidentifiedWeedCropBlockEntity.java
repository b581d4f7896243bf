// Stand-in for the strain mod's UnidentifiedWeedCropBlockEntity: the strain a planted seed left.
package net.mivivan.smokeleaf.block.entity;

import net.mivivan.smokeleaf.strain.StrainData;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class UnidentifiedWeedCropBlockEntity extends BaseWeedCropBlockEntity {
    private StrainData strain = StrainData.EMPTY;
    private String strainId = "";

    public UnidentifiedWeedCropBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.UNIDENTIFIED_WEED_CROP.get(), pos, state);
    }

    public StrainData getStrain() {
        return strain;
    }

    public void setStrain(StrainData strain) {
        this.strain = strain == null ? StrainData.EMPTY : strain;
        setChanged();
    }

    public String getStrainId() {
        return strainId;
    }

    public void setStrainId(String strainId) {
        this.strainId = strainId == null ? "" : strainId;
        setChanged();
    }

    @Override
    protected StrainData statsStrain() {
        return strain;
    }
}

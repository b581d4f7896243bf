/*
 * Client-side setup for connected textures on the hemp casing family. Three sprite-shift entries
 * pair a base texture with its connected sheet: an omnidirectional one for casing faces, and
 * vertical and horizontal ones that share the cogwheel side textures. registerModel wraps the
 * models of the casing, the encased shaft and both encased cogwheels in CTModel so they draw with
 * these shifts. registerConnectivity tells Create's casing connectivity which faces of each block
 * count as casing, so neighbouring casings join up.
 */
package net.mivivan.createsmokeleaf.client;

import com.simibubi.create.CreateClient;
import com.simibubi.create.content.decoration.encasing.CasingConnectivity;
import com.simibubi.create.content.decoration.encasing.EncasedCTBehaviour;
import com.simibubi.create.content.kinetics.simpleRelays.encased.EncasedCogCTBehaviour;
import com.simibubi.create.content.kinetics.simpleRelays.encased.EncasedCogwheelBlock;
import com.simibubi.create.content.kinetics.simpleRelays.encased.EncasedShaftBlock;
import com.simibubi.create.foundation.block.connected.AllCTTypes;
import com.simibubi.create.foundation.block.connected.CTModel;
import com.simibubi.create.foundation.block.connected.CTSpriteShiftEntry;
import com.simibubi.create.foundation.block.connected.CTSpriteShifter;
import com.simibubi.create.foundation.block.render.CustomBlockModels;

import java.util.List;

import net.createmod.catnip.data.Couple;
import net.mivivan.createsmokeleaf.CreateSmokeleaf;
import net.mivivan.createsmokeleaf.registry.ModBlocks;
import net.minecraft.core.Direction;

public final class HempCasingClient {

    public static final CTSpriteShiftEntry HEMP_CASING = CTSpriteShifter.getCT(AllCTTypes.OMNIDIRECTIONAL,
            CreateSmokeleaf.id("block/hemp_casing"),
            CreateSmokeleaf.id("block/hemp_casing_connected"));
    /**
     * The two cogwheel side entries use the same textures and differ only in connection type. They
     * are passed together as a Couple to the small cogwheel's behaviour.
     */
    private static final CTSpriteShiftEntry COGWHEEL_SIDE = CTSpriteShifter.getCT(AllCTTypes.VERTICAL,
            CreateSmokeleaf.id("block/hemp_encased_cogwheel_side"),
            CreateSmokeleaf.id("block/hemp_encased_cogwheel_side_connected"));
    private static final CTSpriteShiftEntry COGWHEEL_OTHERSIDE = CTSpriteShifter.getCT(AllCTTypes.HORIZONTAL,
            CreateSmokeleaf.id("block/hemp_encased_cogwheel_side"),
            CreateSmokeleaf.id("block/hemp_encased_cogwheel_side_connected"));

    private HempCasingClient() {
    }

    public static void registerModel() {
        CustomBlockModels models = CreateClient.MODEL_SWAPPER.getCustomBlockModels();

        models.register(ModBlocks.HEMP_CASING.getId(),
                model -> new CTModel(model, new EncasedCTBehaviour(HEMP_CASING)));
        models.register(ModBlocks.HEMP_ENCASED_SHAFT.getId(),
                model -> new CTModel(model, new EncasedCTBehaviour(HEMP_CASING)));
        // Only the small cogwheel gets the side sprite pair. The large one uses the plain casing
        // shift alone.
        models.register(ModBlocks.HEMP_ENCASED_COGWHEEL.getId(),
                model -> new CTModel(model, new EncasedCogCTBehaviour(HEMP_CASING,
                        Couple.create(COGWHEEL_SIDE, COGWHEEL_OTHERSIDE))));
        models.register(ModBlocks.HEMP_ENCASED_LARGE_COGWHEEL.getId(),
                model -> new CTModel(model, new EncasedCogCTBehaviour(HEMP_CASING)));
    }

    public static void registerConnectivity() {
        CasingConnectivity connectivity = CreateClient.CASING_CONNECTIVITY;
        connectivity.makeCasing(ModBlocks.HEMP_CASING.get(), HEMP_CASING);
        // A shaft face qualifies only when it is perpendicular to the shaft. With AXIS=Y, the four
        // horizontal faces return true, while UP and DOWN, where the shaft pokes out, return
        // false.
        connectivity.make(ModBlocks.HEMP_ENCASED_SHAFT.get(), HEMP_CASING,
                (state, face) -> face.getAxis() != state.getValue(EncasedShaftBlock.AXIS));

        for (var cog : List.of(ModBlocks.HEMP_ENCASED_COGWHEEL.get(),
                ModBlocks.HEMP_ENCASED_LARGE_COGWHEEL.get())) {
            // A cogwheel face qualifies only if it lies on the cog's axis and has no shaft on that
            // side. For AXIS=Y, UP checks TOP_SHAFT and DOWN checks BOTTOM_SHAFT, so UP with
            // TOP_SHAFT false returns true, while any horizontal face returns false.
            connectivity.make(cog, HEMP_CASING, (state, face) -> {
                var axis = state.getValue(EncasedCogwheelBlock.AXIS);
                if (face.getAxis() != axis) return false;
                boolean shaft = state.getValue(face.getAxisDirection() == Direction.AxisDirection.POSITIVE
                        ? EncasedCogwheelBlock.TOP_SHAFT : EncasedCogwheelBlock.BOTTOM_SHAFT);
                return !shaft;
            });
        }
    }
}

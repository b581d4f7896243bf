package net.mivivan.createsmokeleaf.compat.jade;

import net.minecraft.world.level.block.Block;

import snownee.jade.api.IWailaClientRegistration;
import snownee.jade.api.IWailaPlugin;
import snownee.jade.api.WailaPlugin;

//? if jade {
/// Registers the strain fluid tooltip with Jade for every block.
@WailaPlugin
public class CreateSmokeleafJadePlugin implements IWailaPlugin {

    /**
     * Registered for Block.class so every block is queried; the provider returns early for blocks
     * without a block entity or fluid handler.
     */
    @Override
    public void registerClient(IWailaClientRegistration registration) {
        registration.registerBlockComponent(StrainFluidProvider.INSTANCE, Block.class);
    }

}
//?}

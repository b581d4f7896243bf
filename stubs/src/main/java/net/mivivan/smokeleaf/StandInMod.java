// Stand-in for the strain mod's entry class (namespace smokeleafindustries): registers its content.
package net.mivivan.smokeleaf;

import net.mivivan.smokeleaf.block.ModBlocks;
import net.mivivan.smokeleaf.block.entity.ModBlockEntities;
import net.mivivan.smokeleaf.component.ModDataComponentTypes;
import net.mivivan.smokeleaf.fluid.ModFluids;
import net.mivivan.smokeleaf.item.*;
import net.mivivan.smokeleaf.recipe.ModRecipes;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;

@Mod(StandInMod.MOD_ID)
public class StandInMod {
    public static final String MOD_ID = "smokeleafindustries";

    public StandInMod(IEventBus modEventBus) {
        ModDataComponentTypes.register(modEventBus);
        ModBlocks.register(modEventBus);
        ModItems.register(modEventBus);
        ModFluids.register(modEventBus);
        ModBlockEntities.register(modEventBus);
        ModRecipes.register(modEventBus);
        ModCreativeTabs.register(modEventBus);
    }
}

// Stand-in for the strain mod's JEI plugin: registers its strain items' subtypes by strain id.
package net.mivivan.smokeleaf.compat;

import mezz.jei.api.*;
import mezz.jei.api.ingredients.subtypes.*;
import mezz.jei.api.registration.ISubtypeRegistration;
import net.mivivan.smokeleaf.StandInMod;
import net.mivivan.smokeleaf.component.ModDataComponentTypes;
import net.mivivan.smokeleaf.item.ModItems;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.*;
import org.jetbrains.annotations.Nullable;

@JeiPlugin
public class JEISmokeleafInudstriesPlugin implements IModPlugin {
    /** Tells strain items apart by their strain id. */
    private static final ISubtypeInterpreter<ItemStack> BY_STRAIN_ID = new ISubtypeInterpreter<>() {
        @Override
        public @Nullable Object getSubtypeData(ItemStack stack, UidContext context) {
            return stack.get(ModDataComponentTypes.STRAIN_ID.get());
        }

        @Override
        public String getLegacyStringSubtypeInfo(ItemStack stack, UidContext context) {
            String id = stack.get(ModDataComponentTypes.STRAIN_ID.get());
            return id == null ? "" : id;
        }
    };

    @Override
    public ResourceLocation getPluginUid() {
        return ResourceLocation.fromNamespaceAndPath(StandInMod.MOD_ID, "jei_plugin");
    }

    @Override
    public void registerItemSubtypes(ISubtypeRegistration registration) {
        for (Item item : new Item[]{ModItems.GENERIC_BUD.get(), ModItems.GENERIC_WEED.get(),
                ModItems.GENERIC_SEEDS.get(), ModItems.GENERIC_EXTRACT.get(), ModItems.GENERIC_BAG.get(),
                ModItems.GENERIC_GUMMY.get(), ModItems.GENERIC_GUMMY_WORM.get()}) {
            registration.registerSubtypeInterpreter(item, BY_STRAIN_ID);
        }
    }
}

/*
 * Registers Ponder scenes for Smokeleaf items and blocks under the create_smokeleaf mod id. Each
 * forComponents group ties a set of items to one SmokeleafScenes storyboard. Each storyboard is
 * built on one of Create's own schematic paths, and two of the storyboards share
 * "deployer/processing".
 */
package net.mivivan.createsmokeleaf.ponder;

import net.createmod.ponder.api.registration.PonderPlugin;
import net.createmod.ponder.api.registration.PonderSceneRegistrationHelper;
import net.mivivan.smokeleaf.block.ModBlocks;
import net.mivivan.smokeleaf.item.ModItems;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;

public class SmokeleafPonderPlugin implements PonderPlugin {

    /**
     * Builds ids in the "create" namespace, so each storyboard loads a schematic that Create ships
     * rather than one from this mod.
     */
    private static ResourceLocation create(String path) {
        return ResourceLocation.fromNamespaceAndPath("create", path);
    }

    @Override
    public String getModId() {
        return "create_smokeleaf";
    }

    @Override
    public void registerScenes(PonderSceneRegistrationHelper<ResourceLocation> helper) {
        // Lets items and blocks be passed directly, since the helper looks up each one's item
        // registry key. A block therefore resolves through its item form.
        PonderSceneRegistrationHelper<ItemLike> items =
                helper.withKeyFunction(item -> BuiltInRegistries.ITEM.getKey(item.asItem()));

        // An item named in several groups gets every matching scene. Here GENERIC_SEEDS appears in
        // the mixing and harvesting groups, and GENERIC_BUD in the drying and harvesting groups.
        items.forComponents(ModItems.GENERIC_BUD.get(), ModItems.TOBACCO_LEAF.get())
                .addStoryBoard(create("fan/processing"), SmokeleafScenes::drying);
        items.forComponents(ModItems.GENERIC_EXTRACT.get(), ModItems.GENERIC_SEEDS.get())
                .addStoryBoard(create("mechanical_mixer/mixing"), SmokeleafScenes::strainMixing);
        items.forComponents(ModItems.GUMMY_MOLD.get(), ModItems.GUMMY_WORM_MOLD.get())
                .addStoryBoard(create("mechanical_press/compacting"), SmokeleafScenes::gummies);
        items.forComponents(ModItems.DNA_STRAND.get(), ModItems.BASE_EXTRACT.get())
                .addStoryBoard(create("deployer/processing"), SmokeleafScenes::dnaSequencing);
        items.forComponents(ModItems.JOINT.get(), ModItems.BLUNT.get())
                .addStoryBoard(create("deployer/processing"), SmokeleafScenes::rolling);
        items.forComponents(ModItems.GENERIC_SEEDS.get(), ModItems.GENERIC_BUD.get())
                .addStoryBoard(create("harvester"), SmokeleafScenes::harvesting);
        items.forComponents(ModBlocks.GROW_POT.get(), ModBlocks.DRYING_RACK.get())
                .addStoryBoard(create("mechanical_arm/setup"), SmokeleafScenes::arms);
    }
}

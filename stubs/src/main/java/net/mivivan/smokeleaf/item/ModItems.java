// Stand-in for the strain mod's items: the ones the callers name, by constant or by id.
package net.mivivan.smokeleaf.item;

import java.util.List;
import net.mivivan.smokeleaf.StandInMod;
import net.mivivan.smokeleaf.item.custom.*;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.*;

public final class ModItems {
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(StandInMod.MOD_ID);

    public static final DeferredItem<BaseBudItem> GENERIC_BUD = ITEMS.register("generic_bud", () -> new BaseBudItem(props()));
    public static final DeferredItem<BaseWeedItem> GENERIC_WEED = ITEMS.register("generic_weed", () -> new BaseWeedItem(props()));
    public static final DeferredItem<Item> GENERIC_SEEDS = simple("generic_seeds");
    public static final DeferredItem<BaseWeedItem> GENERIC_EXTRACT = ITEMS.register("generic_extract", () -> new BaseWeedItem(props()));
    public static final DeferredItem<Item> GENERIC_BAG = simple("generic_bag");
    public static final DeferredItem<Item> EMPTY_BAG = simple("empty_bag");
    public static final DeferredItem<Item> GENERIC_GUMMY = simple("generic_gummy");
    public static final DeferredItem<Item> GENERIC_GUMMY_WORM = simple("generic_gummy_worm");
    public static final DeferredItem<Item> GUMMY_MOLD = simple("gummy_mold");
    public static final DeferredItem<Item> GUMMY_WORM_MOLD = simple("gummy_worm_mold");
    public static final DeferredItem<DNAStrandItem> DNA_STRAND = ITEMS.register("dna_strand", () -> new DNAStrandItem(props()));
    public static final DeferredItem<Item> BASE_EXTRACT = simple("base_extract");
    public static final DeferredItem<JointItem> JOINT = ITEMS.register("joint", () -> new JointItem(props()));
    public static final DeferredItem<BluntItem> BLUNT = ITEMS.register("blunt", () -> new BluntItem(props()));
    public static final DeferredItem<Item> TOBACCO = simple("tobacco");
    public static final DeferredItem<Item> TOBACCO_LEAF = simple("tobacco_leaf");
    public static final DeferredItem<Item> HEMP_SEEDS = simple("hemp_seeds");
    public static final DeferredItem<Item> HEMP_FIBERS = simple("hemp_fibers");
    public static final DeferredItem<Item> HEMP_PLASTIC = simple("hemp_plastic");
    public static final DeferredItem<Item> BIO_COMPOSITE = simple("bio_composite");
    public static final DeferredItem<Item> HEMP_COAL = simple("hemp_coal");
    public static final DeferredItem<Item> HERB_CAKE = simple("herb_cake");
    public static final DeferredItem<Item> INFUSED_BUTTER = simple("infused_butter");
    public static final DeferredItem<Item> HASH_BROWNIE = simple("hash_brownie");
    public static final DeferredItem<FertilizerItem> FERTILIZER = ITEMS.register("fertilizer",
            () -> new FertilizerItem(props(), 2, 2, 2));

    static {
        for (String machine : List.of("dryer", "grinder", "extractor", "liquifier", "mixer", "mutator",
                "synthesizer", "sequencer", "gummy_machine", "generator",
                "item_pipe", "fluid_pipe", "energy_pipe", "pipe_wrench")) {
            simple(machine);
        }
        for (String material : List.of("hemp_fabric", "hemp_core", "wood_ash", "dolomite_lime", "kelp_meal",
                "compost", "worm_castings", "fish_emulsion", "mycorrhizae", "bat_guano")) {
            simple(material);
        }
    }

    private ModItems() {}

    private static Item.Properties props() {
        return new Item.Properties();
    }

    private static DeferredItem<Item> simple(String name) {
        return ITEMS.register(name, () -> new Item(props()));
    }

    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }
}

package net.mivivan.createsmokeleaf.registry;

import com.simibubi.create.content.processing.sequenced.SequencedAssemblyItem;

import net.mivivan.createsmokeleaf.item.InfusedTeaItem;
import net.mivivan.createsmokeleaf.item.SeedPacketItem;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Holds this mod's items under the create_smokeleaf namespace.
 */
public final class ModItems {
    /**
     * Every DeferredItem below is unbound until register(bus) runs, so get() on one fails before
     * registration.
     */
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("create_smokeleaf");

    /** Sequenced assembly step item for the DNA strand. */
    public static final DeferredItem<SequencedAssemblyItem> INCOMPLETE_DNA_STRAND =
            ITEMS.register("incomplete_dna_strand", () -> new SequencedAssemblyItem(new Item.Properties()));

    /** Sequenced assembly step item for the hemp core. */
    public static final DeferredItem<SequencedAssemblyItem> INCOMPLETE_HEMP_CORE =
            ITEMS.register("incomplete_hemp_core", () -> new SequencedAssemblyItem(new Item.Properties()));

    /** Shared between the joint and blunt rolling lines. */
    public static final DeferredItem<SequencedAssemblyItem> INCOMPLETE_ROLL =
            ITEMS.register("incomplete_roll", () -> new SequencedAssemblyItem(new Item.Properties()));

    /**
     * Plain properties; InfusedTeaItem sets its own stack size and food.
     */
    public static final DeferredItem<InfusedTeaItem> INFUSED_TEA =
            ITEMS.register("infused_tea", () -> new InfusedTeaItem(new Item.Properties()));

    public static final DeferredItem<SeedPacketItem> SEED_PACKET =
            ITEMS.register("seed_packet", () -> new SeedPacketItem(new Item.Properties()));

    private ModItems() {}

    /**
     * Call once with the mod event bus, before the item registry is frozen.
     */
    public static void register(IEventBus bus) {
        ITEMS.register(bus);
    }
}

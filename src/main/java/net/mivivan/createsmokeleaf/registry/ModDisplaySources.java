package net.mivivan.createsmokeleaf.registry;

import com.simibubi.create.AllBlockEntityTypes;
import com.simibubi.create.api.behaviour.display.DisplaySource;
import com.simibubi.create.api.registry.CreateRegistries;

import net.mivivan.createsmokeleaf.display.StrainDisplaySources;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Registers smokeLeaf's Create {@link DisplaySource}s and attaches them to
 * the matching blocks and block entity types. Source classes live in
 * {@link net.mivivan.createsmokeleaf.display.StrainDisplaySources}.
 */
public final class ModDisplaySources {

    public static final DeferredRegister<DisplaySource> SOURCES =
            DeferredRegister.create(CreateRegistries.DISPLAY_SOURCE, "create_smokeleaf");

    /**
     * The ids become create_smokeleaf:basin_strain, create_smokeleaf:depot_strain and
     * create_smokeleaf:grow_pot.
     */
    public static final DeferredHolder<DisplaySource, DisplaySource> BASIN_STRAIN =
            SOURCES.register("basin_strain", StrainDisplaySources::basin);

    public static final DeferredHolder<DisplaySource, DisplaySource> DEPOT_STRAIN =
            SOURCES.register("depot_strain", StrainDisplaySources::depot);

    public static final DeferredHolder<DisplaySource, DisplaySource> GROW_POT =
            SOURCES.register("grow_pot", StrainDisplaySources::growPot);

    private ModDisplaySources() {}

    public static void register(IEventBus eventBus) {
        SOURCES.register(eventBus);
    }

    /**
     * Attaches the basin and depot sources to Create's block entity types and
     * the grow pot source to the grow pot block.
     */
    public static void attach() {
        // Every Create basin and depot gains these sources. attach() calls get(), so it must run
        // after this register and Create's have been filled.
        DisplaySource.BY_BLOCK_ENTITY.add(AllBlockEntityTypes.BASIN.get(), BASIN_STRAIN.get());
        DisplaySource.BY_BLOCK_ENTITY.add(AllBlockEntityTypes.DEPOT.get(), DEPOT_STRAIN.get());
        // The fully qualified name is another ModBlocks, in net.mivivan.smokeleaf, not this
        // package's class. Attaching by block, not by block entity type, keeps the source tied to
        // the grow pot alone.
        DisplaySource.BY_BLOCK.add(net.mivivan.smokeleaf.block.ModBlocks.GROW_POT.get(), GROW_POT.get());
    }
}

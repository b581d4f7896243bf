/*
 * Registers one item data component holding a list of item stacks, saved with the item and sent to
 * clients.
 */
package net.mivivan.createsmokeleaf.registry;

import java.util.List;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Data components on items.
 */
public final class ModDataComponents {

    /**
     * Unlike the grow pot attachment, ROLLED_WEEDS uses ItemStack.CODEC and STREAM_CODEC, which
     * reject empty stacks, so every entry in the list must be non-empty.
     */
    public static final DeferredRegister<DataComponentType<?>> COMPONENTS =
            DeferredRegister.create(Registries.DATA_COMPONENT_TYPE, "create_smokeleaf");

    /**
     * List of ItemStacks rolled into this item; persisted and synced to clients.
     */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<List<ItemStack>>> ROLLED_WEEDS =
            COMPONENTS.register("rolled_weeds", () -> DataComponentType.<List<ItemStack>>builder()
                    .persistent(ItemStack.CODEC.listOf())
                    .networkSynchronized(ItemStack.STREAM_CODEC.apply(ByteBufCodecs.list()))
                    .build());

    private ModDataComponents() {}

    /**
     * Attaches COMPONENTS to the mod event bus; ROLLED_WEEDS.get() fails until that registration
     * has run.
     */
    public static void register(IEventBus eventBus) {
        COMPONENTS.register(eventBus);
    }
}

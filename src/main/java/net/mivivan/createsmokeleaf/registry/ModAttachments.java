/*
 * Registers a data attachment holding a list of item stacks, saved through OPTIONAL_CODEC so that
 * empty stacks in the list survive saving and loading. The default is the immutable List.of(), so
 * an unset attachment must be replaced, not mutated.
 */
package net.mivivan.createsmokeleaf.registry;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

/**
 * Data attachments registered by the mod.
 */
public final class ModAttachments {

    public static final DeferredRegister<AttachmentType<?>> ATTACHMENTS =
            DeferredRegister.create(NeoForgeRegistries.Keys.ATTACHMENT_TYPES, "create_smokeleaf");

    /** Harvested items held by a grow pot; empty by default. */
    public static final Supplier<AttachmentType<List<ItemStack>>> GROW_POT_HARVEST = ATTACHMENTS.register(
            "grow_pot_harvest",
            () -> AttachmentType.<List<ItemStack>>builder(() -> List.of())
                    .serialize(ItemStack.OPTIONAL_CODEC.listOf())
                    .build());

    private ModAttachments() {}

    /**
     * Attaches ATTACHMENTS to the mod event bus; the attachment type exists only after that bus
     * fires registration.
     */
    public static void register(IEventBus eventBus) {
        ATTACHMENTS.register(eventBus);
    }
}

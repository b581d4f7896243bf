/*
 * Registers one creative tab whose contents are the seed packet and the infused tea, followed by
 * every holder in ModBlocks.ALL. Blocks registered without the ModBlocks helper, such as the
 * encased ones, never appear in it.
 */
package net.mivivan.createsmokeleaf.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Main creative tab for smokeLeaf.
 */
public final class ModCreativeTabs {

    public static final DeferredRegister<CreativeModeTab> TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "create_smokeleaf");

    /**
     * The icon supplier resolves the hempcrete bricks block's item lazily, after registration.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> MAIN = TABS.register("main",
            () -> CreativeModeTab.builder()
                    .title(Component.translatable("itemGroup.create_smokeleaf"))
                    .icon(() -> ModBlocks.HEMPCRETE_BRICKS.block.get().asItem().getDefaultInstance())
                    .displayItems((parameters, output) -> {
                        // Items first.
                        output.accept(ModItems.SEED_PACKET.get());
                        output.accept(ModItems.INFUSED_TEA.get());
                        // Then every block that has an item, in registration order.
                        ModBlocks.ALL.forEach(block -> output.accept(block.get()));
                    })
                    .build());

    private ModCreativeTabs() {}

    /**
     * Attaches TABS to the mod event bus; MAIN resolves only after that.
     */
    public static void register(IEventBus eventBus) {
        TABS.register(eventBus);
    }
}

// Stand-in for the strain mod's creative tab: every item it registers.
package net.mivivan.smokeleaf.item;

import net.mivivan.smokeleaf.StandInMod;
import net.minecraft.core.registries.*;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.*;

public final class ModCreativeTabs {
    public static final DeferredRegister<CreativeModeTab> TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, StandInMod.MOD_ID);

    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> MAIN = TABS.register("main",
            () -> CreativeModeTab.builder()
                    .title(Component.translatable("itemGroup.smokeleafindustries"))
                    .icon(() -> ModItems.GENERIC_BUD.get().getDefaultInstance())
                    .displayItems((parameters, output) -> BuiltInRegistries.ITEM.keySet().stream()
                            .filter(id -> id.getNamespace().equals(StandInMod.MOD_ID))
                            .forEach(id -> output.accept(BuiltInRegistries.ITEM.get(id))))
                    .build());

    private ModCreativeTabs() {}

    public static void register(IEventBus eventBus) {
        TABS.register(eventBus);
    }
}

// Stand-in for Create's AllItems (6.0): the Create items callers use (block items are added by AllBlocks).
package com.simibubi.create;

import com.simibubi.create.content.equipment.BuildersTeaItem;

import java.util.function.Supplier;

import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.*;
import net.neoforged.neoforge.registries.*;

public class AllItems {
    static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(Create.ID);

    public static final ItemEntry<BuildersTeaItem> BUILDERS_TEA = item("builders_tea", () -> new BuildersTeaItem(new Item.Properties()
            .stacksTo(16).food(new FoodProperties.Builder().nutrition(1).saturationModifier(0.6f).alwaysEdible().build())));
    public static final ItemEntry<Item> CINDER_FLOUR = item("cinder_flour", () -> new Item(new Item.Properties()));
    // Named by recipes only.
    public static final ItemEntry<Item> PULP = item("pulp", () -> new Item(new Item.Properties()));
    /**
     * Create's belt connector is a BeltConnectorItem that places belts between shafts. Here it is
     * a plain Item with no use action.
     */
    public static final ItemEntry<Item> BELT_CONNECTOR = item("belt_connector", () -> new Item(new Item.Properties()));

    private static <T extends Item> ItemEntry<T> item(String name, Supplier<T> factory) {
        return new ItemEntry<>(ITEMS.register(name, factory));
    }

    /** A registered Create item. */
    public static class ItemEntry<T extends Item> implements Supplier<T> {
        private final DeferredItem<T> holder;

        ItemEntry(DeferredItem<T> holder) {
            this.holder = holder;
        }

        @Override
        public T get() {
            return holder.get();
        }

        public ItemStack asStack() {
            return asStack(1);
        }

        public ItemStack asStack(int count) {
            return new ItemStack(get(), count);
        }
    }
}

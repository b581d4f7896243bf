/*
 * Exposes the drying rack block entity's items and progress arrays and its setChangedAndSync
 * method to this mod's code.
 */
package net.mivivan.createsmokeleaf.mixin;

import net.mivivan.smokeleaf.block.entity.DryingRackBlockEntity;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(value = DryingRackBlockEntity.class, remap = false)
public interface DryingRackAccessor {

    /**
     * The accessors return the fields' array references, so writes into them change the rack
     * directly. Call the sync invoker afterwards to save and update it.
     */
    @Accessor("items")
    ItemStack[] create_smokeleaf$getItems();

    @Accessor("progress")
    int[] create_smokeleaf$getProgress();

    @Invoker("setChangedAndSync")
    void create_smokeleaf$setChangedAndSync();
}

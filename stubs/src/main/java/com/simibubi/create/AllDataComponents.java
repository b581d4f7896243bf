// Stand-in for Create's AllDataComponents (6.0): the data components callers use.
package com.simibubi.create;

import com.simibubi.create.content.processing.sequenced.SequencedAssemblyRecipe.SequencedAssembly;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.neoforged.neoforge.registries.DeferredRegister;

public class AllDataComponents {
    /**
     * Only the sequenced assembly component is registered here, while Create's class registers
     * many more components.
     */
    static final DeferredRegister<DataComponentType<?>> DATA_COMPONENTS = DeferredRegister.create(Registries.DATA_COMPONENT_TYPE, Create.ID);

    public static final DataComponentType<SequencedAssembly> SEQUENCED_ASSEMBLY = DataComponentType.<SequencedAssembly>builder()
            .persistent(SequencedAssembly.CODEC).networkSynchronized(SequencedAssembly.STREAM_CODEC).build();

    static {
        DATA_COMPONENTS.register("sequenced_assembly", () -> SEQUENCED_ASSEMBLY);
    }
}

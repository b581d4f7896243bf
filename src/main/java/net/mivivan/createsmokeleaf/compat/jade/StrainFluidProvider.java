/*
 * Jade calls appendTooltip for the block under the crosshair. The method asks the level for the
 * block fluid-handler capability at that position, walks every tank, keeps only extract fluids
 * that carry strain data, and adds one gray line per matching tank. The single INSTANCE is what
 * the plugin registers, and getUid reports its fixed id.
 */
package net.mivivan.createsmokeleaf.compat.jade;

import net.mivivan.createsmokeleaf.CreateSmokeleaf;
import net.mivivan.createsmokeleaf.strain.StrainTransfer;
import net.mivivan.smokeleaf.strain.StrainData;
import net.mivivan.smokeleaf.strain.StrainUtil;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;

import snownee.jade.api.BlockAccessor;
import snownee.jade.api.IBlockComponentProvider;
import snownee.jade.api.ITooltip;
import snownee.jade.api.config.IPluginConfig;

//? if jade {
/// Adds a tooltip line for each strain-tagged extract fluid held in the
/// looked-at block's tanks, showing its strain name, THC and CBD.
public enum StrainFluidProvider implements IBlockComponentProvider {
    INSTANCE;

    private static final ResourceLocation UID = CreateSmokeleaf.id("strain_fluids");

    @Override
    public void appendTooltip(ITooltip tooltip, BlockAccessor accessor, IPluginConfig config) {
        var be = accessor.getBlockEntity();
        // Blocks without a block entity are skipped before any capability lookup is made.
        if (be == null) return;

        // The null side asks for the handler that is not tied to a particular face.
        IFluidHandler tanks = accessor.getLevel().getCapability(Capabilities.FluidHandler.BLOCK,
                accessor.getPosition(), null);
        if (tanks == null) return;

        for (int t = 0; t < tanks.getTanks(); t++) {
            FluidStack fluid = tanks.getFluidInTank(t);
            if (!StrainTransfer.isExtractFluid(fluid) || !StrainUtil.hasStrain(fluid)) continue;

            StrainData strain = StrainUtil.getStrain(fluid);
            // Falls back to the unidentified label when the strain is not identified or its
            // display name is blank, so an identified strain with an empty name still gets
            // readable text.
            Component name = strain.identified() && !strain.displayName().isBlank()
                    ? Component.literal(strain.displayName())
                    : Component.translatable("jade.create_smokeleaf.unidentified");
            // The translation receives its arguments in this order: fluid name, strain name, THC,
            // CBD.
            tooltip.add(Component.translatable("jade.create_smokeleaf.strain_fluid",
                            fluid.getHoverName(), name,
                            strain.thc(), strain.cbd())
                    .withStyle(ChatFormatting.GRAY));
        }
    }

    @Override
    public ResourceLocation getUid() {
        return UID;
    }
}
//?}

// Stand-in for Create's BasinBlockEntity (6.0): input and output inventories and tanks, heat from below, goggle lines.
package com.simibubi.create.content.processing.basin;

import com.simibubi.create.api.equipment.goggles.IHaveGoggleInformation;
import com.simibubi.create.content.processing.burner.BlazeBurnerBlock;
import com.simibubi.create.content.processing.burner.BlazeBurnerBlock.HeatLevel;
import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;
import com.simibubi.create.foundation.blockEntity.behaviour.fluid.SmartFluidTankBehaviour;
import com.simibubi.create.foundation.item.SmartInventory;
import com.simibubi.create.foundation.utility.CreateLang;

import java.util.*;

import net.createmod.catnip.data.Couple;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;

public class BasinBlockEntity extends SmartBlockEntity implements IHaveGoggleInformation {
    private final SmartInventory inputInventory;
    private final SmartInventory outputInventory;
    private SmartFluidTankBehaviour inputTank;
    private SmartFluidTankBehaviour outputTank;
    /** The basin's tanks as one handler for other blocks: fills go to the input tanks, drains take outputs first. */
    public final IFluidHandler fluidCapability = new CombinedTanks();

    public BasinBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
        inputInventory = new SmartInventory(9, this);
        outputInventory = new SmartInventory(9, this);
    }

    @Override
    public void addBehaviours(List<BlockEntityBehaviour> behaviours) {
        inputTank = new SmartFluidTankBehaviour(SmartFluidTankBehaviour.INPUT, this, 2, 1000, true);
        outputTank = new SmartFluidTankBehaviour(SmartFluidTankBehaviour.OUTPUT, this, 2, 1000, true).forbidInsertion();
        behaviours.add(inputTank);
        behaviours.add(outputTank);
    }

    public SmartInventory getInputInventory() {
        return inputInventory;
    }

    public Couple<SmartInventory> getInvs() {
        return Couple.create(inputInventory, outputInventory);
    }

    public Couple<SmartFluidTankBehaviour> getTanks() {
        return Couple.create(inputTank, outputTank);
    }

    @Override
    public void lazyTick() {
        // Only the base lazy tick runs in this stub; Create's basin also uses its lazy tick to
        // recheck its contents for recipes.
        super.lazyTick();
    }

    /** Puts all items into the output slots and all fluids into the output tanks, or nothing at all. */
    public boolean acceptOutputs(List<ItemStack> outputItems, List<FluidStack> outputFluids, boolean simulate) {
        List<ItemStack> slots = new ArrayList<>();
        for (int i = 0; i < outputInventory.getSlots(); i++) slots.add(outputInventory.getStackInSlot(i).copy());
        for (ItemStack item : outputItems) {
            ItemStack rest = item.copy();
            for (int i = 0; i < slots.size() && !rest.isEmpty(); i++) {
                ItemStack slot = slots.get(i);
                if (slot.isEmpty()) {
                    slots.set(i, rest.split(rest.getMaxStackSize()));
                } else if (slot.is(rest.getItem()) && slot.getComponentsPatch().equals(rest.getComponentsPatch())) {
                    int moved = Math.min(rest.getCount(), slot.getMaxStackSize() - slot.getCount());
                    slot.grow(moved);
                    rest.shrink(moved);
                }
            }
            if (!rest.isEmpty()) return false;
        }
        SmartFluidTankBehaviour.TankSegment[] tanks = outputTank.getTanks();
        FluidStack[] fluids = new FluidStack[tanks.length];
        for (int t = 0; t < tanks.length; t++) fluids[t] = tanks[t].getFluid().copy();
        for (FluidStack fluid : outputFluids) {
            int target = -1;
            for (int t = 0; t < fluids.length && target < 0; t++)
                if (!fluids[t].isEmpty() && FluidStack.isSameFluidSameComponents(fluids[t], fluid)) target = t;
            for (int t = 0; t < fluids.length && target < 0; t++)
                if (fluids[t].isEmpty()) target = t;
            if (target < 0 || fluids[target].getAmount() + fluid.getAmount() > tanks[target].getCapacity()) return false;
            if (fluids[target].isEmpty()) fluids[target] = fluid.copy();
            else fluids[target].grow(fluid.getAmount());
        }
        if (simulate) return true;
        for (int i = 0; i < slots.size(); i++) outputInventory.setStackInSlot(i, slots.get(i));
        for (int t = 0; t < tanks.length; t++) tanks[t].setFluid(fluids[t]);
        return true;
    }

    public static HeatLevel getHeatLevelOf(BlockState state) {
        // Other blocks give NONE in this stub, unlike Create, where blocks tagged as passive
        // heaters count as smouldering heat.
        return state.hasProperty(BlazeBurnerBlock.HEAT_LEVEL) ? state.getValue(BlazeBurnerBlock.HEAT_LEVEL) : HeatLevel.NONE;
    }

    /** One line per held item stack and fluid. */
    @Override
    public boolean addToGoggleTooltip(List<Component> tooltip, boolean isPlayerSneaking) {
        boolean added = false;
        for (SmartInventory inv : getInvs())
            for (int i = 0; i < inv.getSlots(); i++) {
                ItemStack stack = inv.getStackInSlot(i);
                if (stack.isEmpty()) continue;
                CreateLang.builder().add(stack.getHoverName().copy().append(" x" + stack.getCount())).forGoggles(tooltip, 1);
                added = true;
            }
        for (SmartFluidTankBehaviour tanks : getTanks())
            for (SmartFluidTankBehaviour.TankSegment tank : tanks.getTanks()) {
                if (tank.getFluid().isEmpty()) continue;
                CreateLang.builder().add(tank.getFluid().getHoverName().copy().append(" " + tank.getFluid().getAmount() + "mB"))
                        .forGoggles(tooltip, 1);
                added = true;
            }
        return added;
    }

    private class CombinedTanks implements IFluidHandler {
        private IFluidHandler part(int tank) {
            return tank < inputTank.getTanks().length ? inputTank.getCapability() : outputTank.getCapability();
        }

        private int local(int tank) {
            return tank < inputTank.getTanks().length ? tank : tank - inputTank.getTanks().length;
        }

        @Override
        public int getTanks() {
            return inputTank.getTanks().length + outputTank.getTanks().length;
        }

        @Override
        public FluidStack getFluidInTank(int tank) {
            return part(tank).getFluidInTank(local(tank));
        }

        @Override
        public int fill(FluidStack resource, FluidAction action) {
            return inputTank.getCapability().fill(resource, action);
        }

        @Override
        public FluidStack drain(int maxDrain, FluidAction action) {
            FluidStack drained = outputTank.getCapability().drain(maxDrain, action);
            return drained.isEmpty() ? inputTank.getCapability().drain(maxDrain, action) : drained;
        }
    }
}

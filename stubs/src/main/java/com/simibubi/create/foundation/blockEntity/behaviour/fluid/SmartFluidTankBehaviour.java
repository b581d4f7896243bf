// Stand-in for Create's SmartFluidTankBehaviour (6.0): a row of fluid tanks with a combined fluid handler.
package com.simibubi.create.foundation.blockEntity.behaviour.fluid;

import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;
import com.simibubi.create.foundation.blockEntity.behaviour.*;

import java.util.function.Consumer;

import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;

public class SmartFluidTankBehaviour extends BlockEntityBehaviour {
    public static final BehaviourType<SmartFluidTankBehaviour> INPUT = new BehaviourType<>("Input");
    public static final BehaviourType<SmartFluidTankBehaviour> OUTPUT = new BehaviourType<>("Output");

    private final BehaviourType<SmartFluidTankBehaviour> behaviourType;
    protected final TankSegment[] tanks;
    protected boolean insertionAllowed = true;
    private final IFluidHandler capability = new Handler();

    /**
     * The stub ignores enforceVariety and fills a single tank per call. Create passes the flag to
     * its combined fluid handler, which can spread one fill over several tanks.
     */
    public SmartFluidTankBehaviour(BehaviourType<SmartFluidTankBehaviour> type, SmartBlockEntity be, int tanks,
                                   int tankCapacity, boolean enforceVariety) {
        super(be);
        this.behaviourType = type;
        this.tanks = new TankSegment[tanks];
        for (int i = 0; i < tanks; i++) this.tanks[i] = new TankSegment(tankCapacity);
    }

    public SmartFluidTankBehaviour forbidInsertion() {
        insertionAllowed = false;
        return this;
    }

    public TankSegment[] getTanks() {
        return tanks;
    }

    /** The handler returns the tanks' own stacks, so changes to them land in the tanks. */
    public IFluidHandler getCapability() {
        return capability;
    }

    public void forEach(Consumer<TankSegment> action) {
        for (TankSegment tank : tanks) action.accept(tank);
    }

    /** Fills same-fluid tanks first, then an empty one; returns the amount taken. */
    public int fillInternal(FluidStack resource, boolean execute) {
        if (resource.isEmpty()) return 0;
        TankSegment target = null;
        for (TankSegment tank : tanks)
            if (target == null && !tank.fluid.isEmpty() && FluidStack.isSameFluidSameComponents(tank.fluid, resource)) target = tank;
        for (TankSegment tank : tanks)
            if (target == null && tank.fluid.isEmpty()) target = tank;
        if (target == null) return 0;
        int amount = Math.min(resource.getAmount(), target.capacity - target.fluid.getAmount());
        if (execute && amount > 0) {
            if (target.fluid.isEmpty()) target.fluid = resource.copyWithAmount(amount);
            else target.fluid.grow(amount);
            target.onFluidStackChanged();
        }
        return amount;
    }

    @Override
    public BehaviourType<?> getType() {
        return behaviourType;
    }

    public class TankSegment {
        protected FluidStack fluid = FluidStack.EMPTY;
        protected final int capacity;

        public TankSegment(int capacity) {
            this.capacity = capacity;
        }

        public FluidStack getFluid() {
            return fluid;
        }

        public void setFluid(FluidStack fluid) {
            this.fluid = fluid;
            onFluidStackChanged();
        }

        public int getCapacity() {
            return capacity;
        }

        public void onFluidStackChanged() {
            if (fluid.isEmpty()) fluid = FluidStack.EMPTY;
            blockEntity.notifyUpdate();
        }
    }

    private class Handler implements IFluidHandler {
        @Override
        public int getTanks() {
            return tanks.length;
        }

        @Override
        public FluidStack getFluidInTank(int tank) {
            return tanks[tank].fluid;
        }

        @Override
        public int fill(FluidStack resource, FluidAction action) {
            return insertionAllowed ? fillInternal(resource, action.execute()) : 0;
        }

        @Override
        public FluidStack drain(int maxDrain, FluidAction action) {
            for (TankSegment tank : tanks)
                if (!tank.fluid.isEmpty()) return drain(tank, maxDrain, action);
            return FluidStack.EMPTY;
        }

        private FluidStack drain(TankSegment tank, int maxDrain, FluidAction action) {
            FluidStack drained = tank.fluid.copyWithAmount(Math.min(maxDrain, tank.fluid.getAmount()));
            if (action.execute() && !drained.isEmpty()) {
                tank.fluid.shrink(drained.getAmount());
                tank.onFluidStackChanged();
            }
            return drained;
        }
    }
}

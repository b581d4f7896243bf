// Stand-in for Minecraft's Direction (1.21.1): the six block faces, with Axis and AxisDirection.
package net.minecraft.core;

import net.minecraft.util.StringRepresentable;

public enum Direction implements StringRepresentable {
    DOWN(Axis.Y, AxisDirection.NEGATIVE), UP(Axis.Y, AxisDirection.POSITIVE),
    NORTH(Axis.Z, AxisDirection.NEGATIVE), SOUTH(Axis.Z, AxisDirection.POSITIVE),
    WEST(Axis.X, AxisDirection.NEGATIVE), EAST(Axis.X, AxisDirection.POSITIVE);

    private final Axis axis;
    private final AxisDirection axisDirection;

    Direction(Axis axis, AxisDirection axisDirection) {
        this.axis = axis;
        this.axisDirection = axisDirection;
    }

    public Axis getAxis() { return axis; }
    public AxisDirection getAxisDirection() { return axisDirection; }
    public String getName() { return name().toLowerCase(java.util.Locale.ROOT); }

    @Override
    public String getSerializedName() { return getName(); }

    public int getStepX() { return axis == Axis.X ? axisDirection.getStep() : 0; }
    public int getStepY() { return axis == Axis.Y ? axisDirection.getStep() : 0; }
    public int getStepZ() { return axis == Axis.Z ? axisDirection.getStep() : 0; }

    public Direction getClockWise() {
        return switch (this) {
            case NORTH -> EAST;
            case EAST -> SOUTH;
            case SOUTH -> WEST;
            case WEST -> NORTH;
            default -> throw new IllegalStateException("Unable to get Y-rotated facing of " + this);
        };
    }

    public Direction getClockWise(Axis around) {
        if (axis == around) return this;
        return switch (around) {
            case X -> switch (this) { case DOWN -> SOUTH; case SOUTH -> UP; case UP -> NORTH; default -> DOWN; };
            case Z -> switch (this) { case DOWN -> WEST; case WEST -> UP; case UP -> EAST; default -> DOWN; };
            case Y -> getClockWise();
        };
    }

    @Override
    public String toString() {
        return getName();
    }

    public enum Axis implements StringRepresentable {
        X, Y, Z;

        public String getName() { return name().toLowerCase(java.util.Locale.ROOT); }

        @Override
        public String getSerializedName() { return getName(); }
    }

    public enum AxisDirection {
        POSITIVE(1), NEGATIVE(-1);

        private final int step;

        AxisDirection(int step) {
            this.step = step;
        }

        public int getStep() { return step; }
    }
}

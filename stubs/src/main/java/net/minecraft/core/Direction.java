// Stand-in for Minecraft's Direction (1.21.1): the six block faces, with Axis and AxisDirection.
package net.minecraft.core;

import com.mojang.serialization.Codec;
import net.minecraft.util.StringRepresentable;

import java.util.Iterator;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Stream;

public enum Direction implements StringRepresentable {
    DOWN("down", Axis.Y, AxisDirection.NEGATIVE),
    UP("up", Axis.Y, AxisDirection.POSITIVE),
    NORTH("north", Axis.Z, AxisDirection.NEGATIVE),
    SOUTH("south", Axis.Z, AxisDirection.POSITIVE),
    WEST("west", Axis.X, AxisDirection.NEGATIVE),
    EAST("east", Axis.X, AxisDirection.POSITIVE);

    public static final StringRepresentable.EnumCodec<Direction> CODEC = StringRepresentable.fromEnum(Direction::values);

    private final String name;
    private final Axis axis;
    private final AxisDirection axisDirection;

    Direction(String name, Axis axis, AxisDirection axisDirection) {
        this.name = name;
        this.axis = axis;
        this.axisDirection = axisDirection;
    }

    public Axis getAxis() { return axis; }
    public AxisDirection getAxisDirection() { return axisDirection; }
    public String getName() { return name; }

    @Override
    public String getSerializedName() { return name; }

    public int getStepX() { return axis == Axis.X ? axisDirection.getStep() : 0; }
    public int getStepY() { return axis == Axis.Y ? axisDirection.getStep() : 0; }
    public int getStepZ() { return axis == Axis.Z ? axisDirection.getStep() : 0; }

    public Vec3i getNormal() {
        return new Vec3i(getStepX(), getStepY(), getStepZ());
    }

    public static Direction get(AxisDirection axisDirection, Axis axis) {
        for (Direction d : values()) if (d.axis == axis && d.axisDirection == axisDirection) return d;
        throw new IllegalArgumentException("No such direction: " + axisDirection + " " + axis);
    }

    public static Direction fromAxisAndDirection(Axis axis, AxisDirection axisDirection) {
        return get(axisDirection, axis);
    }

    public Direction getOpposite() {
        return get(axisDirection.opposite(), axis);
    }

    /** Clockwise around the Y axis, seen from above. */
    public Direction getClockWise() {
        return switch (this) {
            case NORTH -> EAST;
            case EAST -> SOUTH;
            case SOUTH -> WEST;
            case WEST -> NORTH;
            default -> throw new IllegalStateException("Unable to get Y-rotated facing of " + this);
        };
    }

    /** Clockwise around the given axis; a direction along that axis stays. */
    public Direction getClockWise(Axis around) {
        if (axis == around) return this;
        return switch (around) {
            case X -> switch (this) { case DOWN -> SOUTH; case SOUTH -> UP; case UP -> NORTH; default -> DOWN; };
            case Z -> switch (this) { case DOWN -> WEST; case WEST -> UP; case UP -> EAST; default -> DOWN; };
            case Y -> getClockWise();
        };
    }

    public Direction getCounterClockWise() {
        return getClockWise().getOpposite();
    }

    public static Direction byName(String name) {
        for (Direction d : values()) if (d.name.equals(name)) return d;
        return null;
    }

    public static Stream<Direction> stream() {
        return Stream.of(values());
    }

    @Override
    public String toString() {
        return name;
    }

    public enum Axis implements StringRepresentable, Predicate<Direction> {
        X("x"), Y("y"), Z("z");

        public static final StringRepresentable.EnumCodec<Axis> CODEC = StringRepresentable.fromEnum(Axis::values);
        private final String name;

        Axis(String name) {
            this.name = name;
        }

        public String getName() { return name; }

        @Override
        public String getSerializedName() { return name; }

        public boolean isVertical() { return this == Y; }
        public boolean isHorizontal() { return this != Y; }

        public int choose(int x, int y, int z) {
            return switch (this) { case X -> x; case Y -> y; case Z -> z; };
        }

        public double choose(double x, double y, double z) {
            return switch (this) { case X -> x; case Y -> y; case Z -> z; };
        }

        @Override
        public boolean test(Direction d) {
            return d != null && d.getAxis() == this;
        }
    }

    public enum AxisDirection {
        POSITIVE(1), NEGATIVE(-1);

        private final int step;

        AxisDirection(int step) {
            this.step = step;
        }

        public int getStep() { return step; }

        public AxisDirection opposite() {
            return this == POSITIVE ? NEGATIVE : POSITIVE;
        }
    }

    public enum Plane implements Iterable<Direction>, Predicate<Direction> {
        HORIZONTAL(NORTH, EAST, SOUTH, WEST), VERTICAL(UP, DOWN);

        private final List<Direction> faces;

        Plane(Direction... faces) {
            this.faces = List.of(faces);
        }

        @Override
        public Iterator<Direction> iterator() { return faces.iterator(); }

        public Stream<Direction> stream() { return faces.stream(); }

        @Override
        public boolean test(Direction d) { return faces.contains(d); }
    }
}

/*
 * Defines Mechanical Arm interaction point types for the drying rack and the grow pot. Each Type
 * pairs a block-entity test with a factory for its item handler. The arm point asks for a handler
 * whenever it needs one, and the handler is built fresh from the block entity currently at the
 * position. If that block entity no longer matches, the point returns no handler.
 */
package net.mivivan.createsmokeleaf.arm;

import com.simibubi.create.content.kinetics.mechanicalArm.ArmBlockEntity;
import com.simibubi.create.content.kinetics.mechanicalArm.ArmInteractionPoint;
import com.simibubi.create.content.kinetics.mechanicalArm.ArmInteractionPointType;

import java.util.function.Function;
import java.util.function.Predicate;

import net.mivivan.smokeleaf.block.entity.DryingRackBlockEntity;
import net.mivivan.smokeleaf.block.entity.GrowPotBlockEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.items.IItemHandler;

import org.jetbrains.annotations.Nullable;

/** Mechanical Arm interaction point types for the drying rack and the grow
 * pot, each backed by its own item handler. */
public final class SmokeleafArmPoints {
    private SmokeleafArmPoints() {}

    /**
     * Each call builds a new Type instance.
     */
    public static ArmInteractionPointType dryingRack() {
        return new Type(be -> be instanceof DryingRackBlockEntity,
                be -> new DryingRackArmHandler((DryingRackBlockEntity) be));
    }

    public static ArmInteractionPointType growPot() {
        return new Type(be -> be instanceof GrowPotBlockEntity,
                be -> new GrowPotArmHandler((GrowPotBlockEntity) be));
    }

    /**
     * matches decides which block entity a position must hold; handler builds the item handler
     * from that block entity.
     */
    private static final class Type extends ArmInteractionPointType {
        private final Predicate<BlockEntity> matches;
        private final Function<BlockEntity, IItemHandler> handler;

        Type(Predicate<BlockEntity> matches, Function<BlockEntity, IItemHandler> handler) {
            this.matches = matches;
            this.handler = handler;
        }

        @Override
        public boolean canCreatePoint(Level level, BlockPos pos, BlockState state) {
            // getBlockEntity can return null, and because both predicates use instanceof, a null
            // block entity makes the test fail.
            return matches.test(level.getBlockEntity(pos));
        }

        @Nullable
        @Override
        public ArmInteractionPoint createPoint(Level level, BlockPos pos, BlockState state) {
            return new Point(this, level, pos, state);
        }

        @Override
        public int getPriority() {
            return 10;
        }
    }

    private static final class Point extends ArmInteractionPoint {
        Point(Type type, Level level, BlockPos pos, BlockState state) {
            super(type, level, pos, state);
        }

        @Nullable
        @Override
        protected IItemHandler getHandler(ArmBlockEntity armBlockEntity) {
            // The block entity is looked up and tested on every call, so a broken or replaced
            // block returns null instead of a stale handler. For the grow pot, building a handler
            // here also triggers its harvest step.
            BlockEntity be = level.getBlockEntity(pos);
            Type type = (Type) this.type;
            return be != null && type.matches.test(be) ? type.handler.apply(be) : null;
        }
    }
}

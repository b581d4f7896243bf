// Stand-in for Minecraft's GameTestHelper (1.21.1): a test's view of the level at its origin, plus its pass/wait state.
package net.minecraft.gametest.framework;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.*;
import org.jetbrains.annotations.Nullable;

public class GameTestHelper {
    private static final int SIZE = 8;
    private final ServerLevel level;
    private final BlockPos origin;
    private final List<Delayed> delayed = new ArrayList<>();
    private long tick;
    private boolean succeeded;
    @Nullable private Runnable successCondition;

    private record Delayed(long at, Runnable task) {
    }

    public GameTestHelper(ServerLevel level, BlockPos origin) {
        this.level = level;
        this.origin = origin.immutable();
    }

    public ServerLevel getLevel() {
        return level;
    }

    /**
     * Adds the relative position to the origin with no rotation, while Minecraft's helper also
     * turns it by the test's rotation around the structure block.
     */
    public BlockPos absolutePos(BlockPos relative) {
        return origin.offset(relative.getX(), relative.getY(), relative.getZ());
    }

    public Vec3 absoluteVec(Vec3 relative) {
        return relative.add(origin.getX(), origin.getY(), origin.getZ());
    }

    public void setBlock(BlockPos pos, Block block) {
        setBlock(pos, block.defaultBlockState());
    }

    public void setBlock(BlockPos pos, BlockState state) {
        level.setBlock(absolutePos(pos), state, Block.UPDATE_ALL);
    }

    public BlockState getBlockState(BlockPos pos) {
        return level.getBlockState(absolutePos(pos));
    }

    @SuppressWarnings("unchecked")
    public <T extends BlockEntity> T getBlockEntity(BlockPos pos) {
        return (T) level.getBlockEntity(absolutePos(pos));
    }

    /**
     * If creation fails this throws GameTestAssertException, and spawned mobs are not made
     * persistent here, whereas Minecraft throws NullPointerException and marks spawned mobs
     * persistent.
     */
    public <E extends Entity> E spawn(EntityType<E> type, BlockPos pos) {
        E entity = type.create(level);
        if (entity == null) throw new GameTestAssertException("Failed to create entity " + type);
        BlockPos abs = absolutePos(pos);
        entity.setPos(abs.getX() + 0.5, abs.getY(), abs.getZ() + 0.5);
        level.addFreshEntity(entity);
        return entity;
    }

    public <T extends Entity> List<T> getEntities(EntityType<T> type) {
        AABB bounds = new AABB(origin.getX() - 1, origin.getY() - 1, origin.getZ() - 1,
                origin.getX() + SIZE, origin.getY() + SIZE, origin.getZ() + SIZE);
        List<T> found = new ArrayList<>();
        for (Entity entity : level.getEntitiesOfClass(Entity.class, bounds)) {
            if (entity.getType() == type) {
                @SuppressWarnings("unchecked") T typed = (T) entity;
                found.add(typed);
            }
        }
        return found;
    }

    public void assertTrue(boolean condition, String message) {
        if (!condition) throw new GameTestAssertException(message);
    }

    public void assertFalse(boolean condition, String message) {
        if (condition) throw new GameTestAssertException(message);
    }

    public void assertBlockPresent(Block block, BlockPos pos) {
        BlockState state = getBlockState(pos);
        if (!state.is(block)) throw new GameTestAssertException("Expected " + block + " at " + pos + ", got " + state.getBlock());
    }

    public void succeed() {
        this.succeeded = true;
    }

    /**
     * A condition that keeps throwing is retried on each tick with no limit here, while
     * Minecraft's helper fails the test once its timeout passes.
     */
    public void succeedWhen(Runnable condition) {
        this.successCondition = condition;
    }

    public void runAfterDelay(long ticks, Runnable task) {
        delayed.add(new Delayed(tick + ticks, task));
    }


    public boolean hasSucceeded() {
        return succeeded;
    }

    public void tick() {
        tick++;
        for (Delayed task : List.copyOf(delayed)) {
            if (task.at() <= tick) {
                delayed.remove(task);
                task.task().run();
            }
        }
        if (!succeeded && successCondition != null) {
            try {
                successCondition.run();
                succeeded = true;
            } catch (GameTestAssertException notYet) {
            }
        }
    }
}

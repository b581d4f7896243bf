// Stand-in for Jade's BlockAccessor: the looked-at block; plain, called members only.
package snownee.jade.api;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import org.jetbrains.annotations.Nullable;

public interface BlockAccessor {
    Level getLevel();

    BlockPos getPosition();

    @Nullable
    BlockEntity getBlockEntity();
}

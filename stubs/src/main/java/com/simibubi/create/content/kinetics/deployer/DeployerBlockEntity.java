// Stand-in for Create's DeployerBlockEntity (6.0): a deployer and the fake player whose hand holds its item.
package com.simibubi.create.content.kinetics.deployer;

import com.simibubi.create.content.kinetics.base.KineticBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.*;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.util.FakePlayerFactory;

public class DeployerBlockEntity extends KineticBlockEntity {
    protected ServerPlayer player;

    public DeployerBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    @Override
    public void initialize() {
        super.initialize();
        // Unlike Create's per-deployer fake player, all deployers in a level share one here.
        if (player == null && getLevel() instanceof ServerLevel level) player = FakePlayerFactory.getMinecraft(level);
    }

    public ServerPlayer getPlayer() {
        if (player == null) initialize();
        return player;
    }
}

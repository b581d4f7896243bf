/*
 * Runs a staged server load test driven by tick events: the Pre listener stamps a start time, and
 * the Post listener turns that into the tick's duration and advances a phase state machine held in
 * static fields. WAIT prepares players, BASELINE measures the empty world and then builds the
 * machine grid, and each later phase refills the machines on fixed tick intervals. measure()
 * collects per-tick durations, reports statistics once the phase length is reached, and then runs
 * a callback that calls next() to reset the counters. The refill methods reuse the positions
 * recorded by build(), so build() must run first.
 */
package net.mivivan.createsmokeleaf.gametest;

import com.simibubi.create.AllBlocks;
import com.simibubi.create.AllItems;
import com.simibubi.create.content.kinetics.millstone.MillstoneBlockEntity;
import com.simibubi.create.content.kinetics.motor.CreativeMotorBlockEntity;
import com.simibubi.create.content.processing.basin.BasinBlockEntity;
import com.simibubi.create.content.processing.burner.BlazeBurnerBlock;
import com.simibubi.create.content.processing.burner.BlazeBurnerBlockEntity;
import com.simibubi.create.foundation.item.SmartInventory;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.mivivan.createsmokeleaf.CreateSmokeleaf;
import net.mivivan.smokeleaf.component.ModDataComponentTypes;
import net.mivivan.smokeleaf.strain.StrainItemFactory;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;

/**
 * Performance harness: builds an exaggerated slice of a drug factory (rows of Encased Fans,
 * Millstones and Mechanical Presses/Basins far more concentrated than any sane base) and measures
 * server tick times (mean, median, p95, worst) per phase:
 *
 * BASELINE (nothing built yet, 300 ticks) -> PLAIN (rig fed with cheap vanilla/Create items)
 * -> SMOKELEAF (same rig, Smokeleaf items moving through it), each preceded by a warmup.
 *
 * Machines are refilled periodically with freshly generated items. Output goes to
 * the server log (prefix LOADTEST) and to chat for all players.
 */
public final class LoadTest {
    /**
     * The grid uses rows of 10 spaced 4 blocks apart in x: fans take z 0 to 27 (3 apart),
     * millstones start at z 32, and the 60 presses sit at z 64 to 84 (4 apart).
     */
    private static final int FANS = 100, MILLSTONES = 100, PRESSES = 60;

    // ticks of unmeasured running before each measured phase, and length of a measured phase
    private static final int WARMUP = 200, MEASURE = 600;

    /**
     * The switch in tick() has no DONE case, so once finished the listener only keeps counting
     * phaseTicks.
     */
    private enum Phase {WAIT, BASELINE, PLAIN_WARMUP, PLAIN, SMOKELEAF_WARMUP, SMOKELEAF, DONE}

    private static Phase phase = Phase.WAIT;
    /**
     * Incremented before the switch, so the first tick after next() sees 1, which the refill
     * modulo checks and the "> 1" counting guards rely on.
     */
    private static int phaseTicks;
    /**
     * tickStart is written by the Pre listener; phaseNanos and worstTick are summed and maximised
     * by measure() and zeroed by next().
     */
    private static long tickStart, phaseNanos, worstTick;
    private static final List<Long> tickNanos = new ArrayList<>();
    private static BlockPos origin;
    /**
     * Filled only by build() and read on every refill.
     */
    private static final List<BlockPos> fans = new ArrayList<>(), millstones = new ArrayList<>(), basins = new ArrayList<>();

    // SMOKELEAF-phase work accounting
    private static int dried, milled, oil;

    private LoadTest() {
    }

    public static void register() {
        // Without this system property no listener is registered; the value "player" also makes
        // WAIT wait for a player, and any other value starts after 100 ticks.
        String mode = System.getProperty("create_smokeleaf.loadTest");
        if (mode == null) return;
        // The duration is Post minus Pre, so work done inside the Post handler itself (building,
        // refilling) falls outside that tick's measurement.
        NeoForge.EVENT_BUS.addListener((ServerTickEvent.Pre e) -> tickStart = System.nanoTime());
        NeoForge.EVENT_BUS.addListener((ServerTickEvent.Post e) -> tick(e.getServer(), "player".equals(mode)));
    }

    private static void tick(MinecraftServer server, boolean waitForPlayer) {
        long nanos = System.nanoTime() - tickStart;
        ServerLevel level = server.overworld();
        phaseTicks++;

        switch (phase) {
            case WAIT -> {
                // Iterates a copy because respawning replaces the player in the live list.
                for (ServerPlayer player : List.copyOf(server.getPlayerList().getPlayers()))
                    if (player.isDeadOrDying()) server.getPlayerList().respawn(player, false, Entity.RemovalReason.KILLED);
                List<ServerPlayer> players = server.getPlayerList().getPlayers();
                // Needs at least 100 ticks in WAIT; in player mode the first player must also have
                // existed for more than 200 ticks.
                if (phaseTicks >= 100 && (!waitForPlayer || (!players.isEmpty() && players.getFirst().tickCount > 200))) {
                    origin = level.getSharedSpawnPos().atY(150);
                    players.forEach(p -> {
                        p.setGameMode(GameType.CREATIVE);
                        p.getAbilities().flying = true;
                        p.onUpdateAbilities();
                        // Puts players about 14 blocks above the rig near its middle column, with
                        // yaw 0 facing +z along the rows and pitch 40 looking down.
                        p.teleportTo(level, origin.getX() + 18.5, origin.getY() + 14, origin.getZ() - 10, 0, 40);
                    });
                    next(server, Phase.BASELINE);
                }
            }
            // build() runs in the Post handler of the 300th baseline tick, after that tick was
            // recorded, so its cost is counted in no phase.
            case BASELINE -> measure(server, nanos, () -> {
                build(level);
                next(server, Phase.PLAIN_WARMUP);
            });
            case PLAIN_WARMUP, SMOKELEAF_WARMUP -> {
                refill(level, phase == Phase.SMOKELEAF_WARMUP);
                // Warmups refill like the measured phases but record nothing, then hand over after
                // WARMUP ticks.
                if (phaseTicks >= WARMUP) next(server, phase == Phase.PLAIN_WARMUP ? Phase.PLAIN : Phase.SMOKELEAF);
            }
            case PLAIN -> {
                refill(level, false);
                measure(server, nanos, () -> next(server, Phase.SMOKELEAF_WARMUP));
            }
            case SMOKELEAF -> {
                refill(level, true);
                measure(server, nanos, () -> {
                    // A last collection counts what the phase made since its last refill.
                    refillFans(level, true);
                    // Both refills run with phaseTicks at 600, so they pass the counting guard and
                    // collect the output left since the last refill.
                    refillMachines(level, true);
                    log(server, "work done during Smokeleaf phase: %d buds dried by fans, %d weed milled, %d mB oil compacted", dried, milled, oil);
                    next(server, Phase.DONE);
                    log(server, "done");
                });
            }
        }
    }

    private static void next(MinecraftServer server, Phase to) {
        phase = to;
        phaseTicks = 0;
        phaseNanos = worstTick = 0;
        tickNanos.clear();
        log(server, "phase %s", to);
    }

    private static void measure(MinecraftServer server, long nanos, Runnable after) {
        phaseNanos += nanos;
        worstTick = Math.max(worstTick, nanos);
        tickNanos.add(nanos);
        // BASELINE is fixed at 300 ticks; every other measured phase lasts MEASURE ticks.
        int length = phase == Phase.BASELINE ? 300 : MEASURE;
        if (phaseTicks < length) return;

        // measure() runs on every tick of the phase, so the sample count equals phaseTicks: with
        // 600 samples the median is index 300 and p95 is index 570; for the baseline these are 150
        // and 285.
        List<Long> sorted = new ArrayList<>(tickNanos);
        sorted.sort(null);
        log(server, "%s: mean %.2f ms/tick, median %.2f, p95 %.2f, worst %.2f over %d ticks",
                phase, phaseNanos / 1e6 / phaseTicks, sorted.get(sorted.size() / 2) / 1e6,
                sorted.get(sorted.size() * 95 / 100) / 1e6, worstTick / 1e6, phaseTicks);
        after.run();
    }

    private static void log(MinecraftServer server, String format, Object... args) {
        // Each line is both logged and sent to every player as a system message.
        String text = "LOADTEST " + String.format(format, args);
        CreateSmokeleaf.LOGGER.info(text);
        server.getPlayerList().broadcastSystemMessage(Component.literal(text), false);
    }

    private static void build(ServerLevel level) {
        int width = 40, depth = 130;
        // Shift binds looser than subtraction, so this is (x - 8) >> 4; with origin x = 0 the
        // forced chunks run from -1 to 3, covering the rig plus an 8-block margin.
        for (int cx = origin.getX() - 8 >> 4; cx <= (origin.getX() + width + 8) >> 4; cx++)
            for (int cz = origin.getZ() - 8 >> 4; cz <= (origin.getZ() + depth + 8) >> 4; cz++)
                level.setChunkForced(cx, cz, true);
        // Clears x -2 to 41 and z -2 to 129 between y 0 and 5, laying a floor at y -1.
        for (int x = -2; x < width + 2; x++)
            for (int z = -2; z < depth; z++) {
                // UPDATE_CLIENTS only syncs to clients, for a cheap clear. Machines below use UPDATE_ALL
                // so neighbours update.
                level.setBlock(origin.offset(x, -1, z), Blocks.SMOOTH_STONE.defaultBlockState(), Block.UPDATE_CLIENTS);
                for (int y = 0; y < 6; y++)
                    level.setBlock(origin.offset(x, y, z), Blocks.AIR.defaultBlockState(), Block.UPDATE_CLIENTS);
            }

        for (int i = 0; i < FANS; i++) {
            BlockPos motor = origin.offset((i % 10) * 4, 0, (i / 10) * 3);
            motor(level, motor, Direction.EAST);
            level.setBlock(motor.east(), AllBlocks.ENCASED_FAN.getDefaultState().setValue(BlockStateProperties.FACING, Direction.EAST), Block.UPDATE_ALL);
            level.setBlock(motor.east(4), Blocks.GLASS.defaultBlockState(), Block.UPDATE_ALL);
            // The recorded spot is two blocks past the fan, with glass one block beyond it to
            // bound the test area.
            fans.add(motor.east(3));
        }
        for (int i = 0; i < MILLSTONES; i++) {
            BlockPos motor = origin.offset((i % 10) * 4, 0, 32 + (i / 10) * 3);
            // Each millstone is driven from the motor directly below it.
            motor(level, motor, Direction.UP);
            level.setBlock(motor.above(), AllBlocks.MILLSTONE.getDefaultState(), Block.UPDATE_ALL);
            millstones.add(motor.above());
        }
        for (int i = 0; i < PRESSES; i++) {
            BlockPos burner = origin.offset((i % 10) * 4, 0, 64 + (i / 10) * 4);
            level.setBlock(burner, AllBlocks.BLAZE_BURNER.getDefaultState().setValue(BlazeBurnerBlock.HEAT_LEVEL, BlazeBurnerBlock.HeatLevel.KINDLED), Block.UPDATE_ALL);
            if (level.getBlockEntity(burner) instanceof BlazeBurnerBlockEntity be) be.isCreative = true;
            level.setBlock(burner.above(), AllBlocks.BASIN.getDefaultState(), Block.UPDATE_ALL);
            // The press sits two blocks above the basin and is driven by a motor on its north side
            // that faces it.
            BlockPos press = burner.above(3);
            level.setBlock(press, AllBlocks.MECHANICAL_PRESS.getDefaultState().setValue(BlockStateProperties.HORIZONTAL_FACING, Direction.NORTH), Block.UPDATE_ALL);
            motor(level, press.north(), Direction.SOUTH);
            basins.add(burner.above());
        }
    }

    private static void motor(ServerLevel level, BlockPos pos, Direction facing) {
        BlockState state = AllBlocks.CREATIVE_MOTOR.getDefaultState().setValue(BlockStateProperties.FACING, facing);
        level.setBlock(pos, state, Block.UPDATE_ALL);
        // Each motor spins at 128; the check skips the speed if the block entity is not a creative
        // motor.
        if (level.getBlockEntity(pos) instanceof CreativeMotorBlockEntity motor)
            motor.generatedSpeed.setValue(128);
    }

    private static void refill(ServerLevel level, boolean smokeleaf) {
        // Because phaseTicks starts at 1, both refills fire on a phase's first tick; fans then
        // refill at 201 and 401, and machines every 40 ticks (41, 81, ...).
        if (phaseTicks % 200 == 1) refillFans(level, smokeleaf);
        if (phaseTicks % 40 == 1) refillMachines(level, smokeleaf);
    }

    private static void refillFans(ServerLevel level, boolean smokeleaf) {
        for (BlockPos pos : fans) {
            // Looks at the 3x3x3 box around the recorded spot.
            for (ItemEntity item : level.getEntitiesOfClass(ItemEntity.class, new AABB(pos).inflate(1))) {
                // Only dried items count, and only in the measured SMOKELEAF phase after its first
                // tick, which collects the warmup's output. Every item near the fan is then
                // discarded, counted or not.
                if (Boolean.TRUE.equals(item.getItem().get(ModDataComponentTypes.DRY.get())))
                    dried += (smokeleaf && phase == Phase.SMOKELEAF && phaseTicks > 1 ? item.getItem().getCount() : 0);
                item.discard();
            }
            // Drops two stacks of 8 per fan.
            for (int n = 0; n < 2; n++)
                spawn(level, pos, smokeleaf ? copies(() -> StrainItemFactory.bud("og_kush"), 8) : new ItemStack(Items.COBBLESTONE, 8));
        }
    }

    private static void refillMachines(ServerLevel level, boolean smokeleaf) {
        for (BlockPos pos : millstones) {
            if (!(level.getBlockEntity(pos) instanceof MillstoneBlockEntity mill)) continue;
            for (int slot = 0; slot < mill.outputInv.getSlots(); slot++) {
                // Output counts only in the measured Smokeleaf phase; every slot is emptied either
                // way.
                if (smokeleaf && phase == Phase.SMOKELEAF && phaseTicks > 1) milled += mill.outputInv.getStackInSlot(slot).getCount();
                mill.outputInv.setStackInSlot(slot, ItemStack.EMPTY);
            }
            // Replaces the input slot with a fresh 16-item stack instead of topping it up.
            mill.inputInv.setStackInSlot(0, smokeleaf ? copies(() -> StrainItemFactory.bud("og_kush"), 16) : new ItemStack(Items.WHEAT, 16));
        }
        int i = 0;
        for (BlockPos pos : basins) {
            if (!(level.getBlockEntity(pos) instanceof BasinBlockEntity basin)) continue;
            for (var tank : basin.getTanks()) {
                // Drains every tank fully, but only the second tank's amount is added to oil.
                FluidStack drained = tank.getCapability().drain(Integer.MAX_VALUE, IFluidHandler.FluidAction.EXECUTE);
                if (smokeleaf && phase == Phase.SMOKELEAF && phaseTicks > 1 && tank == basin.getTanks().getSecond()) oil += drained.getAmount();
            }
            // Clears all of the basin's inventories after draining, discarding any uncounted
            // leftovers before the new input goes in.
            basin.getInvs().forEach(SmartInventory::clearContent);
            SmartInventory input = basin.getInvs().getFirst();
            if (!smokeleaf) {
                input.insertItem(0, new ItemStack(Items.EGG, 4), false);
                input.insertItem(1, new ItemStack(Items.SUGAR, 4), false);
                input.insertItem(2, AllItems.CINDER_FLOUR.asStack(4), false);
                continue;
            }
            // i advances only for Smokeleaf basins that have a block entity, so the first such
            // basin gets weed, the second extract, and so on.
            if (i++ % 2 == 0)
                input.insertItem(0, copies(() -> StrainItemFactory.weed("og_kush"), 4), false);
            else
                input.insertItem(0, copies(() -> StrainItemFactory.extract("og_kush"), 4), false);
        }
    }

    private static ItemStack copies(Supplier<ItemStack> factory, int count) {
        // Builds one stack from the factory and copies it at the requested count.
        return factory.get().copyWithCount(count);
    }

    private static void spawn(ServerLevel level, BlockPos pos, ItemStack stack) {
        ItemEntity item = new ItemEntity(level, pos.getX() + 0.5, pos.getY() + 0.2, pos.getZ() + 0.5, stack, 0, 0, 0);
        // The maximum pickup delay keeps the nearby creative players from collecting the test
        // items.
        item.setPickUpDelay(Short.MAX_VALUE);
        level.addFreshEntity(item);
    }

}

/*
 * Runs client-side checks against the client that StandInLauncher starts once in the static
 * initializer; every test shares it through MC. The tests cover item tints, strain tooltips and
 * names, hemp casing connected textures, Ponder scene texts, the FPS log and the Jade basin
 * tooltip. Two tests set MC.level to null and restore it, so the order of their steps matters.
 */
package net.mivivan.createsmokeleaf.client;

import static net.mivivan.smokeleaf.item.ModItems.*;
import static org.junit.jupiter.api.Assertions.*;

import com.simibubi.create.*;
import com.simibubi.create.content.decoration.encasing.EncasedCTBehaviour;
import com.simibubi.create.content.kinetics.simpleRelays.encased.*;
import com.simibubi.create.content.processing.basin.BasinBlockEntity;
import com.simibubi.create.foundation.block.connected.CTModel;

import java.io.*;
import java.util.*;

import net.createmod.ponder.foundation.PonderIndex;
import net.mivivan.createsmokeleaf.registry.*;
import net.mivivan.createsmokeleaf.strain.StrainTransfer;
import net.mivivan.smokeleaf.component.DNAContents;
import net.mivivan.smokeleaf.fluid.ModFluids;
import net.mivivan.smokeleaf.item.custom.DNAStrandItem;
import net.mivivan.smokeleaf.strain.*;
import net.minecraft.client.Minecraft;
import net.minecraft.core.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.locale.Language;
import net.minecraft.world.item.*;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.neoforged.fml.loading.StandInLauncher;
import net.neoforged.neoforge.client.event.RecipesUpdatedEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.fluids.FluidStack;
import org.junit.jupiter.api.Test;
import snownee.jade.impl.WailaClientRegistration;

/** The client side as the host starts it: tints, tooltips, connected textures, Ponder, the FPS log and Jade. */
public class ClientTest {
    private static final Minecraft MC;

    static {
        StandInLauncher.start();
        MC = Minecraft.getInstance();
    }

    /** What is logged while the client ticks. */
    public static String log(int ticks) {
        // Only System.err is captured, for the given number of client ticks. It is restored
        // afterwards and the captured text is returned.
        PrintStream err = System.err;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setErr(new PrintStream(out, true));
        for (int i = 0; i < ticks; i++) MC.tick();
        System.setErr(err);
        return out.toString();
    }

    @Test
    void seedPacketAndTeaTakeTheStrainColour() {
        var packet = StrainItemFactory.create(ModItems.SEED_PACKET.get(), "og_kush");
        var tea = StrainItemFactory.create(ModItems.INFUSED_TEA.get(), "og_kush");
        var strain = StrainUtil.getStrain(packet);
        var colors = MC.getItemColors();
        // Tint index 1 of a strain packet is its effective seeds colour, and of a strain tea its
        // strain colour, each made opaque by OR-ing in 0xFF000000. Index 0 gives -1, and a packet
        // without a strain gets a fixed colour.
        assertEquals(List.of(0xFF000000 | strain.seedsColorArgbEffective(), 0xFF000000 | strain.colorArgb(), -1, 0xFF8DB360),
                List.of(colors.getColor(packet, 1), colors.getColor(tea, 1), colors.getColor(packet, 0),
                        colors.getColor(new ItemStack(ModItems.SEED_PACKET.get()), 1)));
    }

    @Test
    void tooltipsAndNamesShowTheStrain() {
        var bag = StrainItemFactory.create(GENERIC_BAG.get(), "og_kush");
        String name = StrainUtil.getStrain(bag).displayName();
        assertTrue(bag.getTooltipLines(null).get(1).getString().startsWith(name + " · THC"));
        assertEquals(name + " Seed Packet", StrainItemFactory.create(ModItems.SEED_PACKET.get(), "og_kush").getHoverName().getString());
        var strand = new ItemStack(DNA_STRAND.get());
        DNAStrandItem.setContents(strand, new DNAContents(new ItemStack(Items.PHANTOM_MEMBRANE),
                new ItemStack(Items.SUGAR), new ItemStack(Items.NETHER_WART)));
        var level = MC.level;
        // The strand is read first with no level, then with the level restored but before the next
        // RecipesUpdatedEvent, and both reads must say no known strain. Only after the second
        // event must it name ghost_train.
        NeoForge.EVENT_BUS.post(new RecipesUpdatedEvent());
        MC.level = null;
        String unknown = strand.getTooltipLines(null).get(1).getString();
        MC.level = level;
        assertEquals(List.of("Sequences no known strain", unknown), List.of(unknown, strand.getTooltipLines(null).get(1).getString()));
        NeoForge.EVENT_BUS.post(new RecipesUpdatedEvent());
        assertEquals("Sequences " + StrainRegistry.get("ghost_train").orElseThrow().displayName(),
                strand.getTooltipLines(null).get(1).getString());
    }

    @Test
    void hempCasingConnectsByItsRules() {
        var casing = ModBlocks.HEMP_CASING.get().defaultBlockState();
        var shaft = ModBlocks.HEMP_ENCASED_SHAFT.get().defaultBlockState().setValue(EncasedShaftBlock.AXIS, Direction.Axis.Y);
        var cog = ModBlocks.HEMP_ENCASED_COGWHEEL.get().defaultBlockState().setValue(EncasedCogwheelBlock.AXIS, Direction.Axis.X)
                .setValue(EncasedCogwheelBlock.TOP_SHAFT, false).setValue(EncasedCogwheelBlock.BOTTOM_SHAFT, true);
        // The casing's connected-texture behaviour is taken from the model that Create's
        // MODEL_SWAPPER holds for it, applied to null.
        var ct = (EncasedCTBehaviour) ((CTModel) CreateClient.MODEL_SWAPPER.getCustomBlockModels().get(ModBlocks.HEMP_CASING.getId())
                .apply(null)).behaviour;
        // In call order: casing joins a Y-axis shaft to the north but not up, and an X-axis cog
        // with only a bottom shaft joins casing to the east but not to the west or north.
        assertEquals(List.of(true, false, true, false, false), List.of(ct.connectsTo(casing, shaft, Direction.NORTH),
                ct.connectsTo(casing, shaft, Direction.UP), ct.connectsTo(cog, casing, Direction.EAST),
                ct.connectsTo(cog, casing, Direction.WEST), ct.connectsTo(cog, casing, Direction.NORTH)));
    }

    @Test
    void ponderScenesBuildWithTheirLangTexts() {
        Map<String, String> texts = new HashMap<>();
        for (ItemLike item : List.<ItemLike>of(GENERIC_BUD.get(), GENERIC_EXTRACT.get(), GUMMY_MOLD.get(), DNA_STRAND.get(),
                JOINT.get(), net.mivivan.smokeleaf.block.ModBlocks.GROW_POT.get()))
            PonderIndex.getScenes(BuiltInRegistries.ITEM.getKey(item.asItem())).forEach(scene -> texts.putAll(scene.lang()));
        // Seven headers are seven scenes from six items. The 24 keys are those 7 headers plus 17
        // texts (3+3+2+2+3+2+2).
        assertEquals(7, texts.keySet().stream().filter(key -> key.endsWith(".header")).count());
        assertEquals(24, texts.size());
        // Each default text must equal the loaded language entry for its key.
        texts.forEach((key, text) -> assertEquals(text, Language.getInstance().getOrDefault(key)));
    }

    @Test
    void fpsLogEveryTwentyClientTicksWithALevel() {
        // The property is set and DevFpsLog registered only when the property is not already true,
        // so the log is registered at most once here.
        if (!Boolean.getBoolean("create_smokeleaf.fpsLog")) {
            System.setProperty("create_smokeleaf.fpsLog", "true");
            DevFpsLog.register();
        }
        var level = MC.level;
        MC.level = null;
        assertFalse(log(40).contains("FPSLOG"));
        MC.level = level;
        String log = log(60);
        // With a level, 60 ticks at one report per 20 ticks give three reports, so splitting on
        // "FPSLOG fps=" yields 4 pieces; the 40 ticks without a level give none.
        assertEquals(4, log.split("FPSLOG fps=").length, log);
        assertFalse(log.substring(log.lastIndexOf("FPSLOG")).startsWith("FPSLOG fps=0 "), log);
    }

    /** Looking at a basin: one line per strain oil in its tanks. */
    @Test
    void jadeShowsABasinsStrainOils() {
        BlockPos pos = new BlockPos(3, 70, 3);
        MC.level.setBlock(pos, AllBlocks.BASIN.getDefaultState(), Block.UPDATE_ALL);
        // One 250 mB fill of liquified extract per strain goes into the basin's first tank. The
        // tooltip must then have two lines, and the second names ghost_train followed by " (THC".
        var tanks = ((BasinBlockEntity) MC.level.getBlockEntity(pos)).getTanks().getFirst().getCapability();
        for (String strain : List.of("og_kush", "ghost_train"))
            tanks.fill(StrainTransfer.liquify(StrainItemFactory.extract(strain), new FluidStack(
                    ModFluids.SOURCE_UNIDENTIFIED_MIXTURE_FLUID.get(), 250), null), net.neoforged.neoforge.fluids.capability.IFluidHandler.FluidAction.EXECUTE);
        var lines = WailaClientRegistration.INSTANCE.tooltip(MC.level, pos);
        assertEquals(2, lines.size(), lines.toString());
        assertTrue(lines.get(1).getString().contains(StrainRegistry.get("ghost_train").orElseThrow().displayName() + " (THC"));
    }
}

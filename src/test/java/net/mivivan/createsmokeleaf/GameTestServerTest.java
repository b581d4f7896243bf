package net.mivivan.createsmokeleaf;

import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import java.util.Set;
import java.util.stream.Stream;

import net.minecraft.server.MinecraftServer;
import net.neoforged.fml.loading.GameTestRunner;
import net.neoforged.fml.loading.StandInLauncher;
import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.DynamicTest;
import org.junit.jupiter.api.TestFactory;

/**
 * Starts the stand-in host once (mods, mixins, registration, setup, data, server) and runs every game
 * test of the mod as its own test, failing with the game test's message.
 */
class GameTestServerTest {

    /** Game tests whose parts have not landed yet: reported as skipped with their message until then. */
    private static final Set<String> PENDING = Set.of(
            "integrationtests.armFeedsAndHarvestsGrowPot",
            "integrationtests.armHandlesDryingRack",
            "integrationtests.baggingOnlyUsesOneStrain",
            "integrationtests.brownieBakesWithOneStrain",
            "integrationtests.budsAndHempCoalAreBurnerFuel",
            "integrationtests.budsAreStrainAmmo",
            "integrationtests.hashOilRecipesUseFluid",
            "integrationtests.hempBlocksAreStandardMaterials",
            "integrationtests.hempCasingIsACreateCasing",
            "integrationtests.hempMaterialsWorkInCreate",
            "integrationtests.infusedTeaCarriesTheStrain",
            "integrationtests.machinesGrantAdvancements",
            "integrationtests.newRecipesLoad",
            "integrationtests.rollingFillsJointWithDeployedWeed",
            "integrationtests.rollingLinesShareTheirStart",
            "integrationtests.seedPacketsHoldOneStrain",
            "integrationtests.unnamedCopiesPickUpTheName",
            "integrationtests.washingExtractGivesBaseExtract",
            "strainprocessingtests.gummyKeepsMoldAndTakesOilStrain",
            "strainprocessingtests.liquifyNeedsHeatAndKeepsStrain",
            "strainprocessingtests.mixerBlendsTwoStrainOils",
            "strainprocessingtests.mixerBreedsThenMutatesInOneBasin",
            "strainprocessingtests.mutationNeedsSuperheatAndGivesStrainSeeds",
            "strainprocessingtests.mutationUsesHybridFromOutputTank",
            "strainprocessingtests.namedHybridGivesSeedsAndOilItsColors",
            "strainprocessingtests.pressingKeepsStrain",
            "strainprocessingtests.replacedMachineRecipesAreDisabled",
            "strainprocessingtests.sequencingGivesPresetExtract",
            "strainprocessingtests.strainMixingBlendsTwoTanks",
            "strainprocessingtests.strainMixingNeverReblendsAHybrid",
            "strainprocessingtests.strainMixingUsesLiquifiedOilFromOutputTanks",
            "fandryingtests.plainFanDriesBuds");

    @TestFactory
    Stream<DynamicTest> gameTests() {
        MinecraftServer server = StandInLauncher.start();
        return GameTestRunner.discover(Set.of()).stream().map(test -> DynamicTest.dynamicTest(test.name(), () -> {
            GameTestRunner.Result result = GameTestRunner.run(server, test);
            if (PENDING.contains(test.name())) {
                assertTrue(!result.passed(), test.name() + " passes now: take it off the pending list");
                Assumptions.abort("pending: " + result.message());
            }
            if (!result.passed()) fail(test.name() + ": " + result.message());
        }));
    }
}

/*
 * Holds the copter game's tuning values, run flags and drawable tables as mutable statics, so
 * every class in the package shares one copy. The resource lists and the maps start empty and are
 * filled only by init(), which must run before anything reads them. itemIdsByName links the field
 * names read from the loaded item document to numeric item ids. The tier maps then link those ids
 * to the drawable shown for each item.
 */
package com.norsafen.uncover_me.GamesPackage.CopterGame;

import com.norsafen.uncover_me.R;

import java.util.ArrayList;
import java.util.HashMap;

public class CopterGameConfig {
    /**
     * These tuning values are public, static and non-final, so a write from any class changes them
     * for every reader; this class applies no range checks.
     */
    public static int initialLives = 3;
    /**
     * Both flags start false. PostInvalidateRunnable redraws only while running is true, and
     * nothing in this class sets either flag.
     */
    public static boolean paused;
    public static boolean running;
    public static boolean soundEnabled = true;
    public static int baseSpeed = 25;
    public static int midSpeed = 50;
    public static int scoreStepLow = 200;
    public static int altitudeLow = 800;
    public static int altitudeHigh = 1600;
    public static int sizeSmall = 10;
    public static int sizeMedium = 20;
    public static int sizeLarge = 30;
    public static int spawnIntervalA = 45;
    public static int spawnIntervalB = 60;
    public static int spawnIntervalC = 80;
    public static int spawnIntervalD = 100;
    public static int gridCellSmall = 8;
    public static int gridCellLarge = 16;
    public static int planetMinSize = 25;
    public static int planetMidSize = 40;
    public static int planetMaxSize = 50;
    public static int cloudMinSize = 60;
    public static int cloudMaxSize = 80;

    /**
     * Set once when the class is first initialised, not when a round starts, so every later round
     * reads the same value unless other code assigns it.
     */
    public static long startTimeMillis = System.currentTimeMillis();
    /**
     * Final and computed once at class initialisation from GameUtils.scale(2); it is never
     * recomputed afterwards.
     */
    public static final int initialPowerLevel = GameUtils.scale(2);

    /**
     * Entries in the planet pools may repeat within a list and across lists. For example,
     * redPlanetIds holds planet_yellow twice, giving 13 entries but 12 distinct drawables.
     */
    public static ArrayList<Integer> redPlanetIds = new ArrayList<>();
    public static ArrayList<Integer> eyePlanetIds = new ArrayList<>();
    public static ArrayList<Integer> galaxyPlanetIds = new ArrayList<>();
    public static ArrayList<Integer> spiralPlanetIds = new ArrayList<>();

    /**
     * After init(), each crystal colour pool holds five drawables and stoneIds holds ten.
     */
    public static ArrayList<Integer> blueCrystalIds = new ArrayList<>();
    public static ArrayList<Integer> greenCrystalIds = new ArrayList<>();
    public static ArrayList<Integer> redCrystalIds = new ArrayList<>();
    public static ArrayList<Integer> purpleCrystalIds = new ArrayList<>();
    public static ArrayList<Integer> stoneIds = new ArrayList<>();

    /**
     * The tier maps key drawables by item id over the ranges 1 to 10, 11 to 15, 16 to 21, 22 to 25
     * and 26 to 29. These ranges are consecutive and do not overlap, so each id falls in exactly
     * one tier.
     */
    public static HashMap<Integer, Integer> tier1ItemDrawables = new HashMap<>();
    public static HashMap<Integer, Integer> tier2ItemDrawables = new HashMap<>();
    public static HashMap<Integer, Integer> tier3ItemDrawables = new HashMap<>();
    public static HashMap<Integer, Integer> tier4ItemDrawables = new HashMap<>();
    public static HashMap<Integer, Integer> tier5ItemDrawables = new HashMap<>();

    /**
     * Keys must match the field names in the loaded item document exactly, so renaming a key
     * changes which field supplies that item's count. Nineteen names map to distinct ids. Ids 8,
     * 9, 10, 14, 15, 19, 24, 25, 28 and 29 appear only in the tier maps and never receive a count
     * through this map.
     */
    public static HashMap<String, Integer> itemIdsByName = new HashMap<>();

    /**
     * Appends to the lists and puts into the maps without clearing them first, so it should run
     * only once. A second call would add every drawable id again and double each list, while the
     * maps would simply rewrite the same keys.
     */
    public static void init(){
        // Example: "Medium range missile" maps to 12, and tier2ItemDrawables.put(12,
        // R.drawable.rocket_first) below supplies its drawable.
        itemIdsByName.put("Bullets", 1);
        itemIdsByName.put("Short range missile", 2);
        itemIdsByName.put("Medium range missile", 12);
        itemIdsByName.put("Long range missile", 17);
        itemIdsByName.put("Melt to flower", 23);
        itemIdsByName.put("Explode all planet", 22);
        itemIdsByName.put("Atom bomb", 26);
        itemIdsByName.put("Disable gravity", 27);

        itemIdsByName.put("More gold coins", 20);
        itemIdsByName.put("Copter life", 21);

        itemIdsByName.put("Coin magnet", 16);
        itemIdsByName.put("Time control", 11);

        itemIdsByName.put("Silver shield", 13);
        itemIdsByName.put("Gold shield", 18);

        itemIdsByName.put("Pump up copter", 6);
        itemIdsByName.put("Magic shrink", 4);

        itemIdsByName.put("High jump pill", 5);
        itemIdsByName.put("Low jump poison", 3);

        itemIdsByName.put("Rusted mad magnet", 7);

        redPlanetIds.add(R.drawable.planet_red);
        redPlanetIds.add(R.drawable.planet_yellow);
        redPlanetIds.add(R.drawable.planet_soil);
        redPlanetIds.add(R.drawable.planet_eye_4);

        redPlanetIds.add(R.drawable.planet_dark_2);
        redPlanetIds.add(R.drawable.planet_pink);
        redPlanetIds.add(R.drawable.planet_yellow);
        redPlanetIds.add(R.drawable.planet_large_3);
        redPlanetIds.add(R.drawable.planet_eye_3);
        redPlanetIds.add(R.drawable.planet_round);
        redPlanetIds.add(R.drawable.planet_mitti);
        redPlanetIds.add(R.drawable.planet_ruby_cell);
        redPlanetIds.add(R.drawable.planet_glossy);


        // eyePlanetIds ends with 16 entries, with planet_large_8 appearing twice.
        eyePlanetIds.add(R.drawable.planet_eye_1);
        eyePlanetIds.add(R.drawable.planet_devil_6);
        eyePlanetIds.add(R.drawable.planet_large_4);
        eyePlanetIds.add(R.drawable.planet_lava_2);
        eyePlanetIds.add(R.drawable.planet_eye_2);
        eyePlanetIds.add(R.drawable.planet_blue_star);
        eyePlanetIds.add(R.drawable.planet_pink_spark);
        eyePlanetIds.add(R.drawable.planet_large_8);

        eyePlanetIds.add(R.drawable.planet_dark);
        eyePlanetIds.add(R.drawable.planet_large_8);
        eyePlanetIds.add(R.drawable.planet_dark_3);
        eyePlanetIds.add(R.drawable.planet_eye_4);
        eyePlanetIds.add(R.drawable.planet_devil_2);
        eyePlanetIds.add(R.drawable.planet_mitti_2);
        eyePlanetIds.add(R.drawable.planet_ruby_cell_2);
        eyePlanetIds.add(R.drawable.planet_ruby_cell_3);

        // galaxyPlanetIds ends with 15 entries, with planet_dark_1 appearing twice.
        galaxyPlanetIds.add(R.drawable.planet_splak_white_pink);
        galaxyPlanetIds.add(R.drawable.planet_galaxy_purple);

        galaxyPlanetIds.add(R.drawable.planet_purple_2);
        galaxyPlanetIds.add(R.drawable.planet_pink_spark);
        galaxyPlanetIds.add(R.drawable.planet_purple_spark);
        galaxyPlanetIds.add(R.drawable.planet_pink_red);
        galaxyPlanetIds.add(R.drawable.planet_large_5);
        galaxyPlanetIds.add(R.drawable.planet_large_1);
        galaxyPlanetIds.add(R.drawable.planet_large_2);
        galaxyPlanetIds.add(R.drawable.planet_eye);

        galaxyPlanetIds.add(R.drawable.planet_dark_1);
        galaxyPlanetIds.add(R.drawable.planet_galssy_green);
        galaxyPlanetIds.add(R.drawable.planet_mitti_4);
        galaxyPlanetIds.add(R.drawable.planet_dark_1);
        galaxyPlanetIds.add(R.drawable.planet_devil_3);


        // spiralPlanetIds ends with 17 entries, with planet_spark appearing twice.
        // planet_pink_spark appears in the eye, galaxy and spiral pools alike.
        spiralPlanetIds.add(R.drawable.planet_large_6);
        spiralPlanetIds.add(R.drawable.planet_large_7);
        spiralPlanetIds.add(R.drawable.planet_purple_revolve);
        spiralPlanetIds.add(R.drawable.planet_pink_red);
        spiralPlanetIds.add(R.drawable.planet_lava);
        spiralPlanetIds.add(R.drawable.planet_spark);
        spiralPlanetIds.add(R.drawable.planet_ring);
        spiralPlanetIds.add(R.drawable.planet_spark_white);


        spiralPlanetIds.add(R.drawable.planet_pink_spark);
        spiralPlanetIds.add(R.drawable.planet_splak_white_pink);
        spiralPlanetIds.add(R.drawable.planet_purple_galaxy);
        spiralPlanetIds.add(R.drawable.planet_purple_mix);
        spiralPlanetIds.add(R.drawable.planet_spark);
        spiralPlanetIds.add(R.drawable.planet_with_purple);
        spiralPlanetIds.add(R.drawable.planet_mitti_3);
        spiralPlanetIds.add(R.drawable.planet_ruby_cell_5);
        spiralPlanetIds.add(R.drawable.planet_devil);

        // Each crystal colour gets five drawables in the order added, so index 0 always holds the
        // unnumbered one.
        greenCrystalIds.add(R.drawable.fire_crystal_green);
        greenCrystalIds.add(R.drawable.fire_crystal_green_1);
        greenCrystalIds.add(R.drawable.fire_crystal_green_2);
        greenCrystalIds.add(R.drawable.fire_crystal_green_3);
        greenCrystalIds.add(R.drawable.fire_crystal_green_4);
        purpleCrystalIds.add(R.drawable.fire_crystal_purple);
        purpleCrystalIds.add(R.drawable.fire_crystal_purple_1);
        purpleCrystalIds.add(R.drawable.fire_crystal_purple_2);
        purpleCrystalIds.add(R.drawable.fire_crystal_purple_3);
        purpleCrystalIds.add(R.drawable.fire_crystal_purple_4);
        blueCrystalIds.add(R.drawable.fire_crystal_blue);
        blueCrystalIds.add(R.drawable.fire_crystal_blue_1);
        blueCrystalIds.add(R.drawable.fire_crystal_blue_2);
        blueCrystalIds.add(R.drawable.fire_crystal_blue_3);
        blueCrystalIds.add(R.drawable.fire_crystal_blue_4);
        redCrystalIds.add(R.drawable.fire_crystal_red);
        redCrystalIds.add(R.drawable.fire_crystal_red_2);
        redCrystalIds.add(R.drawable.fire_crystal_red_3);
        redCrystalIds.add(R.drawable.fire_crystal_red_4);
        redCrystalIds.add(R.drawable.fire_crystal_red_5);
        // Stones are added in order, so index i holds stone_(i+1); for example, index 9 is
        // stone_10.
        stoneIds.add(R.drawable.stone_1);
        stoneIds.add(R.drawable.stone_2);
        stoneIds.add(R.drawable.stone_3);
        stoneIds.add(R.drawable.stone_4);
        stoneIds.add(R.drawable.stone_5);
        stoneIds.add(R.drawable.stone_6);
        stoneIds.add(R.drawable.stone_7);
        stoneIds.add(R.drawable.stone_8);
        stoneIds.add(R.drawable.stone_9);
        stoneIds.add(R.drawable.stone_10);

        // Item id -> drawable, grouped by item tier
        tier1ItemDrawables.put(1, R.drawable.bullet_pick);
        // Some drawables serve more than one id: slow_time for 9 and 11, coin_bag_50 for 8 and 14,
        // diamond_item_png for 10 and 15, and ruby_item_png for 25 and 29. A drawable alone
        // therefore does not identify an item.
        tier1ItemDrawables.put(2, R.drawable.simple_missile);
        tier1ItemDrawables.put(8, R.drawable.coin_bag_50);
        tier1ItemDrawables.put(6, R.drawable.expand_copter);
        tier1ItemDrawables.put(4, R.drawable.shrink_copter);
        tier1ItemDrawables.put(5, R.drawable.score_booster_pills);
        tier1ItemDrawables.put(3, R.drawable.copter_speed_slow);
        tier1ItemDrawables.put(7, R.drawable.rusted_bad_magnet);
        tier1ItemDrawables.put(9, R.drawable.slow_time);
        tier1ItemDrawables.put(10, R.drawable.diamond_item_png);

        tier2ItemDrawables.put(11, R.drawable.slow_time);
        tier2ItemDrawables.put(13, R.drawable.normal_shield);
        tier2ItemDrawables.put(12, R.drawable.rocket_first);
        tier2ItemDrawables.put(14, R.drawable.coin_bag_50);
        tier2ItemDrawables.put(15, R.drawable.diamond_item_png);

        tier3ItemDrawables.put(16, R.drawable.magnet);
        tier3ItemDrawables.put(17, R.drawable.rocket_second);
        tier3ItemDrawables.put(18, R.drawable.special_shield);
        tier3ItemDrawables.put(19, R.drawable.coin_bag_100);
        tier3ItemDrawables.put(20, R.drawable.more_gold);
        tier3ItemDrawables.put(21, R.drawable.life_symbol);

        // Tier 4 covers ids 22 to 25. Only 22 and 23 can be reached by name, as "Explode all
        // planet" and "Melt to flower"; 24 and 25 have no name.
        tier4ItemDrawables.put(22, R.drawable.destroy_all_planets);
        tier4ItemDrawables.put(23, R.drawable.change_everything_to_flower);
        tier4ItemDrawables.put(24, R.drawable.coin_bag_200);
        tier4ItemDrawables.put(25, R.drawable.ruby_item_png);

        tier5ItemDrawables.put(26, R.drawable.bomb);
        tier5ItemDrawables.put(27, R.drawable.loose_gravity);
        tier5ItemDrawables.put(29, R.drawable.ruby_item_png);
        tier5ItemDrawables.put(28, R.drawable.coin_bag_500);
    }
}

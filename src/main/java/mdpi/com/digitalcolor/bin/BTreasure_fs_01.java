/*
 * Names 23 treasure sequence entries with consecutive int values starting at 0, in the order of
 * the two-digit number in each name. Entry NN therefore has value NN minus 1; for example,
 * 23_SWITCH is 22. Every member is a compile-time constant and nothing is computed.
 */
package mdpi.com.digitalcolor.bin;

public class BTreasure_fs_01 {
    public static final int TREASURE_N97_GROUP_SEQS_01_STONE_SMALL_XMLJ = 0;
    public static final int TREASURE_N97_GROUP_SEQS_02_STONE_MEDIUM_XMLJ = 1;
    public static final int TREASURE_N97_GROUP_SEQS_03_STONE_LARGE_XMLJ = 2;
    public static final int TREASURE_N97_GROUP_SEQS_04_GOLD_SMALL_XMLJ = 3;
    public static final int TREASURE_N97_GROUP_SEQS_05_GOLD_MEDIUM_XMLJ = 4;
    public static final int TREASURE_N97_GROUP_SEQS_06_GOLD_LARGE_XMLJ = 5;
    public static final int TREASURE_N97_GROUP_SEQS_07_OBSIDIAN_XMLJ = 6;
    public static final int TREASURE_N97_GROUP_SEQS_08_GEM_RED_XMLJ = 7;
    public static final int TREASURE_N97_GROUP_SEQS_09_GEM_BLUE_XMLJ = 8;
    public static final int TREASURE_N97_GROUP_SEQS_10_GEM_YELLOW_XMLJ = 9;
    public static final int TREASURE_N97_GROUP_SEQS_11_CRYSTAL_GREEN_XMLJ = 10;
    public static final int TREASURE_N97_GROUP_SEQS_12_CRYSTAL_PURPLE_XMLJ = 11;
    public static final int TREASURE_N97_GROUP_SEQS_13_CRYSTAL_BLACK_XMLJ = 12;
    public static final int TREASURE_N97_GROUP_SEQS_14_SOUL_SILVER_XMLJ = 13;
    public static final int TREASURE_N97_GROUP_SEQS_15_SOUL_GOLD_XMLJ = 14;
    public static final int TREASURE_N97_GROUP_SEQS_16_ICE_CRYSTAL_XMLJ = 15;
    public static final int TREASURE_N97_GROUP_SEQS_17_BIRD_XMLJ = 16;
    public static final int TREASURE_N97_GROUP_SEQS_18_OCEAN_HEART_XMLJ = 17;
    public static final int TREASURE_N97_GROUP_SEQS_19_BLOCK_XMLJ = 18;
    public static final int TREASURE_N97_GROUP_SEQS_20_BAG_XMLJ = 19;
    public static final int TREASURE_N97_GROUP_SEQS_21_CHEST_XMLJ = 20;
    public static final int TREASURE_N97_GROUP_SEQS_22_BOMB_XMLJ = 21;
    public static final int TREASURE_N97_GROUP_SEQS_23_SWITCH_XMLJ = 22;

    /**
     * _NumFile equals the number of entries, 23, which is one more than the highest value. Valid
     * values therefore run from 0 to _NumFile - 1, and a loop bounded by _NumFile visits each one
     * once. A new entry would take value 23 and raise this count.
     */
    public static final int _NumFile = 23;
}

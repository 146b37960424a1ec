/*
 * Gives integer codes to picture entries in two sets: an N73 set with negative values from -1 down
 * to -28, and an N97 set with values 0 through 25. The two sets use different names and have
 * different sizes, so no N73 code pairs with an N97 code by value. Only the N97 set is counted by
 * _NumFile.
 */
package mdpi.com.digitalcolor.bin;

public class BTreasure_pic_01 {
    /**
     * N73 codes count down from -1 by one per entry, so none of them overlaps the N97 range 0 to
     * 25, and the sign of a code shows which set it belongs to.
     */
    public static final int TREASURE_N73_PIC_CATCHTHING_99_1_PNG = -1;
    public static final int TREASURE_N73_PIC_CATCHTHING_99_2_PNG = -2;
    public static final int TREASURE_N73_PIC_CATCHTHING_BIGSTARPLUS_PNG = -3;
    public static final int TREASURE_N73_PIC_CATCHTHING_BIGSTARX_PNG = -4;
    /**
     * BOMBBOX_MAIN is -6 and BOMB_L_MAIN is -5, so these two lines are in name order but not in
     * value order. The N73 values still cover -1 to -28 with no gap or repeat.
     */
    public static final int TREASURE_N73_PIC_CATCHTHING_BOMBBOX_MAIN_PNG = -6;
    public static final int TREASURE_N73_PIC_CATCHTHING_BOMB_L_MAIN_PNG = -5;
    public static final int TREASURE_N73_PIC_CATCHTHING_GOLD_L_1_PNG = -7;
    public static final int TREASURE_N73_PIC_CATCHTHING_GOLD_L_2_PNG = -8;
    public static final int TREASURE_N73_PIC_CATCHTHING_GOLD_L_3_PNG = -9;
    public static final int TREASURE_N73_PIC_CATCHTHING_GOLD_L_4_PNG = -10;
    public static final int TREASURE_N73_PIC_CATCHTHING_GOLD_L_MAIN_PNG = -11;
    public static final int TREASURE_N73_PIC_CATCHTHING_GOLD_M_1_PNG = -12;
    public static final int TREASURE_N73_PIC_CATCHTHING_GOLD_M_2_PNG = -13;
    public static final int TREASURE_N73_PIC_CATCHTHING_GOLD_M_3_PNG = -14;
    public static final int TREASURE_N73_PIC_CATCHTHING_GOLD_M_MAIN_PNG = -15;
    public static final int TREASURE_N73_PIC_CATCHTHING_GOLD_S_1_PNG = -16;
    public static final int TREASURE_N73_PIC_CATCHTHING_GOLD_S_2_PNG = -17;
    public static final int TREASURE_N73_PIC_CATCHTHING_GOLD_S_MAIN_PNG = -18;
    public static final int TREASURE_N73_PIC_CATCHTHING_SSTAR01_PNG = -19;
    public static final int TREASURE_N73_PIC_CATCHTHING_SSTAR02_PNG = -20;
    public static final int TREASURE_N73_PIC_CATCHTHING_STONE_L_MAIN_PNG = -21;
    public static final int TREASURE_N73_PIC_CATCHTHING_STONE_M_MAIN_PNG = -22;
    public static final int TREASURE_N73_PIC_CATCHTHING_STONE_S_MAIN_PNG = -23;
    public static final int TREASURE_N73_PIC_CATCHTHING_TREACASE_1_PNG = -24;
    public static final int TREASURE_N73_PIC_CATCHTHING_TREACASE_2_PNG = -25;
    public static final int TREASURE_N73_PIC_CATCHTHING_TREACASE_3_PNG = -26;
    public static final int TREASURE_N73_PIC_CATCHTHING_TREACASE_4_PNG = -27;
    public static final int TREASURE_N73_PIC_CATCHTHING_TREACASE_MAIN_PNG = -28;
    
    /**
     * N97 codes run from 0 in declaration order, and names with a _1, _2 suffix follow their base
     * name. For example, ANDROID_05 is 0, ANDROID_05_4 is 4, and ANDROID_06 is 5.
     */
    public static final int TREASURE_N97_PIC_CATCHTHING_ANDROID_05_PNG = 0;
    public static final int TREASURE_N97_PIC_CATCHTHING_ANDROID_05_1_PNG = 1;
    public static final int TREASURE_N97_PIC_CATCHTHING_ANDROID_05_2_PNG = 2;
    public static final int TREASURE_N97_PIC_CATCHTHING_ANDROID_05_3_PNG = 3;
    public static final int TREASURE_N97_PIC_CATCHTHING_ANDROID_05_4_PNG = 4;
    public static final int TREASURE_N97_PIC_CATCHTHING_ANDROID_06_PNG = 5;
    public static final int TREASURE_N97_PIC_CATCHTHING_ANDROID_06_1_PNG = 6;
    public static final int TREASURE_N97_PIC_CATCHTHING_ANDROID_06_2_PNG = 7;
    public static final int TREASURE_N97_PIC_CATCHTHING_ANDROID_06_3_PNG = 8;
    public static final int TREASURE_N97_PIC_CATCHTHING_ANDROID_07_PNG = 9;
    public static final int TREASURE_N97_PIC_CATCHTHING_ANDROID_07_1_PNG = 10;
    public static final int TREASURE_N97_PIC_CATCHTHING_ANDROID_07_2_PNG = 11;
    public static final int TREASURE_N97_PIC_CATCHTHING_ANDROID_15_PNG = 12;
    public static final int TREASURE_N97_PIC_CATCHTHING_ANDROID_15_1_PNG = 13;
    public static final int TREASURE_N97_PIC_CATCHTHING_ANDROID_15_2_PNG = 14;
    public static final int TREASURE_N97_PIC_CATCHTHING_ANDROID_15_3_PNG = 15;
    public static final int TREASURE_N97_PIC_CATCHTHING_ANDROID_15_4_PNG = 16;
    public static final int TREASURE_N97_PIC_CATCHTHING_ANDROID_19_PNG = 17;
    public static final int TREASURE_N97_PIC_CATCHTHING_ANDROID_20_PNG = 18;
    public static final int TREASURE_N97_PIC_CATCHTHING_ANDROID_21_PNG = 19;
    public static final int TREASURE_N97_PIC_CATCHTHING_ANDROID_22_PNG = 20;
    public static final int TREASURE_N97_PIC_CATCHTHING_ANDROID_23_PNG = 21;
    public static final int TREASURE_N97_PIC_CATCHTHING_ANDROID_24_1_PNG = 22;
    public static final int TREASURE_N97_PIC_CATCHTHING_ANDROID_24_2_PNG = 23;
    
    /**
     * The 99 entries continue the sequence at 24 and 25, right after ANDROID_24_2 at 23.
     */
    public static final int TREASURE_N97_PIC_CATCHTHING_ANDROID_99_1_PNG = 24;
    public static final int TREASURE_N97_PIC_CATCHTHING_ANDROID_99_2_PNG = 25;
    
    /**
     * _NumFile is 26, the count of N97 entries only, so the 28 negative N73 codes lie outside 0 to
     * _NumFile - 1.
     */
    public static final int _NumFile = 26;
}

/*
 * Integer ids for text strings, grouped by screen or feature. The values form one unbroken run
 * from 0 to 93 with no gaps or repeats, so within each group a name's numeric suffix maps to its
 * value by a fixed offset. Adding an id inside the run means renumbering every later constant if
 * the run is to stay unbroken.
 */
package hdpi.st.data;

public class ID {
    /**
     * Ids 0 to 5 cover start-up prompts; key and touch variants sit side by side, 1 and 2 for
     * start, 3 and 4 for continue.
     */
    public static final int TID_GAME_TITLE = 0;
    public static final int TID_ANYKEY_TO_START = 1;
    public static final int TID_TOUCH_SCREEN_TO_START = 2;
    public static final int TID_PRESS_5_TO_CONTINUE = 3;
    public static final int TID_TOUCH_SCREEN_TO_CONTINUE = 4;
    public static final int TID_LOADING = 5;

    /**
     * Seven tips take 6 to 12, so TID_TIP_TEXT_00n equals n + 5; they are separate from the
     * loading tips at 69 to 77.
     */
    public static final int TID_TIP_TEXT_001 = 6;
    public static final int TID_TIP_TEXT_002 = 7;
    public static final int TID_TIP_TEXT_003 = 8;
    public static final int TID_TIP_TEXT_004 = 9;
    public static final int TID_TIP_TEXT_005 = 10;
    public static final int TID_TIP_TEXT_006 = 11;
    public static final int TID_TIP_TEXT_007 = 12;

    public static final int TID_NO_RECORD = 13;

    public static final int TID_FREE_TRIAL = 14;
    public static final int TID_YES = 15;
    public static final int TID_NO = 16;
    public static final int TID_OK = 17;
    public static final int TID_BACK = 18;
    public static final int TID_CANCEL = 19;
    public static final int TID_SKIP = 20;
    public static final int TID_GET = 21;
    public static final int TID_WIN = 22;
    public static final int TID_LOSE = 23;
    public static final int TID_FINISH = 24;

    public static final int TID_ABOUT = 25;
    public static final int TID_HELP = 26;

    /**
     * Five hook descriptions at 27 to 31: suffix n gives 26 + n, so _03 is 29.
     */
    public static final int TID_HOOK_DESCRIPTION_01 = 27;
    public static final int TID_HOOK_DESCRIPTION_02 = 28;
    public static final int TID_HOOK_DESCRIPTION_03 = 29;
    public static final int TID_HOOK_DESCRIPTION_04 = 30;
    public static final int TID_HOOK_DESCRIPTION_05 = 31;

    /**
     * First description series: suffix n gives 31 + n, so 01 is 32 and 09 is 40.
     */
    public static final int TID_ITEM_DESCRIPTION_01 = 32;
    public static final int TID_ITEM_DESCRIPTION_02 = 33;
    public static final int TID_ITEM_DESCRIPTION_03 = 34;
    public static final int TID_ITEM_DESCRIPTION_04 = 35;
    public static final int TID_ITEM_DESCRIPTION_05 = 36;
    public static final int TID_ITEM_DESCRIPTION_06 = 37;
    public static final int TID_ITEM_DESCRIPTION_07 = 38;
    public static final int TID_ITEM_DESCRIPTION_08 = 39;
    public static final int TID_ITEM_DESCRIPTION_09 = 40;

    /**
     * The second series follows at 41 to 49, exactly nine above the first, so item n's two texts
     * are 31 + n and 40 + n; _2_05 is 45.
     */
    public static final int TID_ITEM_DESCRIPTION_2_01 = 41;
    public static final int TID_ITEM_DESCRIPTION_2_02 = 42;
    public static final int TID_ITEM_DESCRIPTION_2_03 = 43;
    public static final int TID_ITEM_DESCRIPTION_2_04 = 44;
    public static final int TID_ITEM_DESCRIPTION_2_05 = 45;
    public static final int TID_ITEM_DESCRIPTION_2_06 = 46;
    public static final int TID_ITEM_DESCRIPTION_2_07 = 47;
    public static final int TID_ITEM_DESCRIPTION_2_08 = 48;
    public static final int TID_ITEM_DESCRIPTION_2_09 = 49;

    /**
     * Only eight ACTIVE ids, 50 to 57, against nine in each description series, so there is no _09
     * here and 58 starts the next group.
     */
    public static final int TID_ITEM_ACTIVE_01 = 50;
    public static final int TID_ITEM_ACTIVE_02 = 51;
    public static final int TID_ITEM_ACTIVE_03 = 52;
    public static final int TID_ITEM_ACTIVE_04 = 53;
    public static final int TID_ITEM_ACTIVE_05 = 54;
    public static final int TID_ITEM_ACTIVE_06 = 55;
    public static final int TID_ITEM_ACTIVE_07 = 56;
    public static final int TID_ITEM_ACTIVE_08 = 57;

    /**
     * Seven ids, 58 to 64: suffix n gives 57 + n.
     */
    public static final int TID_SMS_TEXT_01 = 58;
    public static final int TID_SMS_TEXT_02 = 59;
    public static final int TID_SMS_TEXT_03 = 60;
    public static final int TID_SMS_TEXT_04 = 61;
    public static final int TID_SMS_TEXT_05 = 62;
    public static final int TID_SMS_TEXT_06 = 63;
    public static final int TID_SMS_TEXT_07 = 64;

    public static final int TID_TUTORIAL_TEXT_01 = 65;
    public static final int TID_TUTORIAL_TEXT_02 = 66;
    public static final int TID_TUTORIAL_TEXT_03 = 67;
    public static final int TID_TUTORIAL_TEXT_04 = 68;

    /**
     * Nine loading tips, 69 to 77: suffix n gives 68 + n.
     */
    public static final int TID_LOADING_TIP_01 = 69;
    public static final int TID_LOADING_TIP_02 = 70;
    public static final int TID_LOADING_TIP_03 = 71;
    public static final int TID_LOADING_TIP_04 = 72;
    public static final int TID_LOADING_TIP_05 = 73;
    public static final int TID_LOADING_TIP_06 = 74;
    public static final int TID_LOADING_TIP_07 = 75;
    public static final int TID_LOADING_TIP_08 = 76;
    public static final int TID_LOADING_TIP_09 = 77;

    /**
     * Ten names at 78 to 87, then one shared TID_ACHIEVEMENT_TEXT at 88 with no numeric suffix.
     */
    public static final int TID_ACHIEVEMENT_NAME_01 = 78;
    public static final int TID_ACHIEVEMENT_NAME_02 = 79;
    public static final int TID_ACHIEVEMENT_NAME_03 = 80;
    public static final int TID_ACHIEVEMENT_NAME_04 = 81;
    public static final int TID_ACHIEVEMENT_NAME_05 = 82;
    public static final int TID_ACHIEVEMENT_NAME_06 = 83;
    public static final int TID_ACHIEVEMENT_NAME_07 = 84;
    public static final int TID_ACHIEVEMENT_NAME_08 = 85;
    public static final int TID_ACHIEVEMENT_NAME_09 = 86;
    public static final int TID_ACHIEVEMENT_NAME_10 = 87;
    public static final int TID_ACHIEVEMENT_TEXT = 88;

    /**
     * Last group, 89 to 93; 93 is the highest id in the class.
     */
    public static final int TID_NETWORK_TEXT_01 = 89;
    public static final int TID_NETWORK_TEXT_02 = 90;
    public static final int TID_NETWORK_TEXT_03 = 91;
    public static final int TID_NETWORK_TEXT_04 = 92;
    public static final int TID_NETWORK_TEXT_05 = 93;
}

/*
 * Gives each text string a fixed int index. The indexes run without gaps from 0 to 99 and are
 * grouped by purpose: start prompts, tips, common button words, hook and item descriptions, SMS,
 * tutorial, loading, network and achievement texts. Values inside each group are consecutive, so a
 * group's first constant plus an offset reaches its later members. A new entry added after the
 * last one would take 100.
 */
package ldpi.st.data;

public class ID {
	
	
	//TEXT INDEX
	public static final int TID_GAME_TITLE = 0;
	public static final int TID_ANYKEY_TO_START = 1;
	public static final int TID_TOUCH_SCREEN_TO_START = 2;
	public static final int TID_PRESS_5_TO_CONTINUE = 3;
	public static final int TID_TOUCH_SCREEN_TO_CONTINUE = 4;
	
	public static final int TID_LOADING = 5;
	/**
	 * There are eight tips, at 6 to 13. For example, TID_TIP_TEXT_001 + 3 gives 9, which is
	 * TID_TIP_TEXT_004.
	 */
	public static final int TID_TIP_TEXT_001 = 6;
	public static final int TID_TIP_TEXT_002 = 7;
	public static final int TID_TIP_TEXT_003 = 8;
	public static final int TID_TIP_TEXT_004 = 9;
	public static final int TID_TIP_TEXT_005 = 10;
	public static final int TID_TIP_TEXT_006 = 11;
	public static final int TID_TIP_TEXT_007 = 12;
	public static final int TID_TIP_TEXT_008 = 13;
	
	public static final int TID_NO_RECORD = 14;
	public static final int TID_FREE_TRIAL = 15;
	public static final int TID_YES = 16;
	public static final int TID_NO = 17;
	public static final int TID_OK = 18;
	public static final int TID_BACK = 19;
	public static final int TID_CANCEL = 20;
	public static final int TID_SKIP = 21;
	public static final int TID_GET = 22;
	public static final int TID_WIN = 23;
	public static final int TID_LOSE = 24;
	public static final int TID_FINISH = 25;
	public static final int TID_ABOUT = 26;
	public static final int TID_HELP = 27;
	
	/**
	 * The first hook description group covers 28 to 32. A second group with the same five suffixes
	 * sits at 79 to 83, so adding an offset to 28 within this group never reaches it.
	 */
	public static final int TID_HOOK_DESCRIPTION_01= 28;
	public static final int TID_HOOK_DESCRIPTION_02 = 29;
	public static final int TID_HOOK_DESCRIPTION_03 = 30;
	public static final int TID_HOOK_DESCRIPTION_04 = 31;
	public static final int TID_HOOK_DESCRIPTION_05 = 32;
	
	/**
	 * Nine descriptions at 33-41 are followed directly by a second nine at 42-50. So
	 * TID_ITEM_DESCRIPTION_01 + 9 gives 42, which is TID_ITEM_DESCRIPTION_2_01, and the same +9
	 * step holds for each suffix.
	 */
	public static final int TID_ITEM_DESCRIPTION_01 = 33;
	public static final int TID_ITEM_DESCRIPTION_02 = 34;
	public static final int TID_ITEM_DESCRIPTION_03 = 35;
	public static final int TID_ITEM_DESCRIPTION_04 = 36;
	public static final int TID_ITEM_DESCRIPTION_05 = 37;
	public static final int TID_ITEM_DESCRIPTION_06 = 38;
	public static final int TID_ITEM_DESCRIPTION_07 = 39;
	public static final int TID_ITEM_DESCRIPTION_08 = 40;
	public static final int TID_ITEM_DESCRIPTION_09 = 41;

	public static final int TID_ITEM_DESCRIPTION_2_01 = 42;
	public static final int TID_ITEM_DESCRIPTION_2_02 = 43;
	public static final int TID_ITEM_DESCRIPTION_2_03 = 44;
	public static final int TID_ITEM_DESCRIPTION_2_04 = 45;
	public static final int TID_ITEM_DESCRIPTION_2_05 = 46;
	public static final int TID_ITEM_DESCRIPTION_2_06 = 47;
	public static final int TID_ITEM_DESCRIPTION_2_07 = 48;
	public static final int TID_ITEM_DESCRIPTION_2_08 = 49;
	public static final int TID_ITEM_DESCRIPTION_2_09 = 50;

	/**
	 * There are only eight active entries, at 51-58, against nine in each description group. An
	 * offset of 8 from TID_ITEM_ACTIVE_01 therefore already lands on TID_SMS_TEXT_01 (59).
	 */
	public static final int TID_ITEM_ACTIVE_01 = 51;
	public static final int TID_ITEM_ACTIVE_02 = 52;
	public static final int TID_ITEM_ACTIVE_03 = 53;
	public static final int TID_ITEM_ACTIVE_04 = 54;
	public static final int TID_ITEM_ACTIVE_05 = 55;
	public static final int TID_ITEM_ACTIVE_06 = 56;
	public static final int TID_ITEM_ACTIVE_07 = 57;
	public static final int TID_ITEM_ACTIVE_08 = 58;
	
	/**
	 * Seven SMS texts occupy 59-65, and the four tutorial texts follow directly at 66-69.
	 */
	public static final int TID_SMS_TEXT_01 = 59;
	public static final int TID_SMS_TEXT_02 = 60;
	public static final int TID_SMS_TEXT_03 = 61;
	public static final int TID_SMS_TEXT_04 = 62;
	public static final int TID_SMS_TEXT_05 = 63;
	public static final int TID_SMS_TEXT_06 = 64;
	public static final int TID_SMS_TEXT_07 = 65;
	
	public static final int TID_TUTORIAL_TEXT_01 = 66;
	public static final int TID_TUTORIAL_TEXT_02 = 67;
	public static final int TID_TUTORIAL_TEXT_03 = 68;
	public static final int TID_TUTORIAL_TEXT_04 = 69;
	
	/**
	 * Nine loading tips sit at 70-78, separate from the eight TID_TIP_TEXT entries at 6-13.
	 */
	public static final int TID_LOADING_TIP_01 = 70;
	public static final int TID_LOADING_TIP_02 = 71;
	public static final int TID_LOADING_TIP_03 = 72;
	public static final int TID_LOADING_TIP_04 = 73;
	public static final int TID_LOADING_TIP_05 = 74;
	public static final int TID_LOADING_TIP_06 = 75;
	public static final int TID_LOADING_TIP_07 = 76;
	public static final int TID_LOADING_TIP_08 = 77;
	public static final int TID_LOADING_TIP_09 = 78;
	
	public static final int TID_HOOK_DESCRIPTION_2_01= 79;
	public static final int TID_HOOK_DESCRIPTION_2_02 = 80;
	public static final int TID_HOOK_DESCRIPTION_2_03 = 81;
	public static final int TID_HOOK_DESCRIPTION_2_04 = 82;
	public static final int TID_HOOK_DESCRIPTION_2_05 = 83;
	
	/**
	 * Five network texts occupy 84-88.
	 */
	public static final int TID_NETWORK_TEXT_01 = 84;
	public static final int TID_NETWORK_TEXT_02 = 85;
	public static final int TID_NETWORK_TEXT_03 = 86;
	public static final int TID_NETWORK_TEXT_04 = 87;
	public static final int TID_NETWORK_TEXT_05 = 88;
	
	/**
	 * Ten achievement names occupy 89-98, and TID_ACHIEVEMENT_TEXT follows at 99 as the highest
	 * index.
	 */
	public static final int TID_ACHIEVEMENT_NAME_01 = 89;
	public static final int TID_ACHIEVEMENT_NAME_02 = 90;
	public static final int TID_ACHIEVEMENT_NAME_03 = 91;
	public static final int TID_ACHIEVEMENT_NAME_04 = 92;
	public static final int TID_ACHIEVEMENT_NAME_05 = 93;
	public static final int TID_ACHIEVEMENT_NAME_06 = 94;
	public static final int TID_ACHIEVEMENT_NAME_07 = 95;
	public static final int TID_ACHIEVEMENT_NAME_08 = 96;
	public static final int TID_ACHIEVEMENT_NAME_09 = 97;
	public static final int TID_ACHIEVEMENT_NAME_10 = 98;

	public static final int TID_ACHIEVEMENT_TEXT = 99;
	
}

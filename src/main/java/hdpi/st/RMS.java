/*
 * Holds the constants for saved game data: a name string, pairs of KEY_ and REP_ values, and a
 * DataLen of 51. Every REP_ value is 1 except map (5) and tutorial (9), which are the only
 * multi-entry items.
 */
package hdpi.st;

public class RMS {
	
	public static final String GameName = "GoldMinerIII_v1";

	public static final int KEY_state = 0x01;
	public static final int REP_state = 1;
	public static final int KEY_sound = 0x11;
	public static final int REP_sound = 1;
	public static final int KEY_vibra = 0x31;
	public static final int REP_vibra = 1;
	public static final int KEY_setting = 0x21;
	public static final int REP_setting = 1;
	public static final int KEY_world = 0x51;
	public static final int REP_world = 1;
	public static final int KEY_level = 0x61;
	public static final int REP_level = 1;
	public static final int KEY_cycle = 0x41;
	public static final int REP_cycle = 1;

	
	/**
	 * The key constants are not in numeric order; in the shown code they are only named values.
	 */
	public static final int KEY_map = 0x141;
	public static final int REP_map = 5;
	public static final int KEY_score = 0x84;
	public static final int REP_score = 1;
	public static final int KEY_diamond = 0xC4;
	public static final int REP_diamond = 1;

	public static final int KEY_achievement = 0x2F4;
	public static final int REP_achievement = 1;

	public static final int KEY_back_up_diamond = 0x1E4;
	public static final int REP_back_up_diamond = 1;
	
	public static final int KEY_back_up_score = 0x1A4;
	public static final int REP_back_up_score = 1;


	public static final int KEY_passScore = 0x104;
	public static final int REP_passScore = 1;
	
	public static final int KEY_back_up_passScore = 0x224;
	public static final int REP_back_up_passScore = 1;

	public static final int KEY_hook = 0x71;
	public static final int REP_hook = 1;

	public static final int KEY_back_up_hook = 0x191;
	public static final int REP_back_up_hook = 1;

	public static final int KEY_tutorial = 0x261;
	public static final int REP_tutorial = 9;
	
	/**
	 * Fixed total length, kept alongside the keys above.
	 */
	public static final int DataLen = 51;
}

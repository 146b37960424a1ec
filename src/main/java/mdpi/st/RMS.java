/*
 * Constants for saved data: a total data length of 51, a name string, and KEY/REP pairs. All 18
 * keys are distinct; for example, KEY_level works out to (3<<5)+1 = 97 and KEY_cycle to (1<<6)+1 =
 * 65. REP_map is 5, REP_tutorial is 9, and every other REP is 1.
 */
package mdpi.st;

public class RMS {

//////////////////////////RMS相关常量/////////////////////////////////
	public static final int DataLen = 51;
	
	public static final String GameName = "GoldMinerIII_v1";
	
	public static final int KEY_state = 1, REP_state = 1,
					KEY_sound = 17, REP_sound = 1,
					KEY_vibra = 49, REP_vibra = 1,
					KEY_setting = 33, REP_setting = 1,
					KEY_world = 81, REP_world = 1,
					KEY_level = (3<<5) + KEY_state, REP_level = 1,   
					KEY_cycle = (1<<6) + KEY_state, REP_cycle = 1,
					KEY_score = 132, REP_score = 1,
					KEY_hook = 113, REP_hook = 1,
					KEY_diamond = 196, REP_diamond = 1,
					KEY_passScore = 260, REP_passScore = 1,
					KEY_back_up_score = 420, REP_back_up_score = 1,
					KEY_back_up_hook = 401, REP_back_up_hook = 1,
					KEY_back_up_diamond = 484, REP_back_up_diamond = 1,
					KEY_back_up_passScore = 548, REP_back_up_passScore = 1,
					KEY_map = 321, REP_map = 5,
					KEY_achievement = 756, REP_achievement = 1,
					KEY_tutorial = 609, REP_tutorial = 9
					;	

}

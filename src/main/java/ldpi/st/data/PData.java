/*
 * Pairs resource ids with file names by array position: id1[i] goes with file1[i] (16 each, e.g.
 * 21 with boss_data_01) and id2[i] with file2[i] (five each, e.g. 151 with gui_fs).
 */
package ldpi.st.data;

public class PData {
	
	public static int[] id1 = { 
		1, 2, 11, 21,		// treasure, oldman, boss
		22, 23, 24, 25, 	// boss
		31, 32, 33,			// effect
		51, 52, 53,			// gui
		201,			// palette
		202				// font
	};
	public static String[] file1 = {
		"treasure_data_01", "treasure_data_02", "oldman_data",
		"boss_data_01", "boss_data_02", "boss_data_03", "boss_data_04", "boss_data_05",
		"effect_data_01", "effect_data_02", "effect_data_03",
		"gui_data_01", "gui_data_02","gui_data_03",
		"palette",
		"font"
	};

	public static int[] id2 = {
			101, 111, 121, 131, 151,
	};
	
	public static String[] file2 = {
		"treasure_fs_01", "oldman_fs", "boss_fs", "effect_fs_01", "gui_fs"
	};
}

package mdpi.st.data;

public class PPic
{
	/**
	 * Pairs by position with file. Both arrays hold 61 entries, so adding an ID without its name
	 * shifts every later pairing.
	 */
	public static int [] id =
	{
		1,	// hook
		
		11, // treasure pic
		12,
		13,
		
		21, // oldman pic
		
		31, // boss pic 1
		32, // boss pic 2
		33, // boss pic 3
		34, // boss pic 4
		35, // boss pic 5
		36, // boss pic 6
		
		51, // gui pic
		52,
		53,
		54,
		55,
		56,
		57,
		58,
		59,
		60,
		61,
		62,
		63,
		64,
		65,
		66,
		67,
		68,
		69,
		70,
		71,
		72,
		73,
		74,
		75,
		76,
		77,
		78,
		
		151, // loading world_1
		152, // loading world_2
		153, // loading world_3
		154, // loading world_4
		155, // loading world_5
		156, // loading num
		
		81, // effect pic 1
		82, // effect pic 2
		83, // effect pic 3
		84, // effect pic 4
		85, // effect pic 5
		86, // effect pic 6
		87, // effect pic 7
		88, // effect pic 8
		89, // effect pic 9
		
		101, // map pic 1
		102, // map pic 2
		103, // map pic 3
		104, // map pic 4
		105, // map pic 5
		106, // map pic 6 - sonar
		107
	};

	/**
	 * The gui names skip 29 and 30: after "gui_pic_28" (ID 78) come "gui_pic_31" to "gui_pic_36"
	 * for IDs 151 to 156.
	 */
	public static String [] file = {
		"hook",
		
		"treasure_pic_01",
		"treasure_pic_02",
		"treasure_pic_03",
		
		"oldman_pic_01",
		
		"boss_pic_01",
		"boss_pic_02",
		"boss_pic_03",
		"boss_pic_04",
		"boss_pic_05",
		"boss_pic_06",
		
		"gui_pic_01",
		"gui_pic_02",
		"gui_pic_03",
		"gui_pic_04",
		"gui_pic_05",
		"gui_pic_06",
		"gui_pic_07",
		"gui_pic_08",
		"gui_pic_09",
		"gui_pic_10",
		"gui_pic_11",
		"gui_pic_12",
		"gui_pic_13",
		"gui_pic_14",
		"gui_pic_15",
		"gui_pic_16",
		"gui_pic_17",
		"gui_pic_18",
		"gui_pic_19",
		"gui_pic_20",
		"gui_pic_21",
		"gui_pic_22",
		"gui_pic_23",
		"gui_pic_24",
		"gui_pic_25",
		"gui_pic_26",
		"gui_pic_27",
		"gui_pic_28",
		"gui_pic_31",
		"gui_pic_32",
		"gui_pic_33",
		"gui_pic_34",
		"gui_pic_35",
		"gui_pic_36",
		
		"effect_pic_01",
		"effect_pic_02",
		"effect_pic_03",
		"effect_pic_04",
		"effect_pic_05",
		"effect_pic_06",
		"effect_pic_07",
		"effect_pic_08",
		"effect_pic_09",
		
		"map_pic_01",
		"map_pic_02",
		"map_pic_03",
		"map_pic_04",
		"map_pic_05",
		"map_pic_06",
		"map_pic_07"
	};
}

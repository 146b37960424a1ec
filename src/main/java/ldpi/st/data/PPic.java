package ldpi.st.data;

/**
 * Picture ids are numbered apart from PData. Here oldman is 21 and the bosses are 31-36, while
 * PData.id1 uses 11 and 21-25.
 */
public class PPic {

	/**
	 * Pairs with file by position, and both hold 61 entries. The order is not by id: the SUB ids
	 * 151-156 come before the effect ids 81-89. They pair with "gui_pic_31" to "gui_pic_36", and
	 * no gui_pic_29 or gui_pic_30 appears.
	 */
	public static int[] id = { 
		// GUI GAME
		1, // BIN_HOOK
		11, 12, 13, // BIN_TREASURE_1, BIN_TREASURE_2,
		// BIN_TREASURE_3
		21, // oldman
		31, 32, 33, 34, 35, 36, // boss
		
		// GUI UI
		51, // BIN_PIC_UI_SKILL
		52, // BIN_PIC_UI_SCORE
		53, // BIN_PIC_UI_ITEM
		54, // BIN_PIC_UI_PUBLIC
		55, // BIN_PIC_UI_MAINMENU_BG
		56, // BIN_PIC_UI_MAINMENU_BTN
		57, // BIN_PIC_UI_MAINMENU_ICON
		58, // BIN_PIC_UI_DIALOG
		59, // BIN_PIC_UI_SHOP
		60, // BIN_PIC_UI_TITLE
		61, // BIN_PIC_UI_STORE
		62, // BIN_PIC_UI_CALCULATION
		63, // BIN_PIC_UI_SETTING
		64, // BIN_PIC_UI_LOADING
		65, // BIN_PIC_UI_MAINMENU_ELEMENT
		66, // BIN_PIC_HELP
		67, // BIN_PIC_UI_LOADING_2
		68, // BIN_PIC_UI_GAME_MENU
		69, // BIN_PIC_TUTORIAL
		70, // BIN_PIC_UI_SOUND
		71, // BIN_PIC_UI_SHOP_PRICE
		72, // BIN_PIC_UI_MAINMENU_BTN_LIGHT
		73, // BIN_PIC_UI_MAINMENU_ELEMENT_LIGHT
		74, // BIN_PIC_UI_LOADING_BG
		75, // BIN_PIC_UI_FINISH
		76, // BIN_PIC_UI_SHOP_UPDATE
		77, // BIN_PIC_UI_NETWORK
		78, // BIN_PIC_UI_ACHIEVEMENT
		
		// SUB
		151, // BIN_PIC_UI_LOADING_WORLD_1
		152, // BIN_PIC_UI_LOADING_WORLD_2
		153, // BIN_PIC_UI_LOADING_WORLD_3
		154, // BIN_PIC_UI_LOADING_WORLD_4
		155, // BIN_PIC_UI_LOADING_WORLD_5
		156, // BIN_PIC_UI_LOADING_NUM
		
		// EFFECT
		81, // BIN_EFFECT_1
		82, // BIN_EFFECT_2
		83, // BIN_EFFECT_3
		84, // BIN_EFFECT_4
		85, // BIN_EFFECT_5
		86, // BIN_EFFECT_6
		87, // BIN_EFFECT_7
		88, // BIN_EFFECT_8
		89, // BIN_EFFECT_9
		
		// MAP BG
		101, // BIN_MAP_BG_01
		102, // BIN_MAP_BG_02
		103, // BIN_MAP_BG_03
		104, // BIN_MAP_BG_04
		105, // BIN_MAP_BG_05
		106, // BIN_SONAR
		107, // BIN_ICE

	};
	
	/**
	 * A new picture name must go at the same index as its id in the id array, or every later
	 * pairing shifts by one.
	 */
	public static String[] file = { 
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
		"map_pic_07",
	};
}

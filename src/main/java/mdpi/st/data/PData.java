package mdpi.st.data;

public class PData
{
	/**
	 * Each ID pairs with the file name at the same position in file1. Both arrays hold 15 entries,
	 * e.g. 201 names "palette".
	 */
	public static int [] id1 =
	{
		1,
		2,
		11,
		21,
		22,
		23,
		24,
		25,
		31, // effect 1
		32, // effect 2
		51, // gui 1
		52, // gui 2
		53, // gui 3
		201, // palette
		202 // font
	};
	public static String [] file1 = {
		"treasure_data_01",
		"treasure_data_02",
		"oldman_data",
		"boss_data_01",
		"boss_data_02",
		"boss_data_03",
		"boss_data_04",
		"boss_data_05",
		"effect_data_01",
		"effect_data_02",
		"gui_data_01",
		"gui_data_02",
		"gui_data_03",
		"palette",
		"font"
	};

	/**
	 * Paired by position with file2. 151 equals BinIndex.FS_UI and names "gui_fs".
	 */
	public static int [] id2 =
	{
		101,	// treasure pic
		111,	// oldman pic
		121,	// boss pic
		131,	// effect pic
		151,	// gui pic
	};
	
	public static String [] file2 = {
		"treasure_fs_01",
		"oldman_fs",
		"boss_fs",
		"effect_fs_01",
		"gui_fs"
	};
}

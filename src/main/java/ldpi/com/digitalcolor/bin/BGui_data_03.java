/*
 * Names four ids, 0 to 3, for entries tagged data; _NumFile, 4, is one past the last id.
 */
package ldpi.com.digitalcolor.bin;

public class BGui_data_03
{
	public static final int UI_GROUP_DATA_03_SND_00_XMLJ = 0;//data
	public static final int UI_GROUP_DATA_03_SND_01_XMLJ = 1;//data
	public static final int UI_GROUP_DATA_03_SND_02_XMLJ = 2;//data
	public static final int UI_GROUP_DATA_03_SND_03_XMLJ = 3;//data
	public static final int _NumFile = 4;
}

/*
 * Names five ids, 0 to 4, for entries tagged data; _NumFile is 5, one past the highest id, so each
 * id lies in 0 to _NumFile-1.
 */
package ldpi.com.digitalcolor.bin;

public class BGui_data_02
{
	public static final int UI_GROUP_DATA_02_LOADING_01_XMLJ = 0;//data
	public static final int UI_GROUP_DATA_02_LOADING_02_XMLJ = 1;//data
	public static final int UI_GROUP_DATA_02_LOADING_03_XMLJ = 2;//data
	public static final int UI_GROUP_DATA_02_LOADING_04_XMLJ = 3;//data
	public static final int UI_GROUP_DATA_02_LOADING_05_XMLJ = 4;//data
	public static final int _NumFile = 5;
}

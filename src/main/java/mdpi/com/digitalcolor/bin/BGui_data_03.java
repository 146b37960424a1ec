/*
 * Numbers four entries 0 to 3 by name, with _NumFile giving their count of 4.
 */
package mdpi.com.digitalcolor.bin;

public class BGui_data_03 {

	public static final int UI_GROUP_DATA_03_SND_00_XMLJ = 0;
	public static final int UI_GROUP_DATA_03_SND_01_XMLJ = 1;
	public static final int UI_GROUP_DATA_03_SND_02_XMLJ = 2;
	public static final int UI_GROUP_DATA_03_SND_03_XMLJ = 3;
	public static final int _NumFile = 4;
}

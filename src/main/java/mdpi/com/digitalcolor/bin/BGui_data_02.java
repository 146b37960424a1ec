/*
 * Numbers five entries of this group 0 to 4 by name; _NumFile, 5, is their count and one past the
 * last value.
 */
package mdpi.com.digitalcolor.bin;

public class BGui_data_02 {

	public static final int UI_GROUP_DATA_02_LOADING_01_XMLJ = 0;
	public static final int UI_GROUP_DATA_02_LOADING_02_XMLJ = 1;
	public static final int UI_GROUP_DATA_02_LOADING_03_XMLJ = 2;
	public static final int UI_GROUP_DATA_02_LOADING_04_XMLJ = 3;
	public static final int UI_GROUP_DATA_02_LOADING_05_XMLJ = 4;
	public static final int _NumFile = 5;
}

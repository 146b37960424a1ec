/*
 * Assigns five group entries the consecutive indexes 0 to 4, and sets _NumFile to 5, the count of
 * those indexes.
 */
package hdpi.com.digitalcolor.bin;

public class BGui_data_02
{
	public final static int UI_GROUP_DATA_02_LOADING_01_XMLJ = 0;
	public final static int UI_GROUP_DATA_02_LOADING_02_XMLJ = 1;
	public final static int UI_GROUP_DATA_02_LOADING_03_XMLJ = 2;
	public final static int UI_GROUP_DATA_02_LOADING_04_XMLJ = 3;
	public final static int UI_GROUP_DATA_02_LOADING_05_XMLJ = 4;
	public final static int _NumFile = 5;
}

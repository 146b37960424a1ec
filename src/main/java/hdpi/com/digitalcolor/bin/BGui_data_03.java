/*
 * Assigns four entries the indexes 0 to 3, and _NumFile of 4 is their count.
 */
package hdpi.com.digitalcolor.bin;

public class BGui_data_03
{
	public final static int UI_GROUP_DATA_03_SND_00_XMLJ = 0;
	public final static int UI_GROUP_DATA_03_SND_01_XMLJ = 1;
	public final static int UI_GROUP_DATA_03_SND_02_XMLJ = 2;
	public final static int UI_GROUP_DATA_03_SND_03_XMLJ = 3;
	public final static int _NumFile = 4;
}

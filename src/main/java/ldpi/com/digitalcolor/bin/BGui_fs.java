/*
 * Names three ids, 0 to 2, for frame sequences; _NumFile, 3, is one past the last id.
 */
package ldpi.com.digitalcolor.bin;

public class BGui_fs
{
	public static final int UI_GROUP_SEQS_01_MAIN_MENU_XMLJ = 0;//framesequence
	public static final int UI_GROUP_SEQS_02_LOADING_XMLJ = 1;//framesequence
	public static final int UI_GROUP_SEQS_03_SOUND_XMLJ = 2;//framesequence
	public static final int _NumFile = 3;
}

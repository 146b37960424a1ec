/*
 * Numbers three entries 0 to 2 by name; _NumFile, 3, counts them.
 */
package mdpi.com.digitalcolor.bin;

public class BGui_fs {

	public static final int UI_GROUP_SEQS_01_MAIN_MENU_XMLJ = 0;
	public static final int UI_GROUP_SEQS_02_LOADING_XMLJ = 1;
	public static final int UI_GROUP_SEQS_03_SOUND_XMLJ = 2;
	public static final int _NumFile = 3;
}

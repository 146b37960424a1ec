/*
 * Numbers three group entries 0 to 2, with _NumFile holding that count, 3.
 */
package hdpi.com.digitalcolor.bin;

public class BGui_fs
{
	public final static int UI_GROUP_SEQS_01_MAIN_MENU_XMLJ = 0;
	public final static int UI_GROUP_SEQS_02_LOADING_XMLJ = 1;
	public final static int UI_GROUP_SEQS_03_SOUND_XMLJ = 2;
	public final static int _NumFile = 3;
}

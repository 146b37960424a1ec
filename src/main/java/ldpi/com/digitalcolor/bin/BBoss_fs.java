/*
 * Index constants for boss sequence entries: two for each boss group 01 to 05, MOVE then BEATK,
 * plus one WATER entry at the end.
 */
package ldpi.com.digitalcolor.bin;

public class BBoss_fs {
	/**
	 * Group n's MOVE entry sits at 2 × (n − 1) and its BEATK entry directly after, so group 03
	 * uses 4 and 5.
	 */
	public final static int BOSS_GROUP_SEQS_01_01_MOVE_XMLJ    = 0x00000000;
	public final static int BOSS_GROUP_SEQS_01_02_BEATK_XMLJ   = 0x00000001;
	public final static int BOSS_GROUP_SEQS_02_01_MOVE_XMLJ    = 0x00000002;
	public final static int BOSS_GROUP_SEQS_02_02_BEATK_XMLJ   = 0x00000003;
	public final static int BOSS_GROUP_SEQS_03_01_MOVE_XMLJ    = 0x00000004;
	public final static int BOSS_GROUP_SEQS_03_02_BEATK_XMLJ   = 0x00000005;
	public final static int BOSS_GROUP_SEQS_04_01_MOVE_XMLJ    = 0x00000006;
	public final static int BOSS_GROUP_SEQS_04_02_BEATK_XMLJ   = 0x00000007;
	public final static int BOSS_GROUP_SEQS_05_01_MOVE_XMLJ    = 0x00000008;
	public final static int BOSS_GROUP_SEQS_05_02_BEATK_XMLJ   = 0x00000009;
	public final static int BOSS_GROUP_SEQS_99_WATER_XMLJ      = 0x0000000a;
	
	/**
	 * Ten group entries plus the WATER entry at 0x0a give 11.
	 */
	public final static int _NumFile = 11;
}

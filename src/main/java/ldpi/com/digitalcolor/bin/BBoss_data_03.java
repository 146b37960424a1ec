/*
 * Index constants for a third boss data group: four HIT entries at 0 to 3, then four STEP entries
 * at 4 to 7.
 */
package ldpi.com.digitalcolor.bin;

public class BBoss_data_03 {
	public final static int BOSS_GROUP_DATA_03_HIT_1_XMLJ  = 0x00000000;
	public final static int BOSS_GROUP_DATA_03_HIT_2_XMLJ  = 0x00000001;
	public final static int BOSS_GROUP_DATA_03_HIT_3_XMLJ  = 0x00000002;
	public final static int BOSS_GROUP_DATA_03_HIT_4_XMLJ  = 0x00000003;
	public final static int BOSS_GROUP_DATA_03_STEP_1_XMLJ = 0x00000004;
	public final static int BOSS_GROUP_DATA_03_STEP_2_XMLJ = 0x00000005;
	public final static int BOSS_GROUP_DATA_03_STEP_3_XMLJ = 0x00000006;
	public final static int BOSS_GROUP_DATA_03_STEP_4_XMLJ = 0x00000007;
	
	/**
	 * Count of the constants above, one past the last index, 7.
	 */
	public final static int _NumFile = 8;
}

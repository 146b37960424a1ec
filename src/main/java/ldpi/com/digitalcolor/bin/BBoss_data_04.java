/*
 * Index constants for a fourth boss data group, running from 0 to 10 in hex: four HIT, five STEP
 * and two WATER entries.
 */
package ldpi.com.digitalcolor.bin;

public class BBoss_data_04 {
	public final static int BOSS_GROUP_DATA_04_HIT_1_XMLJ    = 0x00000000;
	public final static int BOSS_GROUP_DATA_04_HIT_2_XMLJ    = 0x00000001;
	public final static int BOSS_GROUP_DATA_04_HIT_3_XMLJ    = 0x00000002;
	public final static int BOSS_GROUP_DATA_04_HIT_4_XMLJ    = 0x00000003;
	public final static int BOSS_GROUP_DATA_04_STEP_1_XMLJ   = 0x00000004;
	public final static int BOSS_GROUP_DATA_04_STEP_2_XMLJ   = 0x00000005;
	public final static int BOSS_GROUP_DATA_04_STEP_3_XMLJ   = 0x00000006;
	public final static int BOSS_GROUP_DATA_04_STEP_4_XMLJ   = 0x00000007;
	public final static int BOSS_GROUP_DATA_04_STEP_5_XMLJ   = 0x00000008;
	/**
	 * The WATER entries follow the STEP block at 0x09 and 0x0a, that is 9 and 10.
	 */
	public final static int BOSS_GROUP_DATA_04_WATER_1_XMLJ  = 0x00000009;
	public final static int BOSS_GROUP_DATA_04_WATER_2_XMLJ  = 0x0000000a;
	
	/**
	 * Eleven entries: 0x0a plus one.
	 */
	public final static int _NumFile = 11;
}

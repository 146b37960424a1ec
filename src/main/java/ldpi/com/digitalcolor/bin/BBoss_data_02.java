/*
 * Index constants for a second boss data group, numbered 0 to 12 in hex: four HIT entries first,
 * then STEP entries.
 */
package ldpi.com.digitalcolor.bin;

public class BBoss_data_02 {
	public final static int BOSS_GROUP_DATA_02_HIT_1_XMLJ     = 0x00000000;
	public final static int BOSS_GROUP_DATA_02_HIT_2_XMLJ     = 0x00000001;
	public final static int BOSS_GROUP_DATA_02_HIT_3_XMLJ     = 0x00000002;
	public final static int BOSS_GROUP_DATA_02_HIT_4_XMLJ     = 0x00000003;
	/**
	 * STEP_1 to STEP_4 each take two consecutive indices, the base entry and then its _01 entry,
	 * which puts STEP_5 at 0x0c.
	 */
	public final static int BOSS_GROUP_DATA_02_STEP_1_XMLJ    = 0x00000004;
	public final static int BOSS_GROUP_DATA_02_STEP_1_01_XMLJ = 0x00000005;
	public final static int BOSS_GROUP_DATA_02_STEP_2_XMLJ    = 0x00000006;
	public final static int BOSS_GROUP_DATA_02_STEP_2_01_XMLJ = 0x00000007;
	public final static int BOSS_GROUP_DATA_02_STEP_3_XMLJ    = 0x00000008;
	public final static int BOSS_GROUP_DATA_02_STEP_3_01_XMLJ = 0x00000009;
    public final static int BOSS_GROUP_DATA_02_STEP_4_XMLJ    = 0x0000000a;
    public final static int BOSS_GROUP_DATA_02_STEP_4_01_XMLJ = 0x0000000b;
    public final static int BOSS_GROUP_DATA_02_STEP_5_XMLJ    = 0x0000000c;
	
	/**
	 * 0x0c is 12, so the count is 13.
	 */
	public final static int _NumFile = 13;
}

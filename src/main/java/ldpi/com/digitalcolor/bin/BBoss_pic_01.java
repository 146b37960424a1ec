/*
 * Index constants for eight BOSS1 PNG pictures, numbered 0 to 7 in alphabetical order of name.
 */
package ldpi.com.digitalcolor.bin;

public class BBoss_pic_01 {
	public final static int BOSS_PIC_BOSS1_BODY_PNG   = 0x00000000;
	public final static int BOSS_PIC_BOSS1_CANCER_PNG = 0x00000001;
	public final static int BOSS_PIC_BOSS1_CANCER1_PNG= 0x00000002;
	public final static int BOSS_PIC_BOSS1_EYE1_PNG   = 0x00000003;
	public final static int BOSS_PIC_BOSS1_EYE2_PNG   = 0x00000004;
	public final static int BOSS_PIC_BOSS1_HEAD_PNG   = 0x00000005;
	public final static int BOSS_PIC_BOSS1_LEG_PNG    = 0x00000006;
	public final static int BOSS_PIC_BOSS1_LEG1_PNG   = 0x00000007;
	
	/**
	 * The last index plus one: 7 + 1 = 8.
	 */
	public final static int _NumFile = 8;
}

/*
 * Index constants for the fourteen BOSS2 PNG pictures, numbered 0 to 13 in alphabetical order of
 * name.
 */
package ldpi.com.digitalcolor.bin;

public class BBoss_pic_02 {
	public final static int BOSS_PIC_BOSS2_AM1_PNG    = 0x00000000;
	public final static int BOSS_PIC_BOSS2_AM2_PNG    = 0x00000001;
	public final static int BOSS_PIC_BOSS2_BELT_PNG   = 0x00000002;
	public final static int BOSS_PIC_BOSS2_BODY_PNG   = 0x00000003;
	public final static int BOSS_PIC_BOSS2_BODY1_PNG  = 0x00000004;
	public final static int BOSS_PIC_BOSS2_FLASH_PNG  = 0x00000005;
	public final static int BOSS_PIC_BOSS2_HEAD_PNG   = 0x00000006;
	public final static int BOSS_PIC_BOSS2_HEAD1_PNG  = 0x00000007;
	public final static int BOSS_PIC_BOSS2_HIT_PNG    = 0x00000008;
	public final static int BOSS_PIC_BOSS2_LEG_PNG    = 0x00000009;
	/**
	 * LT1 to LT3 occupy 10 to 12, that is 0x0a to 0x0c.
	 */
	public final static int BOSS_PIC_BOSS2_LT1_PNG    = 0x0000000a;
	public final static int BOSS_PIC_BOSS2_LT2_PNG    = 0x0000000b;
	public final static int BOSS_PIC_BOSS2_LT3_PNG    = 0x0000000c;
	public final static int BOSS_PIC_BOSS2_NECK_PNG   = 0x0000000d;
	
	/**
	 * Equals 0x0d + 1 = 14, the number of constants above.
	 */
	public final static int _NumFile = 14;
}

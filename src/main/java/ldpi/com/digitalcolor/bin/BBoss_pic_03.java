/*
 * Index constants for sixteen BOSS3 PNG pictures, numbered 0 to 15 in alphabetical order of name.
 */
package ldpi.com.digitalcolor.bin;

public class BBoss_pic_03 {
	public final static int BOSS_PIC_BOSS3_C1_PNG     = 0x00000000;
	public final static int BOSS_PIC_BOSS3_C2_PNG     = 0x00000001;
	public final static int BOSS_PIC_BOSS3_EYE_PNG    = 0x00000002;
	public final static int BOSS_PIC_BOSS3_EYE1_PNG   = 0x00000003;
	public final static int BOSS_PIC_BOSS3_EYE2_PNG   = 0x00000004;
	/**
	 * FA through FD each come as a numbered pair, 1 then 2, at consecutive indices spanning 5 to
	 * 12.
	 */
	public final static int BOSS_PIC_BOSS3_FA1_PNG    = 0x00000005;
	public final static int BOSS_PIC_BOSS3_FA2_PNG    = 0x00000006;
	public final static int BOSS_PIC_BOSS3_FB1_PNG    = 0x00000007;
	public final static int BOSS_PIC_BOSS3_FB2_PNG    = 0x00000008;
	public final static int BOSS_PIC_BOSS3_FC1_PNG    = 0x00000009;
	public final static int BOSS_PIC_BOSS3_FC2_PNG    = 0x0000000a;
	public final static int BOSS_PIC_BOSS3_FD1_PNG    = 0x0000000b;
	public final static int BOSS_PIC_BOSS3_FD2_PNG    = 0x0000000c;
	public final static int BOSS_PIC_BOSS3_FLASH_PNG  = 0x0000000d;
	public final static int BOSS_PIC_BOSS3_HEAD1_PNG  = 0x0000000e;
	public final static int BOSS_PIC_BOSS3_HEAD2_PNG  = 0x0000000f;
	
	/**
	 * 0x0f is 15, so there are sixteen entries.
	 */
	public final static int _NumFile = 16;
}

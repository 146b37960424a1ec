package ldpi.com.digitalcolor.bin;

/**
 * Index constants for six BOSS5 PNG pictures, numbered 0 to 5 in alphabetical order of name;
 * _NumFile counts them.
 */
public class BBoss_pic_05 {
	public final static int BOSS_PIC_BOSS5_F1_PNG     = 0x00000000;
	public final static int BOSS_PIC_BOSS5_F2_PNG     = 0x00000001;
	public final static int BOSS_PIC_BOSS5_F3_PNG     = 0x00000002;
	public final static int BOSS_PIC_BOSS5_FLASH_PNG  = 0x00000003;
	public final static int BOSS_PIC_BOSS5_HIT_PNG    = 0x00000004;
	public final static int BOSS_PIC_BOSS5_MCH1_PNG   = 0x00000005;
	
	public final static int _NumFile = 6;
}

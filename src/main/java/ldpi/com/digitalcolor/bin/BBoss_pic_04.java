package ldpi.com.digitalcolor.bin;

/**
 * Index constants for seven BOSS4 PNG pictures, numbered 0 to 6 in alphabetical order of name;
 * _NumFile, 7, is their count.
 */
public class BBoss_pic_04 {
	public final static int BOSS_PIC_BOSS4_EYE_PNG    = 0x00000000;
	public final static int BOSS_PIC_BOSS4_EYE1_PNG   = 0x00000001;
	public final static int BOSS_PIC_BOSS4_FLASH_PNG  = 0x00000002;
	public final static int BOSS_PIC_BOSS4_HIT_PNG    = 0x00000003;
	public final static int BOSS_PIC_BOSS4_NOR_PNG    = 0x00000004;
	public final static int BOSS_PIC_BOSS4_WATER_PNG  = 0x00000005;
	public final static int BOSS_PIC_BOSS4_WAVE_PNG   = 0x00000006;
	
	public final static int _NumFile = 7;
}

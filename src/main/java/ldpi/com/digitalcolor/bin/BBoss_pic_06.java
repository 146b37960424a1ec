/*
 * All three picture constants are -1 and the count is 0.
 */
package ldpi.com.digitalcolor.bin;

public class BBoss_pic_06 {
	public final static int BOSS_PIC_L1_PNG   = -1;
	public final static int BOSS_PIC_L2_PNG   = -1;
	public final static int BOSS_PIC_L3_PNG   = -1;
	
	public final static int _NumFile = 0;
}

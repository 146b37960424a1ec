/*
 * Picture attribute codes as static int constants: -1 for none, 96 to 99 for the named kinds.
 */
package hdpi.com.digitalcolor.hact.map;

public class PicAttr {
	public static final int PicAttr_NONE = -1;
	public static final int PicAttr_RANDOM = 96;
	public static final int PicAttr_BOSS = 97;
	public static final int PicAttr_TREASURE = 98;
	public static final int PicAttr_FRONT_LAYER = 99;
	
	public PicAttr() {
	}
}

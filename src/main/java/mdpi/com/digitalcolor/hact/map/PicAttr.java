/*
 * Picture attribute codes; Groups.getAttr returns PicAttr_NONE when nothing covers a point.
 */
package mdpi.com.digitalcolor.hact.map;

public class PicAttr {
	public static final int PicAttr_NONE = -1;
	public static final int PicAttr_RANDOM = 96;
	public static final int PicAttr_BOSS = 97;
	public static final int PicAttr_TREASURE = 98;
	public static final int PicAttr_FRONT_LAYER = 99;
}

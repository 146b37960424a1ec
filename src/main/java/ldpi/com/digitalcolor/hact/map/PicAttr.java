/*
 * Integer codes for picture attributes: PicAttr_NONE is -1, and the rest lie between 96 and 99.
 */
package ldpi.com.digitalcolor.hact.map;

public class PicAttr
{
	 public static final int PicAttr_NONE = -1;
	 public static final int PicAttr_BOSS = 97;
	 public static final int PicAttr_TREASURE = 98;
	 public static final int PicAttr_FRONT_LAYER = 99;
	 public static final int PicAttr_RANDOM = 96;
	}

/*
 * Integer codes for a single map cell's attribute, as returned by Map.getAttr and Groups.getAttr.
 * CellAttr_NONE (-1) is what the lookup returns when no sub-group covers the cell. The other codes
 * fall into separate numeric bands: 1 to 4, 21 to 26, 31 to 38, 41 to 43, 97 to 99, and 101 to
 * 120, where the last two digits match the number in the constant's name.
 */
package ldpi.com.digitalcolor.hact.map;

public class MapAttr
{
    public static final int CellAttr_NONE = -1;
    public static final int CellAttr_NOLIMIT = 1;
    public static final int CellAttr_NOLIMITEDGE_LEFT = 2;
    public static final int CellAttr_NOLIMITEDGE_RIGHT = 3;
    public static final int CellAttr_NOLIMIT_FIX_Y_PX_01 = 101;
    public static final int CellAttr_NOLIMIT_FIX_Y_PX_02 = 102;
    public static final int CellAttr_NOLIMIT_FIX_Y_PX_03 = 103;
    public static final int CellAttr_NOLIMIT_FIX_Y_PX_08 = 108;
    public static final int CellAttr_NOLIMIT_FIX_Y_PX_12 = 112;
    public static final int CellAttr_NOLIMIT_FIX_Y_PX_19 = 119;
    public static final int CellAttr_NOLIMIT_FIX_Y_PX_20 = 120;
    public static final int CellAttr_NOLIMIT_JUMPDOWN = 4;
    public static final int CellAttr_NOPASS = 99;
    public static final int CellAttr_NOPASS_LEFT = 98;
    public static final int CellAttr_NOPASS_RIGHT = 97;
    public static final int CellAttr_LADDER=43;
    public static final int CellAttr_LADDERDOWN=42;
    public static final int CellAttr_LADDERUP=41;
    public static final int CellAttr_BEGINSLOPEUP = 21;
    public static final int CellAttr_AFTERSLOPEUP = 22;
    public static final int CellAttr_SLOPEUPFIX = 23;
    public static final int CellAttr_BEGINSLOPEDOWN = 24;
    public static final int CellAttr_AFTERSLOPEDOWN = 25;
    public static final int CellAttr_SLOPEDOWNFIX = 26;
	public static final int CellAttr_SLOPEUP_1 = 31,CellAttr_SLOPEUP_2=32,CellAttr_SLOPEUP_3=33;
	public static final int CellAttr_SLOPEDOWN_1=36,CellAttr_SLOPEDOWN_2=37,CellAttr_SLOPEDOWN_3=38;
}

/*
 * Constants naming resources: three String names plus numeric picture ids grouped by range. The
 * numbers reappear in PPic.id, whose parallel file array gives each one a file name by position,
 * so a value here has a file only where PPic lists the same number.
 */
package hdpi.st.data;

public class BinIndex {
    /**
     * The string values match entries of PData.file1: "font" pairs with id 202 and "palette" with
     * id 201, while "database" appears in neither data array.
     */
    public final static String BIN_DATABASE = "database";
    public final static String BIN_FONT = "font";
    public final static String BIN_PALETTE = "palette";

    public final static byte BIN_HOOK = 1;

    public final static byte BIN_TREASURE_1 = 11;
    public final static byte BIN_TREASURE_2 = 12;
    public final static byte BIN_TREASURE_3 = 13;

    /**
     * UI ids run unbroken from 51 to 78 and pair in order with gui_pic_01 to gui_pic_28 in PPic,
     * so id n names gui_pic_(n−50); for example 60 gives gui_pic_10.
     */
    public final static byte BIN_PIC_UI_SKILL = 51;
    public final static byte BIN_PIC_UI_SCORE = 52;
    public final static byte BIN_PIC_UI_ITEM = 53;
    public final static byte BIN_PIC_UI_PUBLIC = 54;
    public final static byte BIN_PIC_UI_MAINMENU_BG = 55;
    public final static byte BIN_PIC_UI_MAINMENU_BTN = 56;
    public final static byte BIN_PIC_UI_MAINMENU_ICON = 57;
    public final static byte BIN_PIC_UI_DIALOG = 58;
    public final static byte BIN_PIC_UI_SHOP = 59;
    public final static byte BIN_PIC_UI_TITLE = 60;
    public final static byte BIN_PIC_UI_STORE = 61;
    public final static byte BIN_PIC_UI_CALCULATION = 62;
    public final static byte BIN_PIC_UI_SETTING = 63;
    public final static byte BIN_PIC_UI_LOADING = 64;
    public final static byte BIN_PIC_UI_MAINMENU_ELEMENT = 65;
    public final static byte BIN_PIC_HELP = 66;
    public final static byte BIN_PIC_UI_LOADING_2 = 67;
    public final static byte BIN_PIC_UI_GAME_MENU = 68;
    public final static byte BIN_PIC_TUTORIAL = 69;
    public final static byte BIN_PIC_UI_SOUND = 70;
    public final static byte BIN_PIC_UI_SHOP_PRICE = 71;
    public final static byte BIN_PIC_UI_MAINMENU_BTN_LIGHT = 72;
    public final static byte BIN_PIC_UI_MAINMENU_ELEMENT_LIGHT = 73;
    public final static byte BIN_PIC_UI_LOADING_BG = 74;
    public final static byte BIN_PIC_UI_FINISH = 75;
    public final static byte BIN_PIC_UI_SHOP_UPDATE = 76;
    public final static byte BIN_PIC_UI_NETWORK = 77;
    public final static byte BIN_PIC_UI_ACHIEVEMENT = 78;

    /**
     * PPic pairs 81 to 89 with effect_pic_01 to effect_pic_09.
     */
    public final static byte BIN_EFFECT_1 = 81;
    public final static byte BIN_EFFECT_2 = 82;
    public final static byte BIN_EFFECT_3 = 83;
    public final static byte BIN_EFFECT_4 = 84;
    public final static byte BIN_EFFECT_5 = 85;
    public final static byte BIN_EFFECT_6 = 86;
    public final static byte BIN_EFFECT_7 = 87;
    public final static byte BIN_EFFECT_8 = 88;
    public final static byte BIN_EFFECT_9 = 89;

    public final static byte BIN_MAP_BG_01 = 101;
    public final static byte BIN_MAP_BG_02 = 102;
    public final static byte BIN_MAP_BG_03 = 103;
    public final static byte BIN_MAP_BG_04 = 104;
    public final static byte BIN_MAP_BG_05 = 105;

    /**
     * Declared before BIN_SONAR though its value is one higher; PPic lists 106 then 107, giving
     * map_pic_06 for sonar and map_pic_07 for ice.
     */
    public final static byte BIN_ICE = 107;

    public static final byte BIN_SONAR = 106;

    /**
     * These reuse 51 to 53, the same values as BIN_PIC_UI_SKILL, SCORE and ITEM, so the number
     * alone cannot tell the two groups apart.
     */
    public static final byte SG_UI_COVER = 51;
    public static final byte SG_UI_LOADING = 52;
    public static final byte SG_UI_SOUND = 53;

    // ==============================
    // PACK FILE INDEX
    // ==============================
    public final static short FS_UI = 151;

    // loading image------------------------------------
    public static final short BIN_PIC_UI_LOADING_WORLD_1 = 151;
    /**
     * Values from 151 up exceed byte's maximum of 127, hence short; FS_UI and WORLD_1 both hold
     * 151, which PPic maps to gui_pic_31 and PData.id2 to gui_fs.
     */
    public static final short BIN_PIC_UI_LOADING_WORLD_2 = 152;
    public static final short BIN_PIC_UI_LOADING_WORLD_3 = 153;
    public static final short BIN_PIC_UI_LOADING_WORLD_4 = 154;
    public static final short BIN_PIC_UI_LOADING_WORLD_5 = 155;
    public static final short BIN_PIC_UI_LOADING_NUM = 156;
}

/*
 * Holds constants for saved data under the name `GameName`: a total length `DataLen`, and for each
 * stored item a `KEY_` value paired with a `REP_` count.
 */
package ldpi.st;

public class RMS
{
    public static final String GameName = "GoldMinerIII_v1";

    public static final int DataLen = 51;

    public static final int KEY_state = 1;

    public static final int REP_state = 1;

    public static final int KEY_sound = 17;

    public static final int REP_sound = 1;

    /**
     * Evaluates to 49.
     */
    public static final int KEY_vibra = 33 + 16;

    public static final int REP_vibra = 1;

    public static final int KEY_setting = 33;

    public static final int REP_setting = 1;

    public static final int KEY_achievement = 756;

    public static final int REP_achievement = 1;

    public static final int KEY_tutorial = 609;

    /**
     * `REP_tutorial` (9) and `REP_map` (5) are the only counts above 1.
     */
    public static final int REP_tutorial = 9;

    public static final int KEY_world = 81;

    public static final int REP_world = 1;

    public static final int KEY_level = 97;

    public static final int REP_level = 1;

    public static final int KEY_cycle = 65;

    public static final int REP_cycle = 1;

    /**
     * Several keys are written as sums: `KEY_map` is 321, `KEY_back_up_hook` 401,
     * `KEY_back_up_score` 420, `KEY_back_up_diamond` 484 and `KEY_back_up_passScore` 548.
     */
    public static final int KEY_map = 305 + 16;

    public static final int REP_map = 5;

    public static final int KEY_back_up_score = 404 + 16;

    public static final int REP_back_up_score = 1;

    public static final int KEY_back_up_diamond = 468 + 16;

    public static final int REP_back_up_diamond = 1;

    public static final int KEY_back_up_passScore = 532 + 16;

    public static final int REP_back_up_passScore = 1;

    public static final int KEY_back_up_hook = 385 + 16;

    public static final int REP_back_up_hook = 1;

    /**
     * These evaluate to 132, 196, 260 and 113 for score, diamond, passScore and hook.
     */
    public static final int KEY_score = 116 + 16;

    public static final int REP_score = 1;

    public static final int KEY_diamond = 180 + 16;

    public static final int REP_diamond = 1;

    public static final int KEY_passScore = 244 + 16;

    public static final int REP_passScore = 1;

    public static final int KEY_hook = 97 + 16;

    public static final int REP_hook = 1;
}

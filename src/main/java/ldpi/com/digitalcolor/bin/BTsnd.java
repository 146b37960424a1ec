/*
 * Defines 22 int constants for sound entries, the SND_EFFECT names first and then the SND_SOUND
 * names. Their values run consecutively in hex from 0x7f040000 to 0x7f040015.
 */
package ldpi.com.digitalcolor.bin;

public class BTsnd  {
	public static final int    SND_EFFECT_BAD_B		= 0x7f040000;
	public static final int    SND_EFFECT_BOMB_B		= 0x7f040001;
	public static final int    SND_EFFECT_BONUS_B		= 0x7f040002;
	public static final int    SND_EFFECT_BUTTON_B		= 0x7f040003;
	public static final int    SND_EFFECT_GOOD_B		= 0x7f040004;
	public static final int    SND_EFFECT_HIT_B		= 0x7f040005;
	public static final int    SND_EFFECT_HITBOSS_B		= 0x7f040006;
	public static final int    SND_EFFECT_MISS_B		= 0x7f040007;
	public static final int    SND_EFFECT_PRESS_B		= 0x7f040008;
	public static final int    SND_EFFECT_SCORE_B		= 0x7f040009;
	public static final int    SND_EFFECT_TIP_B		= 0x7f04000a;
	public static final int    SND_SOUND_BOSS_B		= 0x7f04000b;
	public static final int    SND_SOUND_CARDBOX_B		= 0x7f04000c;
	public static final int    SND_SOUND_LOSE_B		= 0x7f04000d;
	public static final int    SND_SOUND_SHOP_B		= 0x7f04000e;
	public static final int    SND_SOUND_STAGE1_B		= 0x7f04000f;
	public static final int    SND_SOUND_STAGE2_B		= 0x7f040010;
	public static final int    SND_SOUND_STAGE3_B		= 0x7f040011;
	public static final int    SND_SOUND_STAGE4_B		= 0x7f040012;
	public static final int    SND_SOUND_STAGE5_B		= 0x7f040013;
	public static final int    SND_SOUND_TITLE_B		= 0x7f040014;
	public static final int    SND_SOUND_WIN_B		= 0x7f040015;

	/**
	 * Is 22, the number of constants. Because the values do not start at zero, it is not an
	 * exclusive bound on them; subtracting 0x7f040000 gives positions 0 through 21.
	 */
	public static final int    _NumFile	= 22;
}

/*
 * Tracks one-shot tutorial prompts in four parallel arrays indexed by tutorial constant: remaining
 * showings, an active flag, a blink counter, and a flag set when done used up a showing. show
 * starts a prompt, doCount and isFlash drive its blinking, and done ends it. reset must run before
 * any other call (the constructor does this), because after dispose the other methods fail on the
 * null arrays.
 */
package mdpi.logic;

import mdpi.com.digitalcolor.pub.GCanvas;

public class Tutorial {
	public static final byte	TUTORIAL_NONE		= -1;
	public static final byte	TUTORIAL_操作			= 0;
	public static final byte	TUTORIAL_炸弹_宝箱	= 1;
	public static final byte	TUTORIAL_光线		= 2;
	public static final byte	TUTORIAL_光线_2		= 8;
	public static final byte	TUTORIAL_沙漏		= 3;
	public static final byte	TUTORIAL_商城		= 4;
	public static final byte	TUTORIAL_BOSS		= 5;
	public static final byte	TUTORIAL_岩浆		= 6;
	public static final byte	TUTORIAL_炸弹_石头	= 7;
	public static final byte	TUTORIAL_商城_钩子	= 41;
	public static final byte	TUTORIAL_商城_钻石	= 42;

	public static final byte	TUTORIAL_TOTAL		= 9;

	private byte				total[];
	private byte				state[];
	private byte				count[];
	private boolean				showText[];

	public Tutorial() {
		reset();
	}

	public void reset() {
		dispose();
		total = new byte[TUTORIAL_TOTAL];
		for (int i = 0; i < TUTORIAL_TOTAL; i++) {
			total[i] = 1; // max times;
		}
		state = new byte[TUTORIAL_TOTAL];
		count = new byte[TUTORIAL_TOTAL];
		showText = new boolean[TUTORIAL_TOTAL];
	}

	/**
	 * Calling this on a prompt that is already active does nothing, so its counter is not
	 * restarted. The remaining total is not checked here.
	 */
	public void show(byte _type) {
		if (!isActive(_type)) {
			state[_type] = 1;
			count[_type] = 0;
		}
	}

	/**
	 * Only a completion made while total is still positive decrements and saves. For example,
	 * total 1 becomes 0 and showText turns true, while a later done leaves it at 0 and sets
	 * showText false. The prompt is made inactive in both cases.
	 */
	public void done(byte _type) {
		if (!isFinish(_type)) {
			total[_type]--;
			save();
			showText[_type] = true;
		} else
			showText[_type] = false;
		state[_type] = 0;
	}

	public void stop() {
		if (isActive()) {
			for (int i = 0; i < TUTORIAL_TOTAL; i++) {
				state[i] = 0;
			}
		}
	}

	/**
	 * Writes each slot's remaining count under 609 with the slot index, then commits once with
	 * SaveRMS.
	 */
	public void save() {
		for (int i = 0; i < TUTORIAL_TOTAL; i++) {
			GCanvas.writeRMSValue(total[i], 609,
					i);
		}
		GCanvas.SaveRMS();
	}

	public void load() {
		for (int i = 0; i < TUTORIAL_TOTAL; i++) {
			total[i] = (byte) GCanvas.readRMSValue(609, i);
		}
	}

	public boolean isActive() {
		for (int i = 0; i < TUTORIAL_TOTAL; i++) {
			if (isActive(i))
				return true;
		}
		return false;
	}

	public boolean isActive(int _type) {
		return _type >= 0 && _type < state.length && state[_type] > 0;
	}

	public boolean isFinish(int _type) {
		return total[_type] <= 0;
	}

	public boolean isFlash(int _type) {
		return count[_type] < 4;
	}

	public void doCount(int _type) {
		doCount(_type, true);
	}

	/**
	 * With looping the counter cycles 0..6, so isFlash is true on 4 of every 7 counts (0-3); for
	 * example, 6 increments to 7 and wraps to 0. Without looping the byte keeps rising and wraps
	 * from 127 to -128.
	 */
	public void doCount(int _type, boolean isLoop) {
		count[_type]++;
		if (isLoop)
			count[_type] = (byte) (count[_type] % 7);
	}

	public int getCount(int type) {
		return count[type];
	}

	public boolean isTextEnable(int _type) {
		return showText[_type];
	}

	public void dispose() {
		total = null;
		state = null;
		count = null;
		showText = null;
	}
}

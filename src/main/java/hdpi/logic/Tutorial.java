/*
 * Tracks nine tutorial prompts by id, each with a saved count of remaining completions, a showing
 * flag, a frame counter for flashing and a flag for whether its text should appear. Callers start
 * a prompt with show, step its counter each frame with doCount and end it with done. The first
 * done of a prompt spends its count and writes all counts to GCanvas record 609; load reads them
 * back after reset has allocated the arrays.
 */
package hdpi.logic;

import hdpi.com.digitalcolor.pub.GCanvas;

public class Tutorial {

	public static final byte TUTORIAL_NONE = -1;
	public static final byte TUTORIAL_操作 = 0;
	public static final byte TUTORIAL_炸弹_宝箱 = 1;
	public static final byte TUTORIAL_光线 = 2;
	public static final byte TUTORIAL_沙漏 = 3;
	public static final byte TUTORIAL_商城 = 4;
	public static final byte TUTORIAL_BOSS = 5;
	public static final byte TUTORIAL_岩浆 = 6;
	public static final byte TUTORIAL_炸弹_石头 = 7;
	public static final byte TUTORIAL_光线_2 = 8;
	public static final byte TUTORIAL_TOTAL = 9;
	
	public static final byte TUTORIAL_商城_钩子 = 41;
	public static final byte TUTORIAL_商城_钻石 = 42;
	
	/**
	 * Completions left per id; reset sets each to 1, so isFinish turns true after the first done.
	 */
	private byte[] total;
	/**
	 * Greater than zero while that tutorial is showing.
	 */
	private byte[] state;
	/**
	 * Frame counter read by isFlash; show restarts it only when the prompt was not already
	 * showing.
	 */
	private byte[] count;
	private boolean[] showText;
	
	public Tutorial () {
		reset();
	}
	
	public void reset() {
		dispose();
		total = new byte[TUTORIAL_TOTAL];
		for (int i = 0; i < total.length; i++) {
			total[i] = 1;
		}
		state = new byte[TUTORIAL_TOTAL];
		count = new byte[TUTORIAL_TOTAL];
		showText = new boolean[TUTORIAL_TOTAL];
	}
	
	public void show(byte id) {
		// Calling show again on a prompt that is already showing keeps its counter, so its flash
		// cycle is not restarted.
		if (!isActive(id)) {
			state[id] = 1;
			count[id] = 0;
		}
	}
	
	public void done(byte id) {
		// On the first done, total goes from 1 to 0, is saved and enables the text; any later done
		// disables the text instead. The prompt stops showing in both cases.
		if (!isFinish(id)) {
			total[id]--;
			save();
			showText[id] = true;
		} else {
			showText[id] = false;
		}
		state[id] = 0;
	}

	public void stop() {
		if (isActive()) {
			for (int i = 0; i < TUTORIAL_TOTAL; i++) {
				state[i] = 0;
			}
		}
	}
	
	public void save() {
		for (int i = 0; i < TUTORIAL_TOTAL; i++) {
			// Each id's count goes to index i of record 609, and one SaveRMS commits all of them.
			GCanvas.writeRMSValue(total[i], 609, i);
		}
		GCanvas.SaveRMS();
	}
	
	public void load() {
		for (int i = 0; i < TUTORIAL_TOTAL; i++) {
			total[i] = (byte)GCanvas.readRMSValue(609, i);
		}
	}
	
	public boolean isActive() {
		for (int i = 0; i < TUTORIAL_TOTAL; i++) {
			if (isActive(i)) {
				return true;
			}
		}
		return false;
	}
	
	public boolean isActive(int id) {
		// Ids outside 0..8 return false instead of indexing past the array.
		return id >= 0 && id < state.length && state[id] > 0;
	}
	
	public boolean isFinish(int id) {
		return total[id] <= 0;
	}
	
	public boolean isFlash(int id) {
		// True for counts 0 to 3.
		return count[id] < 4;
	}

	public void doCount(int id) {
		doCount(id, true);
	}
	
	public void doCount(int id, boolean clear) {
		count[id] ++;
		if (clear) {
			// With clearing, the count wraps from 6 back to 0 (6 + 1 = 7, 7 % 7 = 0), so isFlash
			// is true on 4 of every 7 steps.
			count[id] %= 7;
		}
	}
	public int getCount(int id) {
		return count[id];
	}
	public boolean isTextEnable(int id) {
		return showText[id];
	}
	
	public void dispose() {
		total = null;
		state = null;
		count = null;
		showText = null;
	}
}

package mdpi.com.digitalcolor.hact.action;

/**
 * 帧序列：一个动作逐帧的数据。FrameSequenceFactory 读入，Action 逐帧播放。
 * Five parallel arrays, one entry per frame. Each Action gets its own copy, because Action writes
 * repeat counts back into the Y array (setLoopTime, jump frames).
 */
public class FrameSequence {
	private int[] groupIDs;	//每帧绘制的SimpleGroup编号
	private int[] interval;	//每帧停留的绘制次数, -1 停在此帧, >99 为跳转帧
	private int[] rf;		//每帧的翻转, 与调用者的rf叠加
	private int[] x;		//每帧的X偏移; 跳转帧时为目标帧号
	private int[] y;		//每帧的Y偏移; 跳转帧时为剩余次数

	/**
	 * Allocates the arrays for total frames, all zero. The factory fills them through the
	 * getters.
	 * @param total 帧数
	 */
	public void init(int total) {
		groupIDs = new int[total];
		interval = new int[total];
		rf = new int[total];
		x = new int[total];
		y = new int[total];
	}

	/**
	 * Releases the arrays. The sequence cannot be played afterwards.
	 */
	public void dispose() {
		groupIDs = null;
		interval = null;
		rf = null;
		x = null;
		y = null;
	}

	public int[] getGroupIDs() {
		return groupIDs;
	}

	public int[] getInterval() {
		return interval;
	}

	public int[] getRf() {
		return rf;
	}

	public int[] getX() {
		return x;
	}

	public int[] getY() {
		return y;
	}
}

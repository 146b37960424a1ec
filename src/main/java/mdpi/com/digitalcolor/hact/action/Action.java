/*
 * Plays a frame animation: each paint draws the current frame's image group from the group set
 * chosen by sgIndex, then advances a tick counter that moves to the next frame once that frame's
 * interval is used up. Per-frame data (group ID, interval, rf, x, y) comes from the FrameSequence,
 * which must be set before painting or calling reset or setIndex, since they read its interval
 * array. Intervals above 99 mark loop-control frames whose x is a jump target and whose y is a
 * repeat count, which setLoopTime rewrites. Without needLoop, passing the last frame sets
 * actFinished, and paint then draws nothing.
 */
package mdpi.com.digitalcolor.hact.action;

import mdpi.com.digitalcolor.functions.Functions;
import mdpi.com.digitalcolor.group.simple.ReplaceElement;
import mdpi.com.digitalcolor.group.simple.SimpleGroups;
import mdpi.com.digitalcolor.hact.util.BinDataMapping;

//批量相似组的动作

public class Action {
	private FrameSequence frameSequence;
	private ReplaceElement replaceElement;
	
	/**
	 * ID passed to BinDataMapping.getSimpleGroupsByID in paint to pick the group set the frames'
	 * group IDs refer to.
	 */
	private int sgIndex = 0;
	
	private boolean actFinished = false;	//动画是否结束
	private boolean needLoop;		//动画播放结束后，是否循环播放
	
	/**
	 * index is the current frame, count the paints it has shown so far, and countMax its interval;
	 * a countMax of -1 stops next() from advancing at all.
	 */
	private int index = 0;
	private int count = 0;
	private int countMax = 0;
	private boolean pause = false;
	
	public Action() {
		setActFinished(false);
	}
	
	
	
	/**
	 * 将动画重置到初始状态，并开始动画播放
	 * @param action
	 */
	public static void reset(Action action) {
		action.setActFinished(false);
		action.setIndex(0);
	}
	
	/**
	 * Called once per paint. Example with intervals {5, 200}, x[1]=0, y[1]=3: after 5 ticks index
	 * moves to 1, whose 200 marks a loop frame, so y[1] drops to 2 and index jumps back to 0; next
	 * time y[1] drops to 1; the third time y[1] is 1, so index passes the end, wraps to 0 and,
	 * without needLoop, finishes. Frame 0 thus plays three times, and the loop frame itself is
	 * never drawn.
	 */
	private void next() {
		//若是暂停状态，则直接返回，不运行
		if(countMax == -1)
			return;
		
		if(isPause())
			return;
		
		count ++;
		
		if(count >= countMax) {
			count = 0;
			index ++;
			if(index >= frameSequence.getInterval().length) {
				index = 0;
				if(!needLoop) {
					setActFinished(true);
					return;
				}
			}
			countMax = frameSequence.getInterval()[index];
		}
		
		
		//那么大的ContMax只用作循环标志
		if(countMax > 99) {
			// y holds the remaining repeats; values of 100 or more are never decremented, so that
			// jump is taken on every pass.
			if(frameSequence.getY()[index] > 1) {
				if(frameSequence.getY()[index] < 100)
					frameSequence.getY()[index] --;
				index = frameSequence.getX()[index];
				countMax = frameSequence.getInterval()[index];
			} else{
				index ++;
				if(index >= frameSequence.getInterval().length) {
					index = 0;
					if(!needLoop) {
						setActFinished(true);
						return;
					}
				}
				countMax = frameSequence.getInterval()[index];
			}
		}
	}
	
	/**
	 * 以默认的锚点绘制到屏幕
	 * @param x
	 * @param y
	 * @param rf
	 * @param pltIndex
	 * @param alpha
	 */
	public void paint(int x, int y, int rf, int pltIndex, int alpha) {
		paint(x, y, 20, rf, pltIndex, alpha);
	}
	
	/**
	 * 以自行指定的锚点绘制到屏幕
	 * @param x
	 * @param y
	 * @param anchor
	 * @param rf
	 * @param pltIndex
	 * @param alpha
	 */
	public void paint(int x, int y, int anchor, int rf, int pltIndex, int alpha) {
		// A finished action neither draws nor advances until reset() clears the flag.
		if(isActFinished())
			return;
		
		SimpleGroups sg = BinDataMapping.getSimpleGroupsByID(sgIndex);
		
		sg.loadRawGroup(frameSequence.getGroupIDs()[index]);
		int w = sg.getWidth();
		sg.getHeight();
		
		// Combines the caller's rf with the frame's own rf; for a result of 2 the group offset is
		// measured from the right edge (width minus offsetX), and for 1 or 3 the frame's y offset
		// is subtracted instead of added.
		rf = Functions.AddRF(rf, frameSequence.getRf()[index]);
		
		//动画变换的时候，只有偏移量才需要作RF变换，自身的图像是不需要作RF变换的。

		if(rf == 2) {
			sg.draw(x - (w - sg.getOffsetX()) + frameSequence.getX()[index], y - sg.getOffsetY() + frameSequence.getY()[index], anchor, rf, pltIndex, alpha, replaceElement);
		} else if(rf == 1 || rf == 3) {
			sg.draw(x - sg.getOffsetX() + frameSequence.getX()[index], y - sg.getOffsetY() - frameSequence.getY()[index], anchor, rf, pltIndex, alpha, replaceElement);
		} else
			sg.draw(x - sg.getOffsetX() + frameSequence.getX()[index], y - sg.getOffsetY() + frameSequence.getY()[index], anchor, rf, pltIndex, alpha, replaceElement);
	
		// Advancing after drawing means the frame drawn is the one current at call time.
		next();
	}
	
	/**
	 * The null checks make a second call do nothing more.
	 */
	public void dispose() {
		if(frameSequence != null) {
			frameSequence.dispose();
			frameSequence = null;
		}
		if(replaceElement != null) {
			replaceElement.dispose();
			replaceElement = null;
		}
	}
	
	
	/*
	 * Setters and getters
	 */
	public FrameSequence getFrameSequence() {
		return frameSequence;
	}
	public void setFrameSequence(FrameSequence frameSequence) {
		this.frameSequence = frameSequence;
		// Primes countMax from frame 0, so the sequence needs at least one frame.
		countMax = this.frameSequence.getInterval()[0];
	}
	public int getSgIndex() {
		return sgIndex;
	}
	public void setSgIndex(int sgIndex) {
		this.sgIndex = sgIndex;
	}

	public boolean isActFinished() {
		return actFinished;
	}

	private void setActFinished(boolean actFinished) {
		this.actFinished = actFinished;
	}

	public boolean isNeedLoop() {
		return needLoop;
	}

	public void setNeedLoop(boolean needLoop) {
		this.needLoop = needLoop;
	}

	public int getIndex() {
		return index;
	}
	
	/**
	 * Moving to a frame also clears its tick count and reloads its interval.
	 */
	public void setIndex(int index) {
		this.index = index;
		count = 0;
		countMax = frameSequence.getInterval()[this.index];
	}
	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}
	
	

	public boolean isPause() {
		return pause;
	}

	public void setPause(boolean pause) {
		this.pause = pause;
	}

	public ReplaceElement getReplaceElement() {
		return replaceElement;
	}



	public void setReplaceElement(ReplaceElement replaceElement) {
		this.replaceElement = replaceElement;
	}



	/**
	 * 设置指定帧的循环次数
	 * @param index
	 * @param times
	 */
	public void setLoopTime(int index, int times) {
		// Indices outside the sequence are ignored. The value goes into y, which next() uses as
		// the repeat count when this is a loop frame; next() decrements it in place, so counts
		// used up in one playback stay used up after reset().
		if(index >= 0 && index < frameSequence.getInterval().length)
			frameSequence.getY()[index] = times;
	}
	
}

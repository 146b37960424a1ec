/*
 * Plays one frame-sequence animation, one tick per paint call. paint draws the current frame's
 * group from the SimpleGroups chosen by sgIndex, placed by the frame's X and Y offsets and its rf
 * value, then calls next(), which holds each frame for interval[index] ticks. Intervals above 99
 * mark control frames whose X is a jump target and whose Y is a repeat count, set through
 * setLoopTime. A frame sequence must be set before paint, reset, setIndex or setLoopTime, since
 * each reads its arrays.
 */
package hdpi.com.digitalcolor.hact.action;

import hdpi.com.digitalcolor.functions.Functions;
import hdpi.com.digitalcolor.group.simple.ReplaceElement;
import hdpi.com.digitalcolor.group.simple.SimpleGroups;
import hdpi.com.digitalcolor.hact.util.BinDataMapping;

public class Action {
	private      FrameSequence   frameSequence;
	private      int             sgIndex; //绘制用的simpleGroups
	/**
	 * While true, paint returns without drawing or ticking, until reset clears it.
	 */
	private      boolean         actFinished;   //一次性的动画播完后置为TRUE
	/****************动画用的参数开始**********************************/
	private      boolean         needLoop;      //是否一直循环下去--如果是TRUE,就不会影响actFinished的值
	private      int             index;                                    //当前帧
	private      int             count;         //计数
	private      int             countMax;      //计数器最大值
	private      boolean         pause;
	private      ReplaceElement  replaceElement;
	/****************动画用的参数结束**********************************/
	
	public Action() {
		setActFinished(false);
	}
	
	public static void reset(Action action) {
		action.setActFinished(false);
		action.setIndex(0);
	}
	
	private void next() {
		
		// An interval of -1 holds the current frame forever, as pause does.
		if (countMax == -1 || isPause()) {
			return;
		}
		count = count + 1;
		// Frame i is shown for interval[i] ticks: with 3, count goes 1, 2, 3, and the third tick
		// moves on.
		if (count >= countMax) {
			count = 0;
			index = index + 1;
			if (index >= frameSequence.getInterval().length) {
				// 做动画完了
				index = 0;
				if (!needLoop) {
					setActFinished(true);
					return;
				}
			}
			countMax = frameSequence.getInterval()[index];
		}
		
		// On a control frame, a Y above 1 jumps back to frame X, first counting Y down if it is
		// below 100, and a Y of 1 or less moves on. With X 1 and Y 3, the frames from 1 up to the
		// control frame play three times. The countdown is written into the frame sequence, so
		// reset does not restore it.
		if(countMax > 99 ) {
			
			if(frameSequence.getY()[index]>1) {
				// 回环
				// 连锁循环
				if(frameSequence.getY()[index]<100)
					frameSequence.getY()[index]--;
				
				index = frameSequence.getX()[index];
				countMax = frameSequence.getInterval()[index];
			}else{
				// 都已经执行完,到下一帧
				index = index + 1;
				if (index >= frameSequence.getInterval().length) {
					// 做动画完了
					index = 0;
					if (!needLoop) {
						setActFinished(true);
						return;
					}
				}
				countMax = frameSequence.getInterval()[index];
				
			}
		}
	}
	
	public void paint(int x, int y, int rf, int plt, int transparent) {
		paint(x, y, 20, rf, plt, transparent);
	}
	
	public void paint(int x, int y, int anchor, int rf, int plt, int transparent) {
		
		if (isActFinished()) return;
		SimpleGroups sg = BinDataMapping.getSimpleGroupsByID(sgIndex);
		// 设置要画的index号,和帧类型,保存原始幀
		sg.loadRawGroup(frameSequence.getGroupIDs()[index]);
		int tw = sg.getWidth();
		sg.getHeight();
		int _rf = Functions.AddRF(rf, frameSequence.getRf()[index]);
		// A combined value of 2 places the group from its right side: width 40, offsetX 10, x 100
		// and frame X 5 give 75 instead of 95. Values 1 and 3 subtract the frame's Y instead of
		// adding it.
		if (_rf == 2) {
			sg.draw(x - (tw - sg.getOffsetX()) + frameSequence.getX()[index], y - sg.getOffsetY() + frameSequence.getY()[index], anchor, _rf, plt, transparent, replaceElement);
		} else {
			if (_rf == 3 || _rf == 1) {
				sg.draw(x - sg.getOffsetX() + frameSequence.getX()[index], y - sg.getOffsetY() - frameSequence.getY()[index], anchor, _rf, plt, transparent, replaceElement);
			} else {
				sg.draw(x - sg.getOffsetX() + frameSequence.getX()[index], y - sg.getOffsetY() + frameSequence.getY()[index], anchor, _rf, plt, transparent, replaceElement);
			}
		}
		next();
	}
	
	/**
	 * Also disposes the frame sequence, which ActionFactory leaves to the caller; paint, reset,
	 * setIndex and setLoopTime need a new one afterwards.
	 */
	public void dispose() {
		if (frameSequence != null) {
			frameSequence.dispose();
			frameSequence = null;
		}
		
		if (replaceElement != null) {
			replaceElement.dispose();
			replaceElement = null;
		}
	}

	/**
	 * @return the frameSequence
	 */
	public FrameSequence getFrameSequence() {
		return frameSequence;
	}

	/**
	 * @param frameSequence the frameSequence to set
	 */
	public void setFrameSequence(FrameSequence frameSequence) {
		this.frameSequence = frameSequence;
		// Index and count are left untouched, so use reset or setIndex to restart from a known
		// frame.
		this.countMax = this.frameSequence.getInterval()[0];
	}

	/**
	 * @return the sgIndex
	 */
	public int getSgIndex() {
		return sgIndex;
	}

	/**
	 * @param sgIndex the sgIndex to set
	 */
	public void setSgIndex(int sgIndex) {
		this.sgIndex = sgIndex;
	}

	/**
	 * @return the actFinished
	 */
	public boolean isActFinished() {
		return actFinished;
	}

	/**
	 * @param actFinished the actFinished to set
	 */
	private void setActFinished(boolean actFinished) {
		this.actFinished = actFinished;
	}

	/**
	 * @return the needLoop
	 */
	public boolean isNeedLoop() {
		return needLoop;
	}

	/**
	 * @param needLoop the needLoop to set
	 */
	public void setNeedLoop(boolean needLoop) {
		this.needLoop = needLoop;
	}

	/**
	 * @return the index
	 */
	public int getIndex() {
		return index;
	}

	/**
	 * @param index the index to set
	 */
	public void setIndex(int index) {
		this.index = index;
		this.count = 0;
		this.countMax = frameSequence.getInterval()[this.index];
	}

	/**
	 * @return the count
	 */
	public int getCount() {
		return count;
	}

	/**
	 * @param count the count to set
	 */
	public void setCount(int count) {
		this.count = count;
	}

	/**
	 * @return the pause
	 */
	public boolean isPause() {
		return pause;
	}

	/**
	 * @param pause the pause to set
	 */
	public void setPause(boolean pause) {
		this.pause = pause;
	}

	/**
	 * @return the replaceElement
	 */
	public ReplaceElement getReplaceElement() {
		return replaceElement;
	}

	/**
	 * @param replaceElement the replaceElement to set
	 */
	public void setReplaceElement(ReplaceElement replaceElement) {
		this.replaceElement = replaceElement;
	}
	
	/**
	 * 设置循环次数
	 * @param index 序号
	 * @param times 次数
	 */
	public void setLoopTime(int index, int times) {
		// Indexes outside the frame count are ignored. A Y of 100 or more loops without end.
		if(index>=0 && index < frameSequence.getInterval().length) {
			frameSequence.getY()[index] = times;
		}
	}
	
}

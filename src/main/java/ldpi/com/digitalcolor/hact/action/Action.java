/*
 * Plays a frame sequence one tick per paint call. Each paint draws the current frame's group from
 * the SimpleGroups picked by sgIndex, and next() counts ticks until that frame's interval is used
 * up. setFrameSequence must run before paint, setIndex or reset, because they all read the
 * interval array; ActionFactory does this for you. Frames with an interval above 99 are jump
 * frames, not shown frames: their Y entry is a remaining-repeat counter and their X entry is the
 * target index, and setLoopTime rewrites that counter in the shared FrameSequence.
 */
package ldpi.com.digitalcolor.hact.action;

import ldpi.com.digitalcolor.functions.Functions;
import ldpi.com.digitalcolor.group.simple.ReplaceElement;
import ldpi.com.digitalcolor.group.simple.SimpleGroups;
import ldpi.com.digitalcolor.hact.util.BinDataMapping;

//动作类
public class Action {
    /**
     * Owned by this action and released by dispose.
     */
    private FrameSequence frameSequence;//帧序列
	
	private int sgIndex;//分组id
	
	private boolean actFinished;//动作是否结束
	
	private boolean needLoop;//是否需要循环
	
	/**
	 * Index into every per-frame array of frameSequence (group IDs, interval, rf, x, y).
	 */
	private int index;//当前绘制的帧索引
	private int count;//累计值
	/**
	 * Interval of the current frame. A value of -1 stops next() from advancing at all.
	 */
	private int countMax;//累计最大值
	
	private boolean pause;//是否已暂停
	
	private ReplaceElement replaceElement;//替换数据
	public Action(){
		this.setActFinished(false);
	}
	
	/**
	 * Rewinds to frame 0 through setIndex, which also zeroes count and reloads countMax, and
	 * clears the finished flag so paint draws again.
	 */
	public static void reset(Action action){
		action.setActFinished(false);
		action.setIndex(0);
	}
	
	/**
	 * Example with intervals {2,3}: frame 0 is painted twice, then count reaches 2 and index moves
	 * to 1 with countMax 3. Stepping past the last frame wraps to 0, and without needLoop the
	 * action finishes there.
	 */
	private void next(){
		if(countMax == -1 || isPause())return;
		count++;
		if(count >= countMax){
			count = 0;
			index++;
            if (index >= frameSequence.getInterval().length)
            {
                index = 0;
                if (!needLoop)
                {
                    setActFinished(true);
                    return;
                }
            }
			countMax = frameSequence.getInterval()[index];
		}
        // 间隔大于99的帧为跳转帧：Y为剩余循环次数，X为跳转目标帧
        if (countMax > 99)
        {
            if (frameSequence.getY()[index] > 1)
            {
                if (frameSequence.getY()[index] < 100)
                    frameSequence.getY()[index]--;
                index = frameSequence.getX()[index];
                countMax = frameSequence.getInterval()[index];
            }
            else
            {
                index++;
                if (index >= frameSequence.getInterval().length)
                {
                    index = 0;
                    if (!needLoop)
                    {
                        setActFinished(true);
                        return;
                    }
                }
                countMax = frameSequence.getInterval()[index];
            }
        }
	}
	
	/**
	 * Same as the anchored overload, with anchor 20.
	 */
	public void paint(int x, int y, int rf,int plt,int galpha){
		paint(x, y, 20, rf, plt, galpha);
	}
	
	/**
	 * Once finished, nothing is drawn and the action no longer advances. Otherwise the frame is
	 * drawn and then next() moves on by one tick.
	 */
	public void paint(int x, int y,int anchor, int rf,int plt,int galpha){
		if(!isActFinished()){
			SimpleGroups sgs= BinDataMapping.getSimpleGroupsByID(sgIndex);
			sgs.loadRawGroup(frameSequence.getGroupIDs()[index]);
			int w = sgs.getWidth();
			sgs.getHeight();
			// The caller's rf is combined with the frame's rf. When the result is 2, the x offset
			// is measured from the group's right edge using its width. When it is 1 or 3, the
			// frame's Y offset is subtracted instead of added.
			int newRF = Functions.AddRF(rf, frameSequence.getRf()[index]);
			if(newRF == 2){
				sgs.draw(x - (w - sgs.getOffsetX()) + frameSequence.getX()[index], y - sgs.getOffsetY() + frameSequence.getY()[index],anchor, newRF, plt, galpha, replaceElement);
			}
			else if((newRF == 3 ) || (newRF == 1)){
				sgs.draw(x - sgs.getOffsetX() + frameSequence.getX()[index], y - sgs.getOffsetY() - frameSequence.getY()[index],anchor, newRF, plt, galpha, replaceElement);
			}
			else{
				sgs.draw(x - sgs.getOffsetX() + frameSequence.getX()[index], y - sgs.getOffsetY() + frameSequence.getY()[index],anchor, newRF, plt, galpha, replaceElement);
			}
			next();
		}
	}

	/**
	 * Disposes the frame sequence and replace element and drops both references.
	 */
	public void dispose(){
		if(frameSequence != null){
			frameSequence.dispose();
			frameSequence = null;
		}
		if(replaceElement != null){
			replaceElement.dispose();
			replaceElement = null;
		}
	}

	public FrameSequence getFrameSequence() {
		return frameSequence;
	}

	public void setFrameSequence(FrameSequence frameSequence) {
		this.frameSequence = frameSequence;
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
	 * index must lie inside the interval array. The tick count restarts at 0 for the new frame.
	 */
	public void setIndex(int index) {
		this.index = index;
		this.count = 0;
        this.countMax = frameSequence.getInterval()[this.index];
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
     * Only matters for jump frames, where Y is the repeat counter. An index out of range is
     * ignored.
     */
    public void setLoopTime(int index, int val)
    {
        if (index >= 0 && index < frameSequence.getInterval().length)
        {
            frameSequence.getY()[index] = val;
        }
    }
}

/*
 * Tracks progress for nine tutorial slots: plays remaining, whether each is showing, a flash
 * counter and whether its text should appear. show starts a slot, doCount advances its counter
 * each tick, and done ends it, spending one play and writing every remaining count to record store
 * entry 609. reset, also run by the constructor, gives each slot one play; load then overwrites
 * those counts from storage, so it needs the arrays reset allocates.
 */
package ldpi.logic;

import ldpi.com.digitalcolor.pub.GCanvas;

public class Tutorial {
	public static final byte
	TUTORIAL_NONE = -1,
	TUTORIAL_操作 = 0,
	TUTORIAL_炸弹_宝箱 = 1,
	TUTORIAL_光线 = 2,
	TUTORIAL_沙漏 = 3,
	TUTORIAL_商城 = 4,
	TUTORIAL_BOSS = 5,
	TUTORIAL_岩浆 = 6,
	TUTORIAL_炸弹_石头 = 7,
	TUTORIAL_光线_2 = 8;
	public static final byte TUTORIAL_TOTAL = 9;
	public static final byte TUTORIAL_商城_钩子 = 41;
	public static final byte TUTORIAL_商城_钻石 = 42;
	
	private boolean[] showText;//显示文本;
	private byte[] total;//教学播放剩余数;
	private byte[] state;//教学播放状态管理;
	private byte[] count;//教学闪烁计时

	public Tutorial(){
		reset();
	}

	public void reset(){
		dispose();
		total = new byte[TUTORIAL_TOTAL];
		for(int i=0;i<TUTORIAL_TOTAL;i++){
			total[i] = 1;
		}
		state = new byte[TUTORIAL_TOTAL];
		count = new byte[TUTORIAL_TOTAL];
		showText = new boolean[TUTORIAL_TOTAL];
	}

	public void show(byte index){
		if(!isActive(index)){
			state[index] = 1;
			count[index] = 0;
		}
	}

	/**
	 * Text is enabled only when this call spends a play; a slot already finished clears it, and
	 * the slot stops showing either way.
	 */
	public void done(byte index){
		if(!isFinish(index)){
			total[index]--;
			save();
			showText[index] = true;
		}else  showText[index] = false;
		state[index] = 0;
	}

	public void stop(){
		if(isActive()){
			for(int i=0;i<TUTORIAL_TOTAL;i++){
				state[i] = 0;
			}
		}
	}

	public void save(){
		for(int i=0;i<TUTORIAL_TOTAL;i++)
			GCanvas.writeRMSValue(total[i], 609, i);
		GCanvas.SaveRMS();
	}

	public void load(){
		for(int i=0;i<TUTORIAL_TOTAL;i++)
			total[i] = (byte)GCanvas.readRMSValue(609, i);
	}

	
	public boolean isActive(){
		for(int i=0;i<TUTORIAL_TOTAL;i++)
			if(isActive(i))return true;
		return false;
	}
	public boolean isActive(int index){
		// The bounds check makes out-of-range indexes such as TUTORIAL_NONE read as inactive
		// instead of throwing.
		return index>=0&&index<state.length&&state[index]>0;
	}
	public boolean isFinish(int index){
		return total[index]<=0;
	}

	public boolean isFlash(int index){
		// With the default cycle of 7, the slot flashes on for counts 0 to 3 and off for 4 to 6.
		return count[index]<4;
	}
	/**默认循环计数*/
	public void doCount(int index){
		doCount(index, true);
	}

	public void doCount(int index, boolean cycle){
		count[index]++;
		// Without cycling the byte keeps rising and wraps past 127 to negative values, which
		// isFlash treats as on.
		if(cycle)count[index] %= 7;
	}

	public int getCount(int index){
		return count[index];
	}
	
	public boolean isTextEnable(int index){
		return showText[index];
	}
	
	public void dispose(){
		total = null;
		state = null;
		count = null;
		showText = null;
	}

}

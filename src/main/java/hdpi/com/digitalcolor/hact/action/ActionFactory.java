package hdpi.com.digitalcolor.hact.action;

public class ActionFactory {
	/**
	 * 注意这里不负责dispose FrameSequence
	 * @param binID 数据编号
	 * @param frameSequenceIndex 动画顺序
	 * @return 对象
	 */
	public static Action getAction(int binID, int frameSequenceIndex) {
		// The new Action starts at frame 0 with the first interval loaded, and sgIndex stays 0
		// until set.
		Action action = new Action();
		// 用binID和帧列保存号获取帧列定义
		action.setFrameSequence(FrameSequenceFactory.getFrameSequence(binID, frameSequenceIndex));
		return action;
	}
}

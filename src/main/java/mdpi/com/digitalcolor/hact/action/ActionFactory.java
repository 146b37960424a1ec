/*
 * Builds an Action from the frame sequence stored under name in bin binID, other settings left at
 * their defaults.
 */
package mdpi.com.digitalcolor.hact.action;

/**
 * Action的制造商，由Binder提供数据，及动画的名称（代号）
 */
public class ActionFactory {

	
	public static Action getAction(int binID, int name) {
		Action action = new Action();
		action.setFrameSequence(FrameSequenceFactory.getFrameSequence(binID, name));
		return action;
	}
}

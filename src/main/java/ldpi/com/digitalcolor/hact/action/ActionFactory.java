/*
 * Builds an Action whose frame sequence, and so its first countMax, comes from the given bin
 * record.
 */
package ldpi.com.digitalcolor.hact.action;

//动作工厂
public class ActionFactory {
	public static Action getAction(int binID, int frameSequenceIndex){
		Action action = new Action();
		action.setFrameSequence(FrameSequenceFactory.getFrameSequence(binID, frameSequenceIndex));
		return action;
	}
}

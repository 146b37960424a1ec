package mdpi.com.digitalcolor.pub;

/**
 * 信息框回调。Info calls these for a popup opened with an id, once it has closed.
 */
public interface IInfo {
	/** 确认键关闭了信息框 */
	public void keyOK();

	/** 返回键关闭了信息框 */
	public void keyBack();

	/** 多条信息已全部显示完 */
	public void endMultiInfo();
}

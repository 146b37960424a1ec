package ldpi.com.digitalcolor.group.simple;

/**
 * 替换元素：SimpleGroup 绘制时，把每个图片元素交给它来画（picBin 99 的纯色填充除外）。
 * Set on an Action (setReplaceElement) and handed to SimpleGroups/SimpleGroup.draw.
 */
public interface ReplaceElement {
	/**
	 * Draws one element of a group in place of the plain picture draw.
	 * @param binIndex 图片Bin编号
	 * @param picIndex Bin中的图片序号（低12位）
	 * @param xi 元素在组内的X
	 * @param yi 元素在组内的Y
	 * @param X 组的绘制X
	 * @param Y 组的绘制Y
	 * @param W 组宽
	 * @param H 组高
	 * @param old_rf 元素自身的翻转（第12至14位）
	 * @param new_rf 组的翻转
	 * @param pltIndex 调色板序号, -1 不换色
	 * @param alpha 透明度, 100 不透明
	 */
	public void draw(int binIndex, int picIndex, int xi, int yi, int X, int Y,
			int W, int H, int old_rf, int new_rf, int pltIndex, int alpha);

	/**
	 * Releases what the element holds. Called when the owning Action is disposed.
	 */
	public void dispose();
}

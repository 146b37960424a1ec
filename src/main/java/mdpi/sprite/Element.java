package mdpi.sprite;

/**
 * 地图元素：带类型的精灵（宝物）。
 * Subclasses override setType to load their data, calling super.setType first.
 */
public class Element extends Sprite {
	// 元素类型
	protected int type;

	public int getType() {
		return type;
	}

	public boolean isType(int type) {
		return this.type == type;
	}

	public void setType(int type) {
		this.type = type;
	}
}

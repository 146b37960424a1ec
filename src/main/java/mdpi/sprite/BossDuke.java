/*
 * Behavior for a boss that hops back and forth. During movement its velocity at each step is read
 * from two tables indexed by the current animation frame. When hit, it saves its place in that
 * animation, plays the hit action, and later resumes from the saved frame. When no hits remain, it
 * pops upward and falls under gravity until it is off the bottom, then is marked dead.
 */
package mdpi.sprite;

public class BossDuke implements BossExtend {
	/**
	 * Speeds for frames 0-9; for example, facing right at frame 6 the boss moves 90 right and 20
	 * down. Frames above 9 stand still.
	 */
	private static final byte[]	STEP_X	= { 0, 0, 0, 0, 0, 8, 90, 90, 90, 90, };			;//速度
	private static final byte[]	STEP_Y	= { 0, 0, 0, -70, -60, -10, 20, 30, 40, 50 };		;//速度

	private Boss				boss;
	private int					index;
	private int					count;

	public BossDuke(Boss boss) {
		this.boss = boss;
		this.boss.setHitCount((byte) 5);
	}

	public void paint(int offsetX, int offsetY) {
		int dir = (boss.isDir(Sprite.DIR_LEFT)) ? 0 : 2;
		if (boss.getAction() != null) {
			boss.getAction().paint(boss.getX() - offsetX, boss.getY() - offsetY, dir, -1, 100);
		}
	}

	public void update() {
		// At hit frame 4 the boss returns to movement while hits remain. At frame 7 it is launched
		// upward at 15, and after that it falls with GRAVITY added each update until y minus its
		// OFFSET value (66 here) exceeds 330.
		if (boss.isAct(Boss.ACT_BEATK)) {
			if (boss.getAction().getIndex() == 4) {
				if (boss.getHitCount() > 0) {
					boss.setAct(Boss.ACT_MOVE);
				}
			} else if (boss.getAction().getIndex() == 7) {
				boss.setVy(-15);
			} else if (boss.getAction().getIndex() > 7) {
				if (boss.getY() - Boss.OFFSET[boss.getType() - 1][1] > 330) {
					boss.setAlive(false);
				} else {
					boss.setY(boss.getY() + boss.getVy());
					boss.setVy(boss.getVy() + Boss.GRAVITY);
				}
			}
		} else {
			// Facing flips at frame 5, before the speeds are applied, so the leap on frames 5-9
			// goes the new way.
			if (boss.getAction().getIndex() == 5) {
				boss.setDir(boss.isDir(Sprite.DIR_LEFT) ? Sprite.DIR_RIGHT : Sprite.DIR_LEFT);
			}
			switch (boss.getDir()) {
				case Sprite.DIR_LEFT:
					if (boss.getAction().getIndex() > 9) {
						boss.setVx(0);
						boss.setVy(0);
					} else {
						boss.setVx(-STEP_X[boss.getAction().getIndex()]);
						boss.setVy(STEP_Y[boss.getAction().getIndex()]);
					}
					break;
				case Sprite.DIR_RIGHT:
					if (boss.getAction().getIndex() > 9) {
						boss.setVx(0);
						boss.setVy(0);
					} else {
						boss.setVx(+STEP_X[boss.getAction().getIndex()]);
						boss.setVy(STEP_Y[boss.getAction().getIndex()]);
					}
					break;
				default:
					break;
			}
			boss.setX(boss.getX() + boss.getVx());
			boss.setY(boss.getY() + boss.getVy());
			// The collision center is shifted by the offset toward one side or the other depending
			// on facing.
			boss.setCollisionCirclePosition(boss.getX() + (boss.isDir(Sprite.DIR_LEFT) ? 1 : -1) * boss.getCollisionOffsetX(), //
					boss.getY() + boss.getCollisionOffsetY());
		}
	}

	public void setAct(int act) {
		switch (act) {
			case Boss.ACT_MOVE:
				BossDAO.setAction(boss);
				boss.getAction().setIndex(index);
				boss.getAction().setCount(count);
				break;
			case Boss.ACT_BEATK:
				boss.setVx(0);
				boss.setVy(0);
				// Frame and count are saved before BossDAO replaces the action, so the ACT_MOVE
				// branch can resume the movement animation from them.
				index = boss.getAction().getIndex();
				count = boss.getAction().getCount();
				BossDAO.setAction(boss);
				break;
		}
	}
}

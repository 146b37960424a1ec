/*
 * Behavior for a boss that paces left and right at a steady 10 per update between fixed x bounds,
 * turning around at each one. Each act change loads a new animation from BossDAO, so movement
 * restarts from its first frame after a hit. Hits below the limit return it to pacing, and the
 * last one ends in a fall.
 */
package mdpi.sprite;

public class BossFrog implements BossExtend {

	private static final byte		STEP			= 10;		;	//速度
	/**
	 * Bounds come from OFFSET row 0: the left limit is 98 + SCREEN_MARGIN = 178 and the right
	 * limit is 400 - (197 - 98) = 301.
	 */
	private static final int[]		OFFSET_X				= new int[] { Boss.OFFSET[0][0], 197 - Boss.OFFSET[0][0] };

	private Boss	boss;

	public BossFrog(Boss boss) {
		this.boss = boss;
		this.boss.setHitCount((byte) 5);
	}

	public void paint(int offsetX, int offsetY) {
		int dir = 0;
		if (boss.getAction() != null) {
			boss.getAction().paint(boss.getX() - offsetX, boss.getY() - offsetY, dir, -1, 100);
		}
	}

	public void update() {
		if (boss.isAct(Boss.ACT_BEATK)) {
			// Hit frames: the boss returns to moving at frame 5 while hits remain, launches upward
			// at frame 11, then falls until y exceeds 73 + 330 = 403.
			if (boss.getAction().getIndex() == 5) {
				if (boss.getHitCount() > 0) {
					boss.setAct(Boss.ACT_MOVE);
				}
			} else if (boss.getAction().getIndex() == 11) {
				boss.setVy(-15);
			} else if (boss.getAction().getIndex() > 11) {
				if (boss.getY() - Boss.OFFSET[boss.getType() - 1][1] > 330) {
					boss.setAlive(false);
				} else {
					boss.setY(boss.getY() + boss.getVy());
					boss.setVy(boss.getVy() + Boss.GRAVITY);
				}
			}
		} else {
			boss.setX(boss.getX() + boss.getVx());
			switch (boss.getDir()) {
				case Sprite.DIR_LEFT:
					// Position is clamped to the bound before reversing, so it never ends a step
					// past it.
					if (boss.getX() <= OFFSET_X[0]+Boss.SCREEN_MARGIN) {
						boss.setX(OFFSET_X[0]+Boss.SCREEN_MARGIN);
						boss.setDir(Sprite.DIR_RIGHT);
						boss.setVx(STEP);
					}
					break;
				case Sprite.DIR_RIGHT:
					if (boss.getX() >= 400 - OFFSET_X[1]) {
						boss.setX(400 - OFFSET_X[1]);
						boss.setDir(Sprite.DIR_LEFT);
						boss.setVx(-STEP);
					}
					break;
				default:
					break;
			}
			boss.setCollisionCirclePosition(boss.getX() + (boss.isDir(Sprite.DIR_LEFT) ? 1 : -1) * boss.getCollisionOffsetX(), //
					boss.getY() + boss.getCollisionOffsetY());
		}
	}

	public void setAct(int act) {
		BossDAO.setAction(boss);
		switch (act) {
			case Boss.ACT_MOVE:
				boss.setVx(boss.isDir(Sprite.DIR_LEFT) ? -STEP : STEP);
				break;
			case Boss.ACT_BEATK:
				// Stops horizontal movement while the hit animation plays.
				boss.setVx(0);
				break;
		}
	}
}

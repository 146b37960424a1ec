/*
 * Behavior for a boss that moves horizontally at 10 per update and turns around at fixed x limits,
 * like BossFrog but with its own bounds and hit frame numbers. On each act change it loads a new
 * animation from BossDAO, and its last hit ends in a fall off screen.
 */
package mdpi.sprite;

public class BossUFO implements BossExtend {

	private static final byte		STEP			= 10;		;	//速度
	/**
	 * From OFFSET row 4: the left limit is 70 + 80 = 150 and the right limit is 400 - (142 - 70) =
	 * 328.
	 */
	private static final int[]		OFFSET_X				= new int[] { Boss.OFFSET[4][0], 142 - Boss.OFFSET[4][0] };

	private Boss	boss;

	public BossUFO(Boss boss) {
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
			// Returns to moving at hit frame 4 while hits remain, launches upward at frame 7, then
			// falls until y exceeds 89 + 330 = 419.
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
			boss.setX(boss.getX() + boss.getVx());
			switch (boss.getDir()) {
				case Sprite.DIR_LEFT:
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
			// The collision offset is added when facing left and subtracted when facing right.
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
				boss.setVx(0);
				break;
		}
	}
}

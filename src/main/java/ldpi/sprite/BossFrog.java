/*
 * Walks a boss back and forth at 8 per update between two x limits, turning at each. setAct
 * reloads the animation for the new act, then sets sideways speed from the facing or stops it when
 * hit. If hits remain at hit frame 5 it walks again; otherwise frame 11 sets an upward speed of 15
 * and later frames fall under gravity until more than 250 below its vertical offset, then it dies.
 * The sprite is drawn unmirrored.
 */
package ldpi.sprite;

public class BossFrog implements BossExtend {
	
	/**
	 * Left and right extents from the offset table: 54 and 109 - 54 = 55, giving limits 54 + 2 =
	 * 56 and 318 - 55 = 263.
	 */
	private static final int[] OFFSET_X = new int[] {Boss.OFFSET[Boss.TYPE_大树蛙 - 1][0], 109 - Boss.OFFSET[Boss.TYPE_大树蛙 - 1][0]};
	private static final byte STEP = 8;
	
	private Boss boss;
	
	public BossFrog(Boss boss) {
		this.boss = boss;
		this.boss.setHitCount(Boss.HIT_TIME);
	}

	@Override
	public void paint(int x, int y) {
		int transform = 0;
		if (boss.getAction() != null) {
			boss.getAction().paint(boss.getX() - x, boss.getY() - y, transform, -1, 100);
		}
	}

	@Override
	public void update() {
		if (boss.isAct(Boss.ACT_BEATK)) {
			if (boss.getAction().getIndex() == 5) {
				if (boss.getHitCount() > 0) {
					boss.setAct(Boss.ACT_MOVE);
				}
			}
			else if (boss.getAction().getIndex() == 11) {
				boss.setVy(-15);
			}
			else if (boss.getAction().getIndex() > 11) {
				if (boss.getY() - Boss.OFFSET[boss.getType() - 1][1] > 250) {
					boss.setAlive(false);
				}
				else {
					boss.setY(boss.getY() + boss.getVy());
					boss.setVy(boss.getVy() + Boss.GRAVITY);
				}
			}
		}
		else {
			// X moves before the check, so an overshoot is clamped: at x = 60 facing direction 1,
			// x becomes 52, is set to 56, and the boss turns to direction 2 with speed 8.
			boss.setX(boss.getX() + boss.getVx());
			switch (boss.getDir()) {
			case 1:
				if (boss.getX() <= OFFSET_X[0] + 2) {
					boss.setX(OFFSET_X[0] + 2);
					boss.setDir(2);
					boss.setVx(STEP);
				}
				break;
			case 2:
				if (boss.getX() >= 318 - OFFSET_X[1]) {
					boss.setX(318 - OFFSET_X[1]);
					boss.setDir(1);
					boss.setVx(-STEP);
				}
				break;
			}
			boss.setCollisionCirclePosition(boss.getX() + (boss.isDir(1) ? 1 : -1) * boss.getCollisionOffsetX(), boss.getY() + boss.getCollisionOffsetY());
		}
	}

	@Override
	public void setAct(int act) {
		BossDAO.setAction(boss);
		
		switch (act) {
		case Boss.ACT_MOVE:
			boss.setVx(boss.isDir(1) ? -STEP : STEP);
			break;
		case Boss.ACT_BEATK:
			boss.setVx(0);
			break;
		}
	}

}

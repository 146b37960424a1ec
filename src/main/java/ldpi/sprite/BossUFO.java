/*
 * Moves a boss back and forth at 8 per update between two x limits, turning at each, drawn
 * unmirrored. setAct reloads the animation for the new act, then sets sideways speed from the
 * facing or stops it when hit. If hits remain at hit frame 4 it moves again; otherwise frame 7
 * sets an upward speed of 15 and later frames fall under gravity until more than 250 below its
 * vertical offset, then it dies.
 */
package ldpi.sprite;

public class BossUFO implements BossExtend {
	
	/**
	 * Extents 56 and 110 - 56 = 54 give limits 56 + 2 = 58 and 318 - 54 = 264.
	 */
	private static final int[] OFFSET_X = new int[] {Boss.OFFSET[Boss.TYPE_大外星飞碟 - 1][0], 110 - Boss.OFFSET[Boss.TYPE_大外星飞碟 - 1][0]};
	private static final byte STEP = 8;
	
	private Boss boss;
	
	public BossUFO(Boss boss) {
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
			// Hit frame 4 chooses between resuming movement and the death jump at frame 7.
			if (boss.getAction().getIndex() == 4) {
				if (boss.getHitCount() > 0) {
					boss.setAct(Boss.ACT_MOVE);
				}
			}
			else if (boss.getAction().getIndex() == 7) {
				boss.setVy(-15);
			}
			else if (boss.getAction().getIndex() > 7) {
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
			// X moves first, then is clamped to the limit it crossed, where the direction and
			// speed reverse.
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
		// Only sideways speed is set here; vertical speed is left as it was.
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

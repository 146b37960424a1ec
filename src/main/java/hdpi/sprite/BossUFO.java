/*
 * Alien saucer boss that sweeps left and right at speed 10 between x bounds taken from its OFFSET
 * row. A hit loads the hit animation and stops horizontal movement. At hit frame 4, if hits
 * remain, movement resumes with a freshly loaded animation. Otherwise frame 7 kicks it upward and
 * later frames let it fall under gravity until it dies.
 */
package hdpi.sprite;

//大外星飞碟
public class BossUFO implements BossExtend{

	private static final byte STEP = 10;
	/**
	 * Extents of 70 and 142 - 70 = 72, giving bounds of 110 + 70 = 180 and 744 - 72 = 672.
	 */
	private static final int[] OFFSET_X = new int[] {hdpi.sprite.Boss.OFFSET[4][0], 142 - hdpi.sprite.Boss.OFFSET[4][0]};
	
	private hdpi.sprite.Boss boss;

	public BossUFO(hdpi.sprite.Boss boss) {
		this.boss = boss;
		this.boss.setHitCount(hdpi.sprite.Boss.HIT_TIME);
	}
	
	public void paint(int x, int y) {
		int transform = 0;
		
		if (boss.getAction() != null) {
			boss.getAction().paint(boss.getX() - x, boss.getY() - y, transform, -1, 100); 
		}
	}

	public void update() {
		if (boss.isAct(hdpi.sprite.Boss.ACT_BEATK)) {
			if (boss.getAction().getIndex() == 4) {
				if (boss.getHitCount() > 0) {
					boss.setAct(hdpi.sprite.Boss.ACT_MOVE);
				}
			} else if (boss.getAction().getIndex() == 7) {
				boss.setVy(-15);
			} else if (boss.getAction().getIndex() > 7) {
				if (boss.getY() - hdpi.sprite.Boss.OFFSET[boss.getType() - 1][1] > 490) {
					boss.setAlive(false);
				} else {
					boss.setY(boss.getY() + boss.getVy());
					boss.setVy(boss.getVy() + hdpi.sprite.Boss.GRAVITY);
				}
			}
		} else {
			// The boss moves first, then any overshoot past a bound is clamped back onto it.
			boss.setX(boss.getX() + boss.getVx());
			
			// turn around at the left and right bounds
			switch (boss.getDir()) {
			case 1:
				if (boss.getX() <= 110 + OFFSET_X[0]) {
					boss.setX(110 + OFFSET_X[0]);
					boss.setDir(2);
					boss.setVx(STEP);
				}
				break;
				
			case 2:
				if (boss.getX() >= 744 - OFFSET_X[1]) {
					boss.setX(744 - OFFSET_X[1]);
					boss.setDir(1);
					boss.setVx(-STEP);
				}
				break;
			}
			boss.setCollisionCirclePosition(boss.getX() + boss.getCollisionOffsetX() * (boss.isDir(1) ? 1 : -1), boss.getY() + boss.getCollisionOffsetY());
		} 
	}

	public void setAct(int act) {
		// A fresh animation is loaded for every act, so movement does not resume a saved frame.
		BossDAO.setAction(boss);

		switch(act) {
		case hdpi.sprite.Boss.ACT_MOVE:
			boss.setVx(boss.isDir(1) ? -STEP : STEP);
			break;
		case hdpi.sprite.Boss.ACT_BEATK:
			boss.setVx(0);
			break;
		default :
			break;
		}
	}

}

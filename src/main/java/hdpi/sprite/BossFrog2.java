/*
 * Second tree frog boss using the first frog's sprite offsets, but slower, with 3 hits instead of
 * HIT_TIME and narrower bounds. It is painted with Tools.getPalette(0) where the other bosses pass
 * -1. As with BossFrog, a hit stops horizontal movement. At hit frame 5, if hits remain, movement
 * resumes with a freshly loaded animation. Otherwise frame 11 kicks it upward and later frames let
 * it fall until it dies.
 */
package hdpi.sprite;

import hdpi.com.digitalcolor.hact.util.Tools;

//大树蛙_2
public class BossFrog2 implements hdpi.sprite.BossExtend{

	/**
	 * Left margin; with an extent of 98 the left bound is 308, while the right bound is 644 - 99 =
	 * 545.
	 */
	public static final short SCREEN_MARGIN = 210;
	
	private static final byte STEP = 3;
	private static final int[] OFFSET_X = new int[] {hdpi.sprite.Boss.OFFSET[0][0], 197 - hdpi.sprite.Boss.OFFSET[0][0]};
	
	private hdpi.sprite.Boss boss;
	
	public BossFrog2(hdpi.sprite.Boss boss) {
		this.boss = boss;
		this.boss.setHitCount((byte)3);
	}

	public void paint(int x, int y) {
		int transform = 0;

		if (boss.getAction() != null) {
			boss.getAction().paint(boss.getX() - x, boss.getY() - y, transform, Tools.getPalette(0), 100);
		}
	}

	public void update() {
		if (boss.isAct(hdpi.sprite.Boss.ACT_BEATK)) {
			if (boss.getAction().getIndex() == 5) {
				if (boss.getHitCount() > 0) {
					boss.setAct(hdpi.sprite.Boss.ACT_MOVE);
				}
			} else if (boss.getAction().getIndex() == 11) {
				boss.setVy(-15);
			} else if (boss.getAction().getIndex() > 11) {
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
				if (boss.getX() <= hdpi.sprite.BossFrog2.SCREEN_MARGIN + OFFSET_X[0]) {
					boss.setX(hdpi.sprite.BossFrog2.SCREEN_MARGIN + OFFSET_X[0]);
					boss.setDir(2);
					boss.setVx(STEP);
				}
				break;

			case 2:
				if (boss.getX() >= 644 - OFFSET_X[1]) {
					boss.setX(644 - OFFSET_X[1]);
					boss.setDir(1);
					boss.setVx(-STEP);
				}
				break;
			}
			boss.setCollisionCirclePosition(boss.getX() + boss.getCollisionOffsetX() * (boss.isDir(1) ? 1 : -1), boss.getY() + boss.getCollisionOffsetY());
		}
	}

	public void setAct(int act) {
		// The animation is reloaded before the velocity is set, for every act.
		hdpi.sprite.BossDAO.setAction(boss);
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

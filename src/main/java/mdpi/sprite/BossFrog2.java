/*
 * A variant of BossFrog that takes three hits instead of five, moves 3 per update and is drawn
 * with palette 0 from Tools. Its bounds, turning and hit-fall sequence use the same frame numbers
 * as BossFrog.
 */
package mdpi.sprite;

import mdpi.com.digitalcolor.hact.util.Tools;

public class BossFrog2 implements BossExtend {

	private static final byte		STEP			= 3;		;	//速度
	private static final int[]		OFFSET_X				= new int[] { Boss.OFFSET[0][0], 197 - Boss.OFFSET[0][0] };
	/**
	 * Has the same value as Boss.SCREEN_MARGIN, giving the same x limits of 178 and 301.
	 */
	public static final short		SCREEN_MARGIN			= 80;

	private Boss	boss;

	public BossFrog2(Boss boss) {
		this.boss = boss;
		this.boss.setHitCount((byte) 3);
	}

	public void paint(int offsetX, int offsetY) {
		int dir = 0;
		if (boss.getAction() != null) {
			boss.getAction().paint(boss.getX() - offsetX, boss.getY() - offsetY, dir, Tools.getPalette(0), 100);
		}
	}

	public void update() {
		if (boss.isAct(Boss.ACT_BEATK)) {
			if (boss.getAction().getIndex() == 5) {
				if (boss.getHitCount() > 0) {
					boss.setAct(Boss.ACT_MOVE);
				}
			} else if (boss.getAction().getIndex() == 11) {
				boss.setVy(-15);
			} else if (boss.getAction().getIndex() > 11) {
				// Type 6 uses OFFSET row 5, so it is marked dead once y exceeds 73 + 330 = 403.
				if (boss.getY() - Boss.OFFSET[boss.getType() - 1][1] > 330) {
					boss.setAlive(false);
				} else {
					boss.setY(boss.getY() + boss.getVy());
					boss.setVy(boss.getVy() + Boss.GRAVITY);
				}
			}
		} else {
			// Position advances first, then the facing check clamps and reverses. For example, at
			// x 300 facing right with vx 3 it reaches 303, is set back to 301 and turned left with
			// vx -3.
			boss.setX(boss.getX() + boss.getVx());
			switch (boss.getDir()) {
				case Sprite.DIR_LEFT:
					if (boss.getX() <= OFFSET_X[0]+SCREEN_MARGIN) {
						boss.setX(OFFSET_X[0]+SCREEN_MARGIN);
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
		// The new act's animation is loaded first and starts from its first frame; nothing is
		// saved from the previous one.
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

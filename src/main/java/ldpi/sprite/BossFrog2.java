/*
 * Walks a boss back and forth at 1 per update between two close x limits, turning at each, and
 * draws it with palette 0, unmirrored. setAct reloads the animation for the new act, then sets
 * speed from the facing or stops it when hit. It takes 3 hits. If hits remain at hit frame 5 it
 * walks again; otherwise frame 11 sets an upward speed of 15 and later frames fall under gravity
 * until more than 250 below its vertical offset, then it dies.
 */
package ldpi.sprite;

import ldpi.com.digitalcolor.hact.util.Tools;

public class BossFrog2 implements BossExtend {
	
	/**
	 * The left limit is 54 + 80 = 134 and the right is 240 - 55 = 185, so the boss paces a 51-wide
	 * span.
	 */
	public static final short SCREEN_MARGIN = 80;
	
	private static final int[] OFFSET_X = new int[] {Boss.OFFSET[Boss.TYPE_大树蛙 - 1][0], 109 - Boss.OFFSET[Boss.TYPE_大树蛙 - 1][0]};
	private static final byte STEP = 1;
	
	private Boss boss;
	
	public BossFrog2(Boss boss) {
		this.boss = boss;
		// Three hits instead of HIT_TIME before the hit animation runs into the death fall.
		this.boss.setHitCount((byte) 3);
	}

	@Override
	public void paint(int x, int y) {
		int transform = 0;
		if (boss.getAction() != null) {
			boss.getAction().paint(boss.getX() - x, boss.getY() - y, transform, Tools.getPalette(0), 100);
		}
	}

	@Override
	public void update() {
		if (boss.isAct(Boss.ACT_BEATK)) {
			// Hit frame 5 resumes walking while hits remain; with none left the animation goes on
			// to the jump at frame 11.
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
			boss.setX(boss.getX() + boss.getVx());
			switch (boss.getDir()) {
			case 1:
				if (boss.getX() <= OFFSET_X[0] + SCREEN_MARGIN) {
					boss.setX(OFFSET_X[0] + SCREEN_MARGIN);
					boss.setDir(2);
					boss.setVx(STEP);
				}
				break;
			case 2:
				if (boss.getX() >= 240 - OFFSET_X[1]) {
					boss.setX(240 - OFFSET_X[1]);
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
			// Resuming movement sets speed from the current facing, so the walk continues in the
			// same direction as before the hit.
			boss.setVx(boss.isDir(1) ? -STEP : STEP);
			break;
		case Boss.ACT_BEATK:
			boss.setVx(0);
			break;
		}
	}

}

/*
 * Behavior for a boss that moves in arcs across the screen. It moves 10 horizontally on every
 * update, rises 10 per update on frames 0-9, stays level on frame 10 and sinks on frames 11-20. At
 * frame 21 it is placed at a fixed x and turned around. Hit handling saves and restores the
 * movement frame, and the last hit ends in a fall off screen.
 */
package mdpi.sprite;

public class BossFish implements BossExtend {
	private static final byte	STEP_X	= 10;					;//速度
	private static final byte	STEP_Y	= 10;					;//速度
	/**
	 * The x the boss is reset to at frame 21 when it was facing left; the reset for a right-facing
	 * boss uses 310.
	 */
	private static final short	OFFSET	= 170;

	private Boss				boss;
	private int					index;
	private int					count;

	public BossFish(Boss boss) {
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
		if (boss.isAct(Boss.ACT_BEATK)) {
			if (boss.getAction().getIndex() == 4) {
				if (boss.getHitCount() > 0) {
					boss.setAct(Boss.ACT_MOVE);
				}
			} else if (boss.getAction().getIndex() == 7) {
				boss.setVy(-15);
			} else if (boss.getAction().getIndex() > 7) {
				// Type 4 uses OFFSET row 3, so it is marked dead once y exceeds 73 + 330 = 403.
				if (boss.getY() - Boss.OFFSET[boss.getType() - 1][1] > 330) {
					boss.setAlive(false);
				} else {
					boss.setY(boss.getY() + boss.getVy());
					boss.setVy(boss.getVy() + Boss.GRAVITY);
				}
			}
		} else {
			switch (boss.getDir()) {
				case Sprite.DIR_LEFT:
					boss.setVx(-STEP_X);
					// Example facing left: frames 0-9 give vx -10 and vy -10, so ten updates move
					// it 100 left and 100 up; frames 11-20 bring it back down by the same amount.
					if (boss.getAction().getIndex() < 10) {
						boss.setVy(-STEP_Y);
					} else if (boss.getAction().getIndex() > 10) {
						// Frame 21 stops the boss and swaps its facing; zero velocity keeps the
						// position step below from moving it off the reset x.
						if (boss.getAction().getIndex() == 21) {
							boss.setX(OFFSET);
							boss.setDir(Sprite.DIR_RIGHT);
							boss.setVx(0);
							boss.setVy(0);
						} else {
							boss.setVy(STEP_Y);
						}
					} else {
						boss.setVy(0);
					}
					break;
				case Sprite.DIR_RIGHT:
					boss.setVx(+STEP_X);
					if (boss.getAction().getIndex() < 10) {
						boss.setVy(-STEP_Y);
					} else if (boss.getAction().getIndex() > 10) {
						if (boss.getAction().getIndex() == 21) {
							boss.setX(310);
							boss.setDir(Sprite.DIR_LEFT);
							boss.setVx(0);
							boss.setVy(0);
						} else {
							boss.setVy(STEP_Y);
						}
					} else {
						boss.setVy(0);
					}
					break;
				default:
					break;
			}
			boss.setX(boss.getX() + boss.getVx());
			boss.setY(boss.getY() + boss.getVy());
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
				// Saved before the hit action replaces the movement one, and restored in ACT_MOVE
				// so the arc resumes where it was cut off.
				index = boss.getAction().getIndex();
				count = boss.getAction().getCount();
				BossDAO.setAction(boss);
				break;
		}
	}
}

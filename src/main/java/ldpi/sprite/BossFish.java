/*
 * Moves a boss in arcs across a 320-wide field, 10 sideways per update: it rises 7 per update
 * before frame 10, holds level at frame 10, sinks 7 after it, and at frame 21 snaps to the far
 * edge and reverses. Hits save and restore the move animation's frame index and count, so the arc
 * resumes where it stopped. If hits remain at hit frame 4 it resumes moving; otherwise frame 7
 * sets an upward speed of 15 and it falls under gravity until more than 250 below its vertical
 * offset, then dies.
 */
package ldpi.sprite;

public class BossFish implements BossExtend {

	/**
	 * STEP_X and STEP_Y are the sideways and vertical speeds per update; OFFSET is the inset from
	 * each edge where the boss lands on turning.
	 */
	private static final byte STEP_X = 10;
	private static final byte STEP_Y = 7;
	private static final short OFFSET = 10;
	
	private Boss boss;
	private int index;
	private int count;
	
	public BossFish(Boss boss) {
		this.boss = boss;
		this.boss.setHitCount(Boss.HIT_TIME);
	}

	@Override
	public void paint(int x, int y) {
		// direction 1 draws unmirrored, otherwise mirrored
		int transform = boss.isDir(1) ? 0 : 2;
		if (boss.getAction() != null) {
			boss.getAction().paint(boss.getX() - x, boss.getY() - y, transform, -1, 100);
		}
	}

	@Override
	public void update() {
		if (boss.isAct(Boss.ACT_BEATK)) {
			// Hit frame 4 decides between resuming movement and continuing into the death jump and
			// fall.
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
			switch (boss.getDir()) {
			case 1:
				boss.setVx(- STEP_X);
				if (boss.getAction().getIndex() < 10) {
					boss.setVy(- STEP_Y);
				}
				else if (boss.getAction().getIndex() > 10) {
					// At frame 21 the boss is placed at x = 10 facing direction 2, and both speeds
					// are zeroed so the position step below leaves it there this update.
					if (boss.getAction().getIndex() == 21) {
						boss.setX(OFFSET);
						boss.setDir(2);
						boss.setVx(0);
						boss.setVy(0);
					}
					else {
						boss.setVy(STEP_Y);
					}
				}
				else {
					boss.setVy(0);
				}
				break;
			case 2:
				boss.setVx(STEP_X);
				if (boss.getAction().getIndex() < 10) {
					boss.setVy(- STEP_Y);
				}
				else if (boss.getAction().getIndex() > 10) {
					if (boss.getAction().getIndex() == 21) {
						// The right-hand landing spot is 320 - 10 = 310.
						boss.setX(320-OFFSET);
						boss.setDir(1);
						boss.setVx(0);
						boss.setVy(0);
					}
					else {
						boss.setVy(STEP_Y);
					}
				}
				else {
					boss.setVy(0);
				}
				break;
			}
			
			// Position moves by the speeds just chosen, then the collision circle follows,
			// mirrored by direction.
			boss.setX(boss.getX() + boss.getVx());
			boss.setY(boss.getY() + boss.getVy());
			boss.setCollisionCirclePosition(boss.getX() + (boss.isDir(1) ? 1 : -1) * boss.getCollisionOffsetX(), boss.getY() + boss.getCollisionOffsetY());
		}
	}

	@Override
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
			// Frame index and count are saved before the action is replaced, for ACT_MOVE to
			// restore.
			index = boss.getAction().getIndex();
			count = boss.getAction().getCount();
			BossDAO.setAction(boss);
			break;
		}
	}
	
}

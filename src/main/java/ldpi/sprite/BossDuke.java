/*
 * Moves a boss along a hop whose steps are keyed to the animation frame index, mirrored by facing
 * direction. When hit, setAct saves the move animation's frame index and count, and restores them
 * when moving resumes, so the hop continues where it stopped. If hits remain at hit frame 4,
 * movement resumes; otherwise frame 7 sets an upward speed of 15 and later frames fall under
 * gravity until the boss is more than 250 below its vertical offset, when it is marked dead.
 */
package ldpi.sprite;

public class BossDuke implements BossExtend {
	
	/**
	 * Per-frame displacement tables indexed by frame 0 to 9; zero entries mean no motion, e.g.
	 * frame 3 rises 40 with no sideways step and frame 6 moves 38 sideways while sinking 5.
	 */
	private static final byte[] STEP_X;
	private static final byte[] STEP_Y;
	
	private Boss boss;
	private int index;
	private int count;
	
	static {
		STEP_X = new byte[10];
		STEP_X[5] = 8;
		STEP_X[6] = 38;
		STEP_X[7] = 38;
		STEP_X[8] = 38;
		STEP_X[9] = 38;
		STEP_Y = new byte[10];
		STEP_Y[3] = -40;
		STEP_Y[4] = -30;
		STEP_Y[5] = -10;
		STEP_Y[6] = 5;
		STEP_Y[7] = 15;
		STEP_Y[8] = 25;
		STEP_Y[9] = 35;
	}
	
	public BossDuke(Boss boss) {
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
			// At hit frame 4 a boss with hits left goes back to moving; with none left the
			// animation runs on into the jump at frame 7 and the fall after it.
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
			// Direction flips on each update spent at frame 5.
			if (boss.getAction().getIndex() == 5) {
				boss.setDir(boss.isDir(1) ? 2 : 1);
			}
			switch (boss.getDir()) {
			case 1:
				// Frames beyond 9 lie past the step tables, so the boss stands still there;
				// direction 1 negates STEP_X and so moves left.
				if (boss.getAction().getIndex() > 9) {
					boss.setVx(0);
					boss.setVy(0);
				}
				else {
					boss.setVx(-STEP_X[boss.getAction().getIndex()]);
					boss.setVy(STEP_Y[boss.getAction().getIndex()]);
				}
				break;
			case 2:
				if (boss.getAction().getIndex() > 9) {
					boss.setVx(0);
					boss.setVy(0);
				}
				else {
					boss.setVx(STEP_X[boss.getAction().getIndex()]);
					boss.setVy(STEP_Y[boss.getAction().getIndex()]);
				}
				break;
			}
			
			boss.setX(boss.getX() + boss.getVx());
			boss.setY(boss.getY() + boss.getVy());
			// The collision offset is added to x when facing direction 1 and subtracted otherwise,
			// keeping the circle on the same side of the mirrored sprite.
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
			// The move animation's position is saved before BossDAO replaces the action, so
			// ACT_MOVE can restore it.
			index = boss.getAction().getIndex();
			count = boss.getAction().getCount();
			BossDAO.setAction(boss);
			break;
		}
	}

}

/*
 * Gem duke boss whose movement is driven by the current animation frame. In the move act, frames 0
 * to 9 look up per-update velocities in STEP_X and STEP_Y, which gives a hop with a turn at frame
 * 5. A hit saves the move frame and counter, then loads the hit animation. At hit frame 4, if hits
 * remain, the saved frame and counter are restored. Otherwise frame 7 kicks the boss upward and
 * later frames let it fall under gravity until it dies.
 */
package hdpi.sprite;

//宝石公爵
public class BossDuke implements BossExtend{
	
	/**
	 * Horizontal speed per move frame, negated when facing direction 1; one pass over frames 0 to
	 * 9 covers 8 + 4 * 90 = 368.
	 */
	private static final byte[] STEP_X = new byte[] {
		0, 0, 
		0, 0, 
		0, 8, 
		90, 90, 
		
		90, 90
	};
	
	/**
	 * Vertical speed per move frame, where negative means up; it sums to -140 + 140 = 0, so each
	 * hop lands at its starting height.
	 */
	private static final byte[] STEP_Y = new byte[] {
		0, 0, 
		0, -70, 
		-60, -10, 
		20, 30, 
		
		40, 50
	};
	
	private hdpi.sprite.Boss boss;

	public BossDuke(hdpi.sprite.Boss boss) {
		this.boss = boss;
		this.boss.setHitCount(hdpi.sprite.Boss.HIT_TIME);
	}
	
	public void paint(int x, int y) {
		// direction 1 draws untransformed, otherwise mirrored
		int transform = boss.isDir(1) ? 
				0 : 2;  
						
		if (boss.getAction() != null) {
			boss.getAction().paint(boss.getX() - x, boss.getY() - y, transform, -1, 100); 
		}
	}
	
	/**
	 * Move-animation frame and counter saved when a hit interrupts movement.
	 */
	private int index;
	private int count;
	
	public void update() {
		if (boss.isAct(hdpi.sprite.Boss.ACT_BEATK)) {
			if (boss.getAction().getIndex() == 4) {
				if (boss.getHitCount() > 0) {
					boss.setAct(hdpi.sprite.Boss.ACT_MOVE);
				}
			} else if (boss.getAction().getIndex() == 7) {
				boss.setVy(-15);
			} else if (boss.getAction().getIndex() > 7) {
				// Dies once y minus the type's OFFSET column 1 passes 490; for the duke that is
				// 66, so y must exceed 556.
				if (boss.getY() - hdpi.sprite.Boss.OFFSET[boss.getType() - 1][1] > 490) {
					boss.setAlive(false);
				} else {
					boss.setY(boss.getY() + boss.getVy());
					boss.setVy(boss.getVy() + hdpi.sprite.Boss.GRAVITY);
				}
			}
		} else {
			// Direction flips on each update that finds the move animation on frame 5.
			if (boss.getAction().getIndex() == 5) {
				boss.setDir(boss.isDir(1) ? 2 : 1);
			}
			
			switch (boss.getDir()) {
			case 1:
				// Frames past 9 have no table entry and hold the boss still.
				if (boss.getAction().getIndex() >9) {
					boss.setVx(0);
					boss.setVy(0);
					break;
				}
				boss.setVx(-STEP_X[boss.getAction().getIndex()]);
				boss.setVy(STEP_Y[boss.getAction().getIndex()]);
				break;
				
			case 2:
				if (boss.getAction().getIndex() >9) {
					boss.setVx(0);
					boss.setVy(0);
					break;
				}
				boss.setVx(STEP_X[boss.getAction().getIndex()]);
				boss.setVy(STEP_Y[boss.getAction().getIndex()]);
				break;
				
			default:
				break;
			}
			boss.setX(boss.getX() + boss.getVx());
			boss.setY(boss.getY() + boss.getVy());
			// The collision offset is mirrored when facing direction 2.
			boss.setCollisionCirclePosition(boss.getX() + boss.getCollisionOffsetX() * (boss.isDir(1) ? 1 : -1), boss.getY() + boss.getCollisionOffsetY());
		} 
	}

	public void setAct(int act) {
		switch(act) {
		case hdpi.sprite.Boss.ACT_MOVE:
			BossDAO.setAction(boss);
			// Restoring the saved frame and counter resumes the hop where the hit cut it off.
			boss.getAction().setIndex(index);
			boss.getAction().setCount(count);
			break;
		case hdpi.sprite.Boss.ACT_BEATK:
			boss.setVx(0);
			boss.setVy(0);
			// Must be saved before BossDAO replaces the action.
			index = boss.getAction().getIndex();
			count = boss.getAction().getCount();
			BossDAO.setAction(boss);
			break;
		default :
			break;
		}
	}

}

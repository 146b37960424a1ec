/*
 * Ice princess boss that moves 10 horizontally per update in its facing direction while tracing an
 * arch driven by the animation frame. It rises 10 per update on frames 0 to 9, holds on frame 10
 * and sinks 10 per update on frames 11 to 20. At frame 21 it jumps to a fixed x and reverses
 * direction. Hit handling matches the duke: the move frame is saved on a hit, resumed at hit frame
 * 4 if hits remain, and otherwise followed by an upward kick at frame 7 and a gravity fall until
 * it dies.
 */
package hdpi.sprite;

//寒冰公主
public class BossFish implements hdpi.sprite.BossExtend {

	private static final byte STEP_X = 10;
	private static final byte STEP_Y = 10; 
	/**
	 * X assigned when the leftward arch ends at frame 21; the rightward arch ends at 684.
	 */
	private static final short OFFSET = 170;
	
	private hdpi.sprite.Boss boss;
	private int index;
	private int count;
	
	public BossFish(hdpi.sprite.Boss boss) {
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
			switch (boss.getDir()) {
			case 1:
				boss.setVx(-STEP_X);
				if (boss.getAction().getIndex() < 10) {
					boss.setVy(-STEP_Y);
				} else if (boss.getAction().getIndex() > 10) {
					if (boss.getAction().getIndex() == 21) {
						// Velocities are zeroed in the same step, so the position update that
						// follows leaves x exactly at 170.
						boss.setX(OFFSET); 
						boss.setDir(2);
						boss.setVx(0);
						boss.setVy(0);
					} else {
						boss.setVy(STEP_Y);
					}
				} else {
					boss.setVy(0);
				}
				break;
				
			case 2:
				boss.setVx(STEP_X);
				if (boss.getAction().getIndex() < 10) {
					boss.setVy(-STEP_Y);
				} else if (boss.getAction().getIndex() > 10) {
					if (boss.getAction().getIndex() == 21) {
						boss.setX(684); 
						boss.setDir(1);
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
			// The collision offset is mirrored when facing direction 2.
			boss.setCollisionCirclePosition(boss.getX() + boss.getCollisionOffsetX() * (boss.isDir(1) ? 1 : -1), boss.getY() + boss.getCollisionOffsetY());
		} 
	}

	public void setAct(int act) {
		switch(act) {
		case hdpi.sprite.Boss.ACT_MOVE:
			BossDAO.setAction(boss);
			// Resumes the arch at the frame where the hit interrupted it.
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

/*
 * Keeps a boss in place, fading it out, moving it while hidden and fading it back in, driven by a
 * countdown and an alpha value. Entering ACT_MOVE starts a 70-update count; it fades over the last
 * 6 updates, then the boss is hidden, moved to a random spot and given 14 hidden updates, fading
 * in over the last 6 before it reappears at full alpha and moving restarts. A hit fades it over
 * frames 2 to 4 and hides it at frame 5 while hits remain; otherwise frame 12 starts the death
 * jump and fall.
 */
package ldpi.sprite;

import ldpi.com.digitalcolor.pub.GCanvas;

public class BossVolcano implements BossExtend {
	
	private static final int[] OFFSET_X = new int[] {Boss.OFFSET[Boss.TYPE_火山怪 - 1][0], 124 - Boss.OFFSET[Boss.TYPE_火山怪 - 1][0]};
	private static final int[] OFFSET_Y = new int[] {Boss.OFFSET[Boss.TYPE_火山怪 - 1][1], 95 - Boss.OFFSET[Boss.TYPE_火山怪 - 1][1]};
	private static final short HEIGHT = 100;
	private static final byte TOTAL = 10;
	private static final byte TIME = 5;
	
	private Boss boss;
	private int alpha;
	private int count;
	
	public BossVolcano(Boss boss) {
		this.boss = boss;
		this.boss.setHitCount(Boss.HIT_TIME);
		setAlpha(100);
	}

	@Override
	public void paint(int x, int y) {
		int transform = 0;
		// Below an alpha of 10 nothing is drawn, so the boss vanishes while hidden with alpha 0.
		if (getAlpha() >= TOTAL && boss.getAction() != null) {
			boss.getAction().paint(boss.getX() - x, boss.getY() - y, transform, -1, getAlpha());
		}
	}

	@Override
	public void update() {
		if (!boss.isVisible()) { // 已隐藏
			--count;
			if (count < 0) {
				boss.setAct(Boss.ACT_MOVE);
				boss.setVisible(true); // 重新显示
				setAlpha(100);
			}
			else if (count < 6) {
				// Alpha rises as count falls: counts 5 and 4 give 30, 3 and 2 give 50, 1 and 0
				// give 70.
				setAlpha(70 - count / 2 * 20);
			}
		}
		else if (boss.isAct(Boss.ACT_BEATK)) {
			if (boss.getAction().getIndex() < 5) {
				if (boss.getAction().getIndex() > 1 && boss.getHitCount() > 0) {
					// Frames 2, 3 and 4 give alpha 70, 50 and 30, fading the boss as it is hit.
					setAlpha(70 - (boss.getAction().getIndex() - 2) * 20);
				}
			}
			else if (boss.getAction().getIndex() == 5) {
				if (boss.getHitCount() > 0) {
					boss.setVisible(false); // 隐藏
					setAlpha(0);
					count = 14;
					// Hiding also starts the 14-update hidden countdown and moves the boss while
					// it cannot be seen.
					next();
				}
			}
			else if (boss.getAction().getIndex() == 12) {
				boss.setVy(-15);
			}
			else if (boss.getAction().getIndex() > 12) {
				if (boss.getY() - Boss.OFFSET[boss.getType() - 1][1] > 250) {
					boss.setAlive(false);
				}
				else {
					boss.setY(boss.getY() + boss.getVy());
					boss.setVy(boss.getVy() + Boss.GRAVITY);
				}
			}
		}
		else if (boss.isAct(Boss.ACT_MOVE)) {
			--count;
			if (count < 0) {
				boss.setVisible(false); // 隐藏
				setAlpha(0);
				count = 14;
				next();
			}
			else if (count < 6) {
				// Alpha falls with the count: counts 5 and 4 give 70, 3 and 2 give 50, 1 and 0
				// give 30, before the hide at count -1.
				setAlpha(count / 2 * 20 + 30);
			}
		}
	}

	@Override
	public void setAct(int act) {
		BossDAO.setAction(boss);
		
		switch (act) {
		case Boss.ACT_MOVE:
			// The collision circle is placed only when movement starts, since the boss does not
			// move between here and the next hide; next() moves it only while hidden.
			boss.setCollisionCirclePosition(boss.getX() + (boss.isDir(1) ? 1 : -1) * boss.getCollisionOffsetX(), boss.getY() + boss.getCollisionOffsetY());
			// Seventy updates of standing visible before the fade-out begins.
			count = 70;
			break;
		case Boss.ACT_BEATK:
			boss.setVx(0);
			break;
		}
	}
	
	// moves the boss to a random spot on a 10 x 10 grid
	private void next() {
		// Cells are (316 - 62 - 62) / 10 = 19 wide; each random value is reduced by modulo, e.g.
		// cell 3 with remainder 5 puts x at 64 + 57 + 5 = 126.
		int stepX = (316 - OFFSET_X[0] - OFFSET_X[1]) / 10;
		int stepY = 10;
		boss.setX(OFFSET_X[0] + 2 + (GCanvas.NextInt(9999) % 10 * stepX + GCanvas.NextInt(stepX * 80 - 1) % stepX));
		// Vertically, cell and remainder are 10 each, lifted from 240 and less the lower extent 95
		// - 48 = 47, e.g. cell 2 and remainder 4 give 240 - 24 - 47 = 169.
		boss.setY(240 - (GCanvas.NextInt(9999) % 10 * stepY + GCanvas.NextInt(799) % stepY) - OFFSET_Y[1]);
	}

	/**
	 * @return the alpha
	 */
	private int getAlpha() {
		return alpha;
	}

	/**
	 * @param alpha the alpha to set
	 */
	private void setAlpha(int alpha) {
		this.alpha = alpha;
	}

}

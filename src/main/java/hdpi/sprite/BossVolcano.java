/*
 * Runs a boss that vanishes and reappears at random spots, fading out before each jump and back in
 * after it, until it plays its act 2 animation with no hits left and falls away. The owning Boss
 * holds position, action, frame index, visibility and hit count. This class keeps only an alpha
 * and a tick counter, and reads the boss's act and current frame index on every update to pick the
 * next step. In act 1 the boss stays shown for 70 ticks, then hides, moves via next(), waits 14
 * ticks while fading back in, and returns to act 1. Act 2 frames decide between fading out,
 * vanishing early, or launching into the final fall.
 */
package hdpi.sprite;

import hdpi.com.digitalcolor.pub.GCanvas;

public class BossVolcano implements BossExtend
	{
		private static final short HEIGHT = 150;
		private static final byte TIME = 5;
		private static final byte TOTAL = TIME * 2;
		/**
		 * The two entries always sum to 262 whatever Boss.OFFSET holds, so next() always gets a
		 * column width of (634 - 262) / 10 = 37.
		 */
		private static final int[] OFFSET_X = {Boss.OFFSET[2][0], 262 - Boss.OFFSET[2][0]};
		private static final int[] OFFSET_Y = {Boss.OFFSET[2][1], 172 - Boss.OFFSET[2][1]};
		/**
		 * Opacity passed to the action's paint; paint skips drawing below 10, so 0 fully hides the
		 * boss.
		 */
		private int alpha;
		/**
		 * Tick counter shared by the visible wait (set to 70 by setAct(1)) and the hidden wait
		 * (set to 14 when the boss hides).
		 */
		private int count;
		private Boss boss;
		public BossVolcano(Boss boss)
		{
			this.boss = boss;
			this.boss.setHitCount((byte)5);
			setAlpha(100);
		}
		
		public void paint(int ox, int oy)
		{
			int angle = 0;
			if(getAlpha() >= 10 && boss.getAction() != null)
			{
				boss.getAction().paint(boss.getX() - ox, boss.getY() - oy, angle, -1, getAlpha());
			}
		}
		
		public void update()
		{
			if(!boss.isVisible())
			{
				count--;
				// Once the hidden wait runs out the boss returns in act 1 at full opacity, which
				// restarts the 70-tick visible wait.
				if(count < 0)
				{
					boss.setAct(1);
					boss.setVisible(true);
					setAlpha(100);
				}else if(count < TIME + 1){
					setAlpha(70 - count / 2 * 20);
				}
			}else if(boss.isAct(2)){
				// While hits remain, act 2 frames 2 to 4 fade the boss out: frame 2 gives 70,
				// frame 3 gives 50, frame 4 gives 30.
				if(boss.getAction().getIndex() < 5)
				{
					if(boss.getAction().getIndex() > 1 && boss.getHitCount() > 0)
					{
						setAlpha(70 - (boss.getAction().getIndex() - 2) * 20);
					}
				}else if(boss.getAction().getIndex() == 5){
					if(boss.getHitCount() > 0)
					{
						boss.setVisible(false);
						setAlpha(0);
						count = 14;
						next();
					}
				}else if(boss.getAction().getIndex() == 12){
					// Frame 12 sets an upward speed; later frames add 4 per tick, so y moves by
					// -15, -11, -7, -3, +1 and so on.
					boss.setVy(-15);
				}else if(boss.getAction().getIndex() > 12){
					// The boss dies once its y, minus the vertical offset for its type, passes
					// 490.
					if((boss.getY() - Boss.OFFSET[boss.getType() - 1][1]) > 490)
					{
						boss.setAlive(false);
					}else{
						boss.setY(boss.getY() + boss.getVy());
						boss.setVy(boss.getVy() + 4);
					}
				}
			}else if(boss.isAct(1)){
				// Visible wait from 70; the last six ticks fade out as 70, 70, 50, 50, 30, 30,
				// then the boss hides and moves.
				count--;
				if(count < 0)
				{
					boss.setVisible(false);
					setAlpha(0);
					count = 14;
					next();
				}else if(count < TIME + 1){
					setAlpha(count / 2 * 20 + 30);
				}
			}
		}
		
		public void setAct(int actID)
		{
			// The action is refreshed from BossDAO before the act-specific setup.
			BossDAO.setAction(boss);
			switch (actID)
			{
				case 1:
				// The collision circle sits on the side the boss faces: plus the X offset for
				// direction 1, minus it otherwise.
				boss.setCollisionCirclePosition(
						boss.getX() + (boss.isDir(1) ? 1 : -1) * 
						boss.getCollisionOffsetX(), 
						boss.getY() + boss.getCollisionOffsetY());
				count = 70;
				break;
				
				case 2:
				boss.setVx(0);
				break;
			}
		}
		
		/**
		 * x gets one of ten 37-pixel columns plus a pixel within it, both from NextInt remainders,
		 * shifted by OFFSET_X[0] + 110. y gets one of ten 15-pixel rows plus an offset, counted up
		 * from 480 minus OFFSET_Y[1]. For example, column 3 with offset 5 adds 3 * 37 + 5 = 116 to
		 * x.
		 */
		private void next() // 随机选取下次出现的位置
		{
			int width = (634 - OFFSET_X[0] - OFFSET_X[1]) / 10;
			int height = 15;
			int appearX = OFFSET_X[0] + 110 + 
					(GCanvas.NextInt(9999) % 10 * width + GCanvas.NextInt(width * 80 - 1) % width);
			int appearY = 480 - 
					(GCanvas.NextInt(9999) % 10 * height + GCanvas.NextInt(height * 80 - 1) % height) - OFFSET_Y[1];
			
			boss.setX(appearX);
			boss.setY(appearY);
		}
		
		private int getAlpha() { return alpha; }
		private void setAlpha(int alpha)
		{
			this.alpha = alpha; 
		}
}

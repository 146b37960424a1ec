/*
 * Models a grapple hook hanging from a pivot (ox, oy). While idle it swings through angles 15 +
 * cycle * deltaAngle; when launched it extends its rope to a maximum; when retracting it pulls in
 * at a speed set by its levels, an opened chest and the caught treasure. update is the per-tick
 * step: it advances either the rope length or the swing, then recomputes the tip, the collision
 * circle and the per-tick velocity. adjustRopeLength clamps the length and switches state at
 * either end. HookDAO fills per-type stats, initData then applies owned items, and initHook or
 * initImmediatly must run before paint.
 */
package hdpi.sprite;

import hdpi.com.digitalcolor.hact.util.Tools;
import hdpi.com.digitalcolor.pub.Graphics;
import hdpi.com.digitalcolor.pub.Image;
import hdpi.logic.Rotation2;

public class Hook extends Sprite
	{
		/**
		 * Used only in initImmediatly, where 60 / 4 = 15 cancels the base angle that getAngle
		 * adds.
		 */
		public static final byte LIGHT_ANGLE = 60;		
		public static final byte DEFAULT_DELTA_ANGLE = 3;		
		public static final byte DEFAULT_ROPE_LENGTH_MIN = 20;		
		public static final short DEFAULT_ROPE_LENGTH_MAX = (short)Rotation2.getRadius(297, 360);		
		/**
		 * Base rope step per tick: 5 * 3 = 15.
		 */
		public static final byte DEFAULT_DELTA_ROPE_LENGTH = 5 * DEFAULT_DELTA_ANGLE;		
		public static final byte DEFAULT_DELTA_ROPE_LENGTH_ADD = 1;		
		public static final byte DEFAULT_DELTA_ROPE_LENGTH_REDUCE = 3;
		public static final byte ROPE_STATE_NONE = 0;				// 无动作
		public static final byte ROPE_STATE_ADD = 1;				// 圆钩伸长
		public static final byte ROPE_STATE_REDUCE = -1;			// 圆钩收缩
		public static final byte DEFAULT_FREEZE_TIME = 20;		    // 冰冻时间
		public static final byte TOTAL = 5;
		public static final short[][] PRICE = 						// 道具价格		
			{
				{0,0},							// 圆钩
				{0,30}, 						// 强化钩爪
				{0,100},						// 双刃钩，低级
				{0,500},						// 双刃钩，高级
				{0,1000},						// 钢钩
			};	
		public static final byte SCORE_PER_COMBO = 10;						// 连击
		public static final short[][] SKILL_PRICE = 					// 技能价格		
			{
				{0,10},		// 加长绳
				{0,5},		// 快捷幻影绳
				{0,20},		// 透视眼睛
			};	
		/**
		 * Per hook type; the difference of the two columns (12, 12, 10, 10, 16) is how far past
		 * the rope end the hook image is drawn.
		 */
		private static final int[][] POINT =	//圆钩及其附属品的长度关系
			{
				{34,22},			//普通
				{34,22},			//强化钩爪
				{34,24},			//双刃钩低级
				{34,24},			//双刃钩高级
				{34,18},			//钢钩
			};
		private int ropeLength = DEFAULT_ROPE_LENGTH_MIN;					// 圈钩长度
		private int deltaAngle = DEFAULT_DELTA_ANGLE;						// 增量
		private int collisionOffset;										// 碰撞偏移
		/**
		 * Swing position from 0 to maxCycle; deltaCycle is +1 or -1 and flips at each end.
		 */
		private int cycle;													// 计数器
		private int maxCycle;												// 最大计数
		private byte deltaCycle = 1;										// 计数增量
		private int ropeState;												// 圈钩状态
		private int ox, oy;													// 圈钩基准点位置
		private int addLevel;												// 加强等级
		private int findLevel;												// 透视等级
		private int reduceLevel;											// 减低等级
		/**
		 * -1 means nothing caught; update treats any negative value as an empty hook.
		 */
		private int treasureID;												// 抓到财宝ID
		private int treasureWeight;											// 抓到财宝重量
		private int treasureType;											// 抓到财宝类型
		private int freezeCount;											// 冰冻时间计数器
		private boolean miss;												// 错过财宝
		private boolean chestOpen;											// 宝箱是否开启
		private int type;													// 圆钩类型
		private int combo;													// 连击计数
		private HookImage hookImage;
		//items
		private byte itemIndex;
		/**
		 * itemSequence holds up to 8 IDs in order of addition and itemState flags IDs 0 to 9; both
		 * stay null until resetItem.
		 */
		private byte[] itemSequence;
		private byte[] itemState;
		private class HookImage
		{
			private Image[] images;
			private int total;
			private int[] rgb;
			private int width;
			private int height;
			private int[][] point;
			
			private void init()
			{
				// Depends on maxCycle: a step of 3 gives maxCycle 50 and total 26, so init must
				// run after the step is final.
				total = (maxCycle >> 1) + 1;
				dispose();
				initImageData();
				rotateImage();
			}
			
			private void initImageData()
			{
			}
			
			private void rotateImage()
			{
			}
			

			/**
			 * Asks Tools.getImage with 1 and the type on every call; nothing is cached here.
			 */
			private Image getImage(int type)
			{
				Image image = Tools.getImage(1, type);
				return image;
			}
			
			/**
			 * Places the head along the current angle at ropeLength plus the POINT difference and
			 * turns it by angle + 270. Sine and cosine are scaled down by >> 16, so type 0 with
			 * rope 100 lands 112 pixels from the pivot.
			 */
			private void paint(Graphics g)
			{
				int startAngle;
				int startX, startY;
				startAngle = getAngle() + 270;
				int sinValue = Rotation2.sin(getAngle());
				int cosValue = Rotation2.cos(getAngle());
				int deltaR = (POINT[type][0] - POINT[type][1]);
				startX = ox + (((ropeLength + deltaR) * cosValue) >> 16);
				startY = oy + (((ropeLength + deltaR) * sinValue) >> 16);
				// 钩子
				g.drawRotateImage(getImage(type), startX, startY, startAngle, false);
			}
			
			private void dispose()
			{
				if(images != null)
				{
					for(int i = 0; i < images.length; i++)
					{
						if(images[i] != null)
						{
							images[i] = null;
						}
					}
					images = null;
				}
				rgb = null;
				if(point != null)
				{
					for(int i = 0; i < point.length; i++)
					{
						point[i] = null;
					}
					point = null;
				}
			}
		}
		
		/**
		 * Order matters. ropeLength is reset first because setData's setDeltaAngle re-centers the
		 * swing and moves the tip using it. initData follows setData so item bonuses are not
		 * overwritten. The image is set up after both, because it reads the final maxCycle.
		 */
		public void initHook()
		{
			ropeLength = DEFAULT_ROPE_LENGTH_MIN;
			setRopeState(ROPE_STATE_NONE);
			HookDAO.setData(this);
			initData();
			if (hookImage == null)
			{
				hookImage = new HookImage();	
			}
		hookImage.init();
		clearTreasure();
		setPause(false);
		setMiss(false);
		setChestOpen(false);
		resetCombo();
		}
		
		private void initData()
		{
			if(isItemExist((byte)2))
				setReduceLevel(getReduceLevel() + 1); // 无痕绳
			if(isItemExist((byte)3))
				setDeltaAngle(6); 					// 猎鹰眼
		}
		
		public void initImmediatly()
		{
			// The angle is read before setData resets the swing to the middle, then turned back
			// into a cycle for the new step. With angle 60 and step 6, truncation gives cycle 45 /
			// 6 = 7, which is angle 57.
			int angle = getAngle();
			ropeLength = getRopeLength();
			HookDAO.setData(this);
			initData();
			cycle = (angle - Hook.LIGHT_ANGLE / 4) / getDeltaAngle();
			if (hookImage == null)
			{
				hookImage = new HookImage();
			}
			hookImage.init();
		}
		
		/**
		 * Needs hookImage, which only initHook or initImmediatly create.
		 */
		public void paint(Graphics g)
		{
			drawRope(g, ox, oy, getX(), getY());
			hookImage.paint(g);
		}
		
		private void drawRope(Graphics g, int ox, int oy, int x, int y)
		{
			int color;
			// Four one-pixel lines at x offsets -2 to +1 draw a rope with dark outer edges and two
			// lighter middle strands.
			for (int i = 0; i < 4; i++)
			{
				color = 0x9C530A;
				if (i == 1)
				{
					color = 0xFEA100;
				} else if (i == 2) {
					color = 0xD38600;
				}
				g.setColor(color);
				g.drawLine(ox - 2 + i, oy,x - 2 + i, y);
			}
		}
		
		public void update()
		{
			// A miss set during one update stays true until the next update starts.
			if (isMiss())
			{
				setMiss(false);
			}
			if (!isPause())
			{
				if (isFreeze())
				{
					// While frozen the rope and the swing hold still and the counter drops once
					// per tick; pause stops even the countdown.
					freezeCount--;
				}else{
					// 根据状态增长圈钩长度
					if (isRopeState(ROPE_STATE_ADD))
					{
						// Extend speed is 15 plus 1 per level above 1, so level 3 gives 17.
						adjustRopeLength(DEFAULT_DELTA_ROPE_LENGTH + 
							(getReduceLevel() - 1) * DEFAULT_DELTA_ROPE_LENGTH_ADD);
					} 
					else if (isRopeState(ROPE_STATE_REDUCE))
					{
						if (getTreasureID() < 0) // 没有抓到财宝
						{
							// Empty retract speed is 15 plus 3 per level above 1, so level 2 gives
							// 18.
							adjustRopeLength(-(DEFAULT_DELTA_ROPE_LENGTH + (getReduceLevel() - 1) * DEFAULT_DELTA_ROPE_LENGTH_REDUCE));
						}
						else if(getTreasureType() == 21)
						{
							// Treasure type 21, and type 3 with hook types below 4, are pulled in
							// at 2 per tick regardless of level or weight.
							adjustRopeLength(-2);
						}
						else if(getTreasureType() == 3 && getType() < 4)
						{
							adjustRopeLength(-2);
						}
						else // 抓到财宝，按重量收回
						{
							int bagAdd = 0;
							if(isChestOpen())
							{
								bagAdd = 2;
							}
							// Level 1 with a closed chest and weight 3 gives 0 * 4 + 10 - 6 = 4
							// per tick; an open chest adds 2 * 4 = 8.
							adjustRopeLength(-((getReduceLevel() - 1 + bagAdd) * 4 + 10 - getTreasureWeight() * 2));
						}
					} 
					else 
					{
						// The idle swing walks from 0 to maxCycle and back, e.g. 49, 50, 49 when
						// maxCycle is 50.
						cycle += deltaCycle;
						if (deltaCycle > 0)
						{
							if (cycle >= maxCycle)
							{
								deltaCycle = -1;
							}
						} else {
							if (cycle <= 0)
							{
								deltaCycle = 1;
							}
						}
					}
					// 计算圈钩新的指向
					int angle = getAngle();
					int oldX = getX();
					int oldY = getY();
					setPosition(angle);
					// vx and vy become the tip's movement during this tick.
					setVx(getX() - oldX);
					setVy(getY() - oldY);
				}
			}
		}
		
		/**
		 * Clamps only in the direction of the current state. Reaching the minimum while retracting
		 * resumes the swing. Reaching the maximum while extending starts the retract and flags a
		 * miss. The caught treasure is left in place.
		 */
		public void adjustRopeLength(int delta)
		{
			ropeLength += delta;	
			switch (getRopeState())
			{
				case ROPE_STATE_REDUCE:
				if (ropeLength <= DEFAULT_ROPE_LENGTH_MIN)
				{
					ropeLength = DEFAULT_ROPE_LENGTH_MIN;
					setRopeState(ROPE_STATE_NONE);
				}
				break;
				
				case ROPE_STATE_ADD:
				if (ropeLength >= DEFAULT_ROPE_LENGTH_MAX) // 放出最大长度，准备收回
				{
					ropeLength = DEFAULT_ROPE_LENGTH_MAX;
					setRopeState(ROPE_STATE_REDUCE);
					setMiss(true);
				} 
				break;
			}
		}
		
		public void setPause(boolean isPause)
		{
			super.setPause(isPause);
			if (isPause())
			{
				setVx(0);
				setVy(0);
			} 
		}
		
		/**
		 * Puts the tip at ropeLength along the angle and the collision circle collisionOffset
		 * further out, scaling by >> 16 as in HookImage.paint.
		 */
		public void setPosition(int angle)
		{
			int sinValue = Rotation2.sin(angle);
			int cosValue = Rotation2.cos(angle);
			setPosition(ox + ((ropeLength * cosValue) >> 16), oy + ((ropeLength * sinValue) >> 16));
			setCollisionCirclePosition(ox + (((ropeLength + getCollisionOffset()) * cosValue) >> 16),
					oy + (((ropeLength + getCollisionOffset()) * sinValue) >> 16));
		}
		
		public void catchTreasure(Treasure treasure)
		{
			// The ID, type and weight stored here pick the retract speed in update.
			setTreasureID(treasure.getID());
			setTreasureType(treasure.getType());
			setTreasureWeight(treasure.getWeight());
			setRopeState(Hook.ROPE_STATE_REDUCE);
		}
		
		public void resetItem()
		{
			// Must run before addItem.
			itemSequence = null;
			itemSequence = new byte[8];
			itemState = null;
			itemState = new byte[10];
			itemIndex = 0;
		}
		
		public void addItem(byte ID)
		{
			// There is no bounds or duplicate check: a ninth item or an ID above 9 throws
			// ArrayIndexOutOfBoundsException, and a repeated ID is stored twice.
			itemSequence[itemIndex] = ID;
			itemState[ID] = 1;
			itemIndex++;
		}
		
		/**
		 * Removes the first occurrence and shifts the later entries left, stopping at a zero
		 * entry, so zero acts as an empty slot. The ID's flag is cleared even if another copy
		 * remains. An ID that is absent changes nothing.
		 */
		public void removeItem(byte ID)
		{
			int index = -1;
			for(int i = 0; i < itemIndex; i++)
			{
				if(itemSequence[i] == ID)
				{
					index = i;
					break;
				}
			}
			if(index >= 0)
			{
				for(int i = index; i < itemIndex; i++)
				{
					itemSequence[i] = 0;
					if(i + 1 < itemIndex && itemSequence[i + 1] != 0)
					{
						itemSequence[i] = itemSequence[i + 1];
					}
					else
						break;
				}
				itemState[ID] = 0;
				itemIndex--;
			}
		}
		
		public boolean isItemExist(byte ID)
		{
			// False before resetItem and after dispose or clearCache, since itemState is null
			// then.
			return (itemState != null && itemState[ID] > 0);
		}
		
		public int getAngle()
		{
			return getAngle(cycle);
		}
		
		public int getAngle(int cycle)
		{
			// Degrees: cycle 25 with step 3 gives 90, the middle of the 15 to 165 sweep.
			int angle = 15 + (cycle * getDeltaAngle());
			return angle;
		}

		public int getDeltaAngle()
		{
			return deltaAngle;
		}

		public void setDeltaAngle(int deltaAngle)
		{
			this.deltaAngle = deltaAngle;
			// The 150-degree sweep is split into steps, so step 3 gives 50 and step 6 gives 25.
			// The swing restarts from the middle moving forward and the tip moves at once. A zero
			// step would divide by zero.
			maxCycle = (180 - 15 * 2) / deltaAngle;
			deltaCycle = 1;
			cycle = maxCycle >> 1;
			setPosition(getAngle());
		}

		public void dispose()
		{
			//items
			itemSequence = null;
			itemState = null;
			//hook image
			if (hookImage != null)
			{
				hookImage.dispose();
				hookImage = null;
			}	
		}
		
		/**
		 * Unlike dispose, keeps the HookImage object so the next init can reuse it.
		 */
		public void clearCache()
		{
			//items
			itemSequence = null;
			itemState = null;
			//hookImage
			if (hookImage != null)
			{
				hookImage.dispose();
			}
		}
		public int getOx() { return ox; }
		public void setOx(int ox)
		{
			this.ox = ox; 
		}
		public int getOy() { return oy; }
		public void setOy(int oy)
		{
			this.oy = oy; 
		}
		public void setOPosition(int ox, int oy)
		{
			setOx(ox);
			setOy(oy);
		}
		public int getType() { return type; }
		public void setType(int type)
		{
			this.type = type; 
		}
		public boolean isType(int type)
		{
			return this.type == type;
		}

		public int getCycle()
		{
			return cycle;
		}

		public void setCycle(int cycle)
		{
			this.cycle = cycle;
		}

		public int getRopeLength()
		{
			return ropeLength;
		}

		public void setRopeLength(int ropeLength)
		{
			this.ropeLength = ropeLength;
		}

		public int getRopeState()
		{
			return ropeState;
		}

		public void setRopeState(int ropeState)
		{
			this.ropeState = ropeState;
		}
		public boolean isRopeState(int ropeState)
		{
			return this.ropeState == ropeState; }

		public int getCollisionOffset()
		{
			return collisionOffset;
		}

		public void setCollisionOffset(int collisionOffset)
		{
			this.collisionOffset = collisionOffset;
		}
		public int getAddLevel() { return addLevel; }
		public void setAddLevel(int addLevel)
		{
			this.addLevel = addLevel; 
		}
		public int getFindLevel() { return findLevel; }
		public void setFindLevel(int findLevel)
		{
			this.findLevel = findLevel; 
		}

		public int getReduceLevel()
		{
			return reduceLevel;
		}

		public void setReduceLevel(int reduceLevel)
		{
			this.reduceLevel = reduceLevel;
		}
		public int getTreasureID() { return treasureID; }
		public void setTreasureID(int theTreasureID)
		{
			treasureID = theTreasureID; 
		}
		public void clearTreasure()
		{
			// -1 is the value update reads as nothing caught.
			setTreasureID(-1);
		}
		public int getTreasureWeight() { return treasureWeight; }

		public void setTreasureWeight(int treasureWeight)
		{
			this.treasureWeight = treasureWeight;
		}

		public int getTreasureType() { return treasureType; }
		public void setTreasureType(int treasureType)
		{
			this.treasureType = treasureType; 
		}

		public boolean isMiss() { return miss; }
		public void setMiss(boolean miss)
		{
			this.miss = miss; 
		}
		public void freeze()
		{
			// A freeze already running is not extended.
			if(!isFreeze())
			{
				freezeCount = DEFAULT_FREEZE_TIME;
				setVx(0);
				setVy(0);
			}
		}
		public int getCombo() { return combo; }
		public void setCombo(int combo)
		{
			this.combo = combo; 
		}
		public void resetCombo() { combo = 0; }
		public void doCombo()
		{
			combo++;
		}
		public boolean isFreeze() { return freezeCount > 0; }
		public byte[] getItemSequence() { return itemSequence; }
		public Image getHookImage()
		{
			return getHookImage(getType());
		}
		public Image getHookImage(int actID)
		{
			return hookImage.getImage(actID);
		}
		public boolean isChestOpen()
		{
			return chestOpen;
		}
		public void setChestOpen(boolean chestOpen)
		{
			this.chestOpen = chestOpen;
		}
	}

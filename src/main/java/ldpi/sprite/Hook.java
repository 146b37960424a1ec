/*
 * Models the swinging grab hook: a rope hangs from an anchor (ox, oy), sweeps back and forth from
 * 15 degrees up to about 165, shoots out, and reels back in empty or with a caught treasure.
 * Per-type figures come from HookDAO.setData and are then adjusted by items recorded through
 * addItem, after which the inner HookImage prerotates the hook picture for every swing step, so
 * initHook and initImmediatly keep that order. update advances one frame: it counts down freezing,
 * changes rope length or swing step, then recomputes position and velocity. paint draws the rope
 * and the matching prerotated frame.
 */
package ldpi.sprite;

import ldpi.com.digitalcolor.functions.Functions;
import ldpi.com.digitalcolor.hact.util.Tools;
import ldpi.com.digitalcolor.pub.Graphics;
import ldpi.com.digitalcolor.pub.Image;
import ldpi.logic.Rotation2;

public class Hook extends Sprite {

	public static final byte ROPE_STATE_NONE   =  0;
	public static final byte ROPE_STATE_ADD    =  1;
	public static final byte ROPE_STATE_REDUCE = -1;
	
	/**
	 * Resting rope length, the clamp for retraction, and the base per-frame rope step.
	 */
	public static final byte DEFAULT_ROPE_LENGTH_MIN       = 10; 
	/**
	 * Assigned once in the static block further down from Rotation2.getRadius(160, 170);
	 * adjustRopeLength clamps to it and turns the rope back.
	 */
	public static final short DEFAULT_ROPE_LENGTH_MAX;
	public static final byte DEFAULT_DELTA_ROPE_LENGTH     = 10;
	/**
	 * Per reduce level above 1 the step grows by 1 when extending and by 3 when retracting empty;
	 * reduce level 3 gives 12 out and 16 back.
	 */
	public static final byte DEFAULT_DELTA_ROPE_LENGTH_ADD = 1;
	public static final byte DEFAULT_DELTA_ROPE_LENGTH_REDUCE = 3;
	public static final byte DEFAULT_DELTA_ANGLE           = 3;
	/**
	 * Number of update calls a freeze lasts.
	 */
	public static final byte DEFAULT_FREEZE_TIME           = 20;
	private static final byte DEFAULT_CYCLE                = 50;
	public static final byte LIGHT_ANGLE                   = 60;
	public static final byte SCORE_PER_COMBO               = 10;
	
	public static final byte TOTAL = 5;
	/**
	 * Per hook type (rows 0 to 4, matching TOTAL), the x and y of the rope attach point in the
	 * unrotated hook image, used by HookImage.rotateImage.
	 */
	private static final int[][] POINT = new int[][] {
		{16, 5},
		{16, 5},
		{18, 6},
		{23, 7},
		{19, 6},
	};

	/** PRICE[0] 表示货币类型、PRICE[1]表示价格 */
    public static final short[][] PRICE;
    static {
        // Each row has two entries; element 0 stays 0 and element 1, reached through
        // Items.CURRENCY_GOLD whose value is 1, holds the price, so row 0 is all zero.
        PRICE = new short[TOTAL][];
        {
            PRICE[0]      = new short[2];
            PRICE[1]      = new short[2];PRICE[1][Items.CURRENCY_GOLD] = 30;
            PRICE[2]      = new short[2];PRICE[2][Items.CURRENCY_GOLD] = 100;
            PRICE[3]      = new short[2];PRICE[3][Items.CURRENCY_GOLD] = 500;
            PRICE[4]      = new short[2];PRICE[4][Items.CURRENCY_GOLD] = 1000;
        }
    }
	
	/** 技能的升级价格 等级1升级为等级2的价格为SKILL_PRICE[0]、等级2升级为等级3的价格为SKILL_PRICE[1] */
    public static final short[][] SKILL_PRICE;
    static {
        // Same two-entry layout: element 0 stays 0 and element 1 holds the upgrade price, 10, 5
        // and 20.
        SKILL_PRICE = new short[3][];
        {
            SKILL_PRICE[0]      = new short[2];SKILL_PRICE[0][1] = 10;
            SKILL_PRICE[1]      = new short[2];SKILL_PRICE[1][1] = 5;
            SKILL_PRICE[2]      = new short[2];SKILL_PRICE[2][1] = 20;
        }
    }
	
	private HookImage hookImage;
	           
	private int ropeState;   
	private int ropeLength = DEFAULT_ROPE_LENGTH_MIN;
	private int deltaAngle = DEFAULT_DELTA_ANGLE;
	/**
	 * Swing direction, +1 or -1, applied to cycle each idle frame.
	 */
	private byte deltaCycle = 1;

	/**
	 * Hook type: row of POINT, image index for Tools.getImage, and HookDAO key minus 1.
	 */
	private int type;
    private int collisionOffset;//碰撞检测圆心偏移
    private int addLevel;
    private int findLevel;
    private int reduceLevel;
	/**
	 * -1 (set by clearTreasure) means nothing is caught, which selects the fast empty retraction
	 * in update.
	 */
	private int treasureID;
	private int treasureWeight;
	private int treasureType;
	private boolean miss;
	private boolean chestOpen;//是否已打开宝箱
	private int freezeCount;
	
	/**
	 * Swing step from 0 to maxCycle, where maxCycle is 150 / deltaAngle; the angle is 15 +
	 * deltaAngle * cycle.
	 */
	private int cycle;
	private int maxCycle;
	/**
	 * Anchor point of the rope; setPosition measures the hook from here.
	 */
	private int ox;
	private int oy;

	private int combo;
    
    /**
     * itemSequence holds up to 8 item ids in the order added and itemIndex counts them; itemState
     * has one flag per item id 0 to 9.
     */
    private byte[] itemSequence;
    private byte[] itemState;
    private byte itemIndex;
	
	public void initHook() {
		setRopeLength(DEFAULT_ROPE_LENGTH_MIN);
		setRopeState(ROPE_STATE_NONE);
		// HookDAO.setData and initData both call setDeltaAngle, which sets maxCycle;
		// HookImage.init reads maxCycle, so it has to come after them.
		HookDAO.setData(this);
		initData();
		if(hookImage == null)hookImage = new HookImage();
		hookImage.init();
		clearTreasure();
		setPause(false);
		setMiss(false);
		setChestOpen(false);
		resetCombo();
	}
	
	public void initHookImage() {
        if(hookImage == null){
        	hookImage = new HookImage();
        }
	}
	
    private void initData() {
        // Items count only if resetItem and addItem ran first; before resetItem itemState is null
        // and isItemExist is false.
        if(isItemExist(Items.ITEM_力量药水)) {
            setReduceLevel(getReduceLevel() + 1);
        }
        if(isItemExist(Items.ITEM_润滑剂)) {
            setDeltaAngle(6);
        }
    }
    
	/**
	 * Rebuilds the hook's data while keeping its current swing angle: setDeltaAngle, reached
	 * through setData and initData, recentres cycle, so the saved angle is mapped back to a step;
	 * angle 45 with deltaAngle 6 gives cycle (45 - 15) / 6 = 5.
	 */
	public void initImmediatly() {
		int rad = getAngle();
		setRopeLength(getRopeLength());
        HookDAO.setData(this);
        initData();
        cycle = (rad - 15) / getDeltaAngle();
        if(hookImage == null)hookImage = new HookImage();
        hookImage.init();
	}

	public void paint(Graphics graphics) {
		drawRope(graphics, ox, oy, getX(), getY());
		hookImage.paint(graphics);
	}

    private void drawRope(Graphics graphics, int x0, int y0, int x1, int y1) {
		for(int i = 0; i < 4; i++) {
			int color = 0x9C530A;
			if(i == 1) {
				color = 0xFEA100;
			} else if(i == 2) {
				color = 0xD38600;
			}
			graphics.setColor(color);
			graphics.drawLine(x0 - 2 + i, y0, x1 - 2 + i, y1);
		}
	}
	
	public void update() {
		// miss, set when the rope reaches its maximum, is cleared at the start of the next update
		// even while paused, so it stays readable for one frame.
		if(isMiss())setMiss(false);
		if(isPause())return;
		// While frozen neither rope nor swing moves, and freeze already zeroed the velocity.
		if(isFreeze()){
			freezeCount--;
		} else {
    		if(isRopeState(ROPE_STATE_ADD)) {
    			// Extension speed grows with reduce level: level 1 moves 10 per frame, level 2
    			// moves 11.
    			adjustRopeLength(DEFAULT_ROPE_LENGTH_MIN + ((getReduceLevel() - 1) * DEFAULT_DELTA_ROPE_LENGTH_ADD));
    		} else if(isRopeState(ROPE_STATE_REDUCE)) {
    			// Retraction speed: empty is fastest, treasure type 21, or type 3 on a hook type
    			// below 4, crawls at 2, and anything else slows with treasure weight.
    			if(getTreasureID() < 0) {
    				adjustRopeLength(-(DEFAULT_ROPE_LENGTH_MIN + ((getReduceLevel() - 1) * DEFAULT_DELTA_ROPE_LENGTH_REDUCE)));
    			} else if(getTreasureType() == 21) {
    				adjustRopeLength(-2);
    			} else if(getTreasureType() == 3 
    						&& getType() < 4) {
    				adjustRopeLength(-2);
    			} else {
    			    int lv = getReduceLevel();
    				// Example: reduce level 2, chest closed, weight 3 gives -((1 + 0) * 4 + 10 -
    				// 6) = -8; an open chest adds 8 to the step.
    				adjustRopeLength(-((lv - 1 + (isChestOpen() ? 2 : 0)) * 4 + DEFAULT_ROPE_LENGTH_MIN - getTreasureWeight() * 2));
    			}
    		} else {
                // Idle swing: cycle steps by deltaCycle and reverses on reaching maxCycle or 0;
                // with deltaAngle 3 it runs 0 to 50 and back.
                cycle += deltaCycle;
                if(deltaCycle > 0) {
                    if(cycle >= maxCycle)deltaCycle = -1;
                } else {
                    if(cycle <= 0)deltaCycle = 1;
                }
    		}
    		// Velocity is the position change across this frame, so the old position is saved
    		// before setPosition moves the hook.
    		int rad = getAngle();
    		int ox = getX();
    		int oy = getY();
    		setPosition(rad);
    		setVx(getX() - ox);
    		setVy(getY() - oy);
		}
	}

	/**
	 * Adds first, then clamps by state; in ROPE_STATE_NONE no clamp is applied.
	 */
	public void adjustRopeLength(int value) {
        ropeLength += value;
    	switch(getRopeState()) {
    	// Reaching the maximum while extending clamps the length, starts reeling back empty and
    	// flags a miss.
    	case ROPE_STATE_ADD : if(ropeLength >= DEFAULT_ROPE_LENGTH_MAX) {
		    								setRopeLength(DEFAULT_ROPE_LENGTH_MAX);
		    								setRopeState(ROPE_STATE_REDUCE);
		    								setMiss(true);
		    							}
		    							break;
    	// Reaching the minimum ends retraction and returns the hook to swinging.
    	case ROPE_STATE_REDUCE : if(ropeLength <= DEFAULT_ROPE_LENGTH_MIN) {
    									setRopeLength(DEFAULT_ROPE_LENGTH_MIN);
    									setRopeState(ROPE_STATE_NONE);
    								}
    								break;
    	}
	}
	
	@Override
	public void setPause(boolean pause) {
		super.setPause(pause);
		if(isPause()) {
			setVx(0);
			setVy(0);
		}
	}
	
    /**
     * Polar to screen: products with Rotation2 sin and cos are shifted right 16 bits, so those
     * values are taken as fixed point with 16 fraction bits; the collision circle sits
     * collisionOffset farther along the same ray.
     */
    public void setPosition(int rad) {
    	int sin = Rotation2.sin(rad);
    	int cos = Rotation2.cos(rad);
        setPosition(ox + (ropeLength * cos >> 16), oy + (ropeLength * sin >> 16));
        setCollisionCirclePosition(ox + ((ropeLength + getCollisionOffset()) * cos >> 16), oy + ((ropeLength + getCollisionOffset()) * sin >> 16));
    }
    
	/**
	 * Only stores the treasure's id, type and weight and starts retraction; update then picks the
	 * retraction speed from them.
	 */
	public void catchTreasure(Treasure treasure) {
		setTreasureID(treasure.getID());
		setTreasureType(treasure.getType());
		setTreasureWeight(treasure.getWeight());
		setRopeState(ROPE_STATE_REDUCE);
	}
	
    /**
     * Must run before addItem, removeItem or the item checks in initData; it discards all
     * previously held items.
     */
    public void resetItem() {
    	itemSequence = null;
    	itemSequence = new byte[8];
    	itemState = null;
    	itemState = new byte[10];
    	itemIndex = 0;
    }
    
    /**
     * Appends the item and flags it; item ids must be 0 to 9 and at most 8 items can be held.
     */
    public void addItem(byte item) {
        itemSequence[itemIndex] = item;
        itemState[item] = 1;
        itemIndex++;
    }

    /**
     * Finds the first occurrence, shifts the later entries left one place and stops at the end or
     * at a 0 entry; [2, 3, 5] minus 3 becomes [2, 5, 0] with itemIndex 2. An absent item changes
     * nothing.
     */
    public void removeItem(byte item) {
        int index = -1;
        for(int i = 0; i < itemIndex; i++) {
            if(itemSequence[i] == item) {
                index = i;
                break;
            }
        }
        if(index >= 0) {
            for(int i = index; i < itemIndex; i++) {
                itemSequence[i] = 0;
                if(i + 1 < itemIndex && itemSequence[i + 1] != 0){
                    itemSequence[i] = itemSequence[i + 1];
                } else break;
            }
            itemState[item] = 0;
            itemIndex--;
        }
    }
    
    public boolean isItemExist(byte item) {
    	return itemState != null && itemState[item] > 0;
    }
    
    public int getAngle() {
    	return getAngle(cycle);
    }

    /**
     * Step to degrees: with deltaAngle 3, index 25 gives 15 + 75 = 90.
     */
    public int getAngle(int index) {
    	int start = 15;
    	return start + getDeltaAngle() * index;
    }
    
    public int getDeltaAngle() {
		return deltaAngle;
	}

	/**
	 * deltaAngle must be non-zero for the division; 3 gives maxCycle 50 and cycle 25, 6 gives 25
	 * and 12. The swing restarts from the middle, moving forward, and the hook is placed there at
	 * once.
	 */
	public void setDeltaAngle(int deltaAngle) {
		this.deltaAngle = deltaAngle;
		maxCycle = 150 / deltaAngle;
		deltaCycle = 1;
		cycle = maxCycle >> 1;
		setPosition(getAngle());
	}

	/**
	 * Frees the image holder itself, so the next initHook or initImmediatly creates a new
	 * HookImage.
	 */
	public void dispose() {
		itemSequence = null;
		itemState = null;
		if(hookImage != null){
    		hookImage.dispose();
    		hookImage = null;
		}
	}
	
	/**
	 * Unlike dispose, keeps the HookImage object and clears only its arrays, so a later init
	 * reuses it.
	 */
	public void clearCache() {
		itemSequence = null;
		itemState = null;
        if(hookImage != null)hookImage.dispose();
	}
	
	static {
	    DEFAULT_ROPE_LENGTH_MAX  = (short)Rotation2.getRadius(160, 170);
	}
	
	public int getOx() {
		return ox;
	}

	public void setOx(int ox) {
		this.ox = ox;
	}

	public int getOy() {
		return oy;
	}

	public void setOy(int oy) {
		this.oy = oy;
	}

	public void setOPosition(int ox, int oy) {
		setOx(ox);
		setOy(oy);
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
	
	public boolean isType(int type) {
		return this.type == type;
	}

	public int getCycle() {
		return cycle;
	}

	public void setCycle(int cycle) {
		this.cycle = cycle;
	}

	public int getRopeLength() {
		return ropeLength;
	}

	public void setRopeLength(int ropeLength) {
		this.ropeLength = ropeLength;
	}

	public int getRopeState() {
		return ropeState;
	}

	public void setRopeState(int ropeState) {
		this.ropeState = ropeState;
	}
	
	public boolean isRopeState(int ropeState) {
		return this.ropeState == ropeState;
	}

	public int getCollisionOffset() {
		return collisionOffset;
	}

	public void setCollisionOffset(int collisionOffset) {
		this.collisionOffset = collisionOffset;
	}

    public int getAddLevel() {
		return addLevel;
	}

	public void setAddLevel(int addLevel) {
		this.addLevel = addLevel;
	}

	public int getFindLevel() {
		return findLevel;
	}

	public void setFindLevel(int findLevel) {
		this.findLevel = findLevel;
	}

	public int getReduceLevel() {
		return reduceLevel;
	}

	public void setReduceLevel(int reduceLevel) {
		this.reduceLevel = reduceLevel;
	}

	public int getTreasureID() {
		return treasureID;
	}

	public void setTreasureID(int treasureID) {
		this.treasureID = treasureID;
	}

	public void clearTreasure() {
		setTreasureID(-1);
	}

	public int getTreasureWeight() {
		return treasureWeight;
	}

	public void setTreasureWeight(int treasureWeight) {
		this.treasureWeight = treasureWeight;
	}

	public int getTreasureType() {
		return treasureType;
	}

	public void setTreasureType(int treasureType) {
		this.treasureType = treasureType;
	}

	public boolean isMiss() {
		return miss;
	}

	public void setMiss(boolean miss) {
		this.miss = miss;
	}

	/**
	 * Starts a freeze only when none is running, so repeated calls do not extend it.
	 */
	public void freeze() {
		if(!isFreeze()) {
			freezeCount = DEFAULT_FREEZE_TIME;
			setVx(0);
			setVy(0);
		}
	}
	
	public int getCombo() {
		return combo;
	}

	public void setCombo(int combo) {
		this.combo = combo;
	}
	
	public void resetCombo() {
	    combo = 0;
	}

	public void doCombo() {
		combo++;
	}

	public boolean isFreeze() {
		return freezeCount > 0;
	}

	public byte[] getItemSequence() {
		return itemSequence;
	}
	
	public Image getHookImage() {
		return getHookImage(type);
	}

    /**
     * Goes to Tools.getImage(1, type) through HookImage rather than returning one of the
     * prerotated frames.
     */
    public Image getHookImage(int type) {
        return hookImage.getImage(type);
    }
	
	public boolean isChestOpen() {
		return chestOpen;
	}

	public void setChestOpen(boolean chestOpen) {
		this.chestOpen = chestOpen;
	}

	/**
	 * 预先旋转好的钩子图像及其挂点
	 */
    private class HookImage {
    	
    	/**
    	 * rgb holds the unrotated hook pixels; images and point hold one rotated frame and its
    	 * attach point per swing step in the first half.
    	 */
    	private int[] rgb;
    	private Image[] images;
    	private int[][] point;
    	private int width; 
    	private int height;
    	private int total;
    	
    	private void init() {
        	// Only steps 0 to the middle are rotated, maxCycle / 2 + 1 frames, for example 26 when
        	// maxCycle is 50; paint mirrors them for the other half. dispose runs first to drop
        	// frames from a previous init.
        	total  = (maxCycle >> 1) + 1;
        	dispose();
        	initImageData();
        	rotateImage();
    	}
    	
        private void initImageData() {
            Image image = getImage(type);
            width  = image.getWidth();
            height = image.getHeight();
            rgb = new int[width * height];
            image.getRGB(rgb, 0, width, 0, 0, width, height);
        }
        
        private void rotateImage() {
        	images = new Image[total];
        	point  = new int[total][2];
        	for(int i = 0; i < total; i++) {
        		// Each frame is rotated by the step's angle plus 270; the attach point's offset
        		// from the image centre is rotated with sin and cos of 360 - rad, then moved by
        		// half the rotated image width, which is used for both axes.
        		int rad = getAngle(i) + 270;
        		int sin = Rotation2.sin(360 - rad);
        		int cos = Rotation2.cos(360 - rad);
        		images[i] = Rotation2.rotate(rgb, width, height, rad);
        		int px = POINT[type][0] - (width >> 1);
        		int py = POINT[type][1] - (height >> 1);
        		int r = images[i].getWidth();
        		//sx = px * cos(rad) + py * sin(rad)
        		//sy = py * cos(rad) - px * sin(rad)
        		point[i][0] = (px * cos + py * sin >> 16) + (r >> 1);
        		point[i][1] = (py * cos - px * sin >> 16) + (r >> 1);
        	}
        }
        
    	private Image getImage(int i) {
    		return Tools.getImage(1, i);
    	}

    	private void paint(Graphics graphics) {
    		// The first half uses frame cycle directly. The second half uses frame maxCycle -
    		// cycle, drawn through Functions.drawImage with the x offset added instead of
    		// subtracted; with maxCycle 50, cycle 30 (105 degrees) reuses frame 20 (75 degrees),
    		// both 15 degrees from 90.
    		if(cycle < total) {
        		int index = cycle;
        		graphics.drawImage(images[index], getX() - point[index][0], getY() - point[index][1], 20);
    		} else {
        		int index = maxCycle - cycle;
        		Functions.drawImage(images[index], getX() + point[index][0], getY() - point[index][1], 24, 2);
    		}
    	}
        
        /**
         * Empties the arrays but keeps the object, so init can build the frames again.
         */
        private void dispose() {
        	if(images != null) {
        		for(int i = 0; i < images.length; i++) {
        			if(images[i] != null)images[i] = null;
        		}
        		images = null;
        	}
        	rgb = null;
        	if(point != null) {
        		for(int i = 0; i < point.length; i++) {
        			point[i] = null;
        		}
        		point = null;
        	}
        }
	}
}

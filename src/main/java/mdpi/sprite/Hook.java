/*
 * Simulates a swinging grab hook. With the rope idle, update moves cycle back and forth between 0
 * and maxCycle, and getAngle maps it to 15 up to about 165. setPosition then places the hook and
 * its collision circle at ropeLength from the pivot (ox, oy). Extending and retracting change
 * ropeLength until adjustRopeLength reaches a limit, and a caught treasure sets the retract speed.
 * HookDAO fills the per-type stats, items adjust them, and HookImage draws the rotated hook;
 * initHook must follow setType and resetItem for all of this to apply.
 */
package mdpi.sprite;

import mdpi.com.digitalcolor.hact.util.Tools;
import mdpi.com.digitalcolor.pub.Graphics;
import mdpi.com.digitalcolor.pub.Image;
import mdpi.logic.Rotation2;

public class Hook extends Sprite
{
	public static final byte TOTAL = 5;
	
	public static final byte SCORE_PER_COMBO = 10;

	public static final byte DEFAULT_DELTA_ROPE_LENGTH = 8;
	public static final byte DEFAULT_DELTA_ROPE_LENGTH_ADD = 1;
	public static final byte DEFAULT_DELTA_ROPE_LENGTH_REDUCE = 2;
	public static final byte DEFAULT_DELTA_ANGLE = 3;
	public static final byte DEFAULT_ROPE_LENGTH_MIN = 20;
	public static final short DEFAULT_ROPE_LENGTH_MAX = ( short ) Rotation2.getRadius( 176, 230 );
	public static final byte ROPE_STATE_NONE = 0, ROPE_STATE_ADD = 1, ROPE_STATE_REDUCE = -1;

	public static final byte LIGHT_ANGLE = 60;

	private static final byte DEFAULT_CYCLE = 50;
	public static final byte DEFAULT_FREEZE_TIME = 20;

	/**
	 * For each hook type, column 0 minus column 1 is how far past the rope end the hook image is
	 * drawn. For example, type 0 gives 34 - 22 = 12 and type 4 gives 16.
	 */
	private static final int POINT[][] = new int[][] { { 34, 22 }, { 34, 22 }, { 34, 24 }, { 34, 24 }, { 34, 18 } };

	/** 勾子图像处理的内部类，将项目中所有与勾子图像相关的方法集合起来 */
	private class HookImage
	{
		private int width, height;

		private int rgb[];
		private int point[][];

		private Image images[];

		private int total;

		/** 初始化 */
		private void init()
		{
			// Must run after maxCycle is set, which setDeltaAngle does. With maxCycle 50, total
			// becomes 26.
			total = ( maxCycle >> 1 ) + 1;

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

		private Image getImage( int frame )
		{
			return Tools.getImage( 1, frame );
		}

		/** 绘制 */
		private void paint( Graphics g )
		{
			final int shift = 270;
			// 绘制钩子
			int hookSin = Rotation2.sin( getAngle() );
			int hookCos = Rotation2.cos( getAngle() );
			int delta = POINT[type][0] - POINT[type][1];
			// Sine and cosine are 16.16 fixed point, so >> 16 turns the product back into pixels.
			int hookX = ox + ( ( ropeLength + delta ) * hookCos >> 16 );
			int hookY = oy + ( ( ropeLength + delta ) * hookSin >> 16 );
			g.drawRotateImage( getImage( type ), hookX, hookY, getAngle() + shift, false );
		}

		/** 内存释放 */
		private void dispose()
		{
			if ( images != null )
			{
				for ( int i = 0; i < images.length; i++ )
					if ( images[i] != null )
						images[i] = null;
				images = null;
			}

			rgb = null;
			if ( point != null )
			{
				for ( int i = 0; i < point.length; i++ )
					point[i] = null;
				point = null;
			}
		}
	}

	private int ox, oy;
	private int type;

	private int cycle;
	private int maxCycle;
	private int ropeLength = 20;
	private int ropeState;
	private int deltaAngle = Hook.DEFAULT_DELTA_ANGLE;

	private int addLevel;
	private int reduceLevel;
	private int findLevel;

	private int collisionOffset;

	/**
	 * -1 means nothing is held, and update then retracts at the empty speed.
	 */
	private int treasureID;
	private int treasureWeight;
	private int treasureType;
	private int freezeCount;
	private boolean miss;
	private boolean chestOpen;

	private int combo;

	private byte deltaCycle = 1;

	private byte itemIndex;
	/**
	 * itemSequence keeps up to 8 item IDs in the order they were added. itemState flags each ID
	 * from 0 to 9 as present.
	 */
	private byte itemSequence[];
	private byte itemState[];

	public static final short[][] PRICE = { { 0, 0 }, { 0, 30 }, { 0, 100 }, { 0, 500 }, { 0, 1000 } };
	public static final short[][] SKILL_PRICE = { { 0, 10 }, { 0, 5 }, { 0, 20 } };
	
	private HookImage hookImage;

	/** 初始化勾子 */
	public void initHook()
	{
		// Order matters. setData needs the type and resets deltaAngle to 3 and the swing to the
		// middle. initData then applies item bonuses on top, and hookImage.init reads the
		// resulting maxCycle.
		setRopeLength( 20 );
		setRopeState( 0 );
		HookDAO.setData( this );
		initData();

		if ( hookImage == null )
			hookImage = new HookImage();
		hookImage.init();

		clearTreasure();
		setPause( false );
		setMiss( false );
		setChestOpen( false );

		resetCombo();
	}

	private void initData()
	{
		// Item 2 raises reduceLevel by one, which speeds extending by 1 and empty retracting by 2
		// per update. Item 3 doubles deltaAngle to 6, so maxCycle becomes 25 and the same arc is
		// swept in half the steps.
		if ( isItemExist( ( byte ) 2 ) )
		{
			setReduceLevel( getReduceLevel() + 1 );
		}
		if ( isItemExist( ( byte ) 3 ) )
		{
			setDeltaAngle( 2 * 3 );
		}
	}

	/** 立即初始化 */
	public void initImmediatly()
	{
		// The reload below moves cycle to the middle, so the old angle is kept first. For example,
		// angle 90 with deltaAngle 6 gives cycle 12, which is angle 87. The hook is repositioned
		// on the next moving update.
		final int currAngle = getAngle();
		setRopeLength( getRopeLength() );
		HookDAO.setData( this );
		initData();

		// 计算出当前角度应在的cycle
		cycle = ( currAngle - 15 ) / getDeltaAngle();

		if ( hookImage == null )
			hookImage = new HookImage();
		hookImage.init();
	}

	/** 绘制 */
	public void paint( Graphics g )
	{
		drawRope( g, ox, oy, getX(), getY() );

		hookImage.paint( g );
	}

	/** 绘制绳索 */
	private void drawRope( Graphics g, int x1, int y1, int x2, int y2 )
	{
		// Four 1-pixel lines offset from -2 to +1 form a 4-pixel band, darker at the edges and
		// lighter inside.
		for ( int i = 0; i < 4; i++ )
		{
			int color = 0x9c530a;

			if ( i == 1 )
			{
				color = 0xfea100;
			}
			else if ( i == 2 )
			{
				color = 0xd38600;
			}

			g.setColor( color );
			
			g.drawLine( x1 - 4 / 2 + i, y1, x2 - 4 / 2 + i, y2 );
		}
	}

	/** 更新 */
	public void update()
	{
		// miss stays true only until the next update, so it must be read between updates.
		if ( isMiss() )
			setMiss( false );
		if ( isPause() )
			return;

		// While frozen nothing moves. freeze already zeroed the velocity, and freezeCount drops by
		// one per update.
		if ( isFreeze() )
			freezeCount--;
		else
		{
			// Extending moves 8 + (reduceLevel - 1) per update, for example 8 at level 1.
			if ( isRopeState( ROPE_STATE_ADD ) )
				adjustRopeLength( DEFAULT_DELTA_ROPE_LENGTH + ( getReduceLevel() - 1 ) * 1 );
			else if ( isRopeState( ROPE_STATE_REDUCE ) )
			{
				// Retract speed per update: an empty hook moves 8 + (reduceLevel - 1) * 2.
				// Treasure type 21, or type 3 on hook types below 4, moves 2. Otherwise the speed
				// is ((chest open ? 2 : 0) + reduceLevel - 1) * 4 + 10 - weight * 2; for example,
				// level 1, closed chest and weight 3 give 4.
				if ( getTreasureID() < 0 )
					adjustRopeLength( -( DEFAULT_DELTA_ROPE_LENGTH + ( getReduceLevel() - 1 ) * 2 ) );
				else if ( getTreasureType() == 21 )
					adjustRopeLength( -2 );
				else if ( getTreasureType() == 3 && getType() < 4 )
					adjustRopeLength( -2 );
				else
					adjustRopeLength( -( ( ( isChestOpen() ? 2 : 0 ) + getReduceLevel() - 1 ) * 4 + 10 - getTreasureWeight() * 2 ) );
			}
			else
			{
				cycle += deltaCycle;
				if ( deltaCycle > 0 )
				{
					if ( cycle >= maxCycle )
						deltaCycle = -1;
				}
				else if ( cycle <= 0 )
					deltaCycle = 1;
			}
			// These locals shadow the pivot fields and hold the previous hook position, so vx and
			// vy become this update's displacement.
			final int ox = getX();
			final int oy = getY();
			setPosition( getAngle() );
			setVx( getX() - ox );
			setVy( getY() - oy );
		}
	}

	/** 调整绳索长度 */
	public void adjustRopeLength( int r )
	{
		// Only the limit in the current direction is clamped. Reaching the maximum counts as a
		// miss and starts retracting; reaching the minimum returns the hook to swinging.
		ropeLength += r;
		switch ( getRopeState() )
		{
			case ROPE_STATE_ADD:
			{
				if ( ropeLength >= DEFAULT_ROPE_LENGTH_MAX )
				{
					setRopeLength( DEFAULT_ROPE_LENGTH_MAX );
					setRopeState( ROPE_STATE_REDUCE );
					// 设定为miss
					setMiss( true );
				}
				break;
			}
			case ROPE_STATE_REDUCE:
			{
				if ( ropeLength <= DEFAULT_ROPE_LENGTH_MIN )
				{
					setRopeLength( DEFAULT_ROPE_LENGTH_MIN );
					setRopeState( ROPE_STATE_NONE );
				}
				break;
			}
		}
	}

	/** 设定暂停状态 */
	public void setPause( boolean pause )
	{
		super.setPause( pause );
		if ( isPause() )
		{
			setVx( 0 );
			setVy( 0 );
		}
	}

	/** 设定位置 */
	public void setPosition( int angle )
	{
		int sina = Rotation2.sin( angle );
		int cosa = Rotation2.cos( angle );
		setPosition( ox + ( ropeLength * cosa >> 16 ), oy + ( ropeLength * sina >> 16 ) );
		setCollisionCirclePosition( ox + ( ( ropeLength + getCollisionOffset() ) * cosa >> 16 ), oy
				+ ( ( ropeLength + getCollisionOffset() ) * sina >> 16 ) );
	}

	/** 抓起物体 */
	public void catchTreasure( Treasure treasure )
	{
		setTreasureID( treasure.getID() );
		setTreasureType( treasure.getType() );
		setTreasureWeight( treasure.getWeight() );
		// Once the retract starts here, update picks its speed from these treasure values.
		setRopeState( ROPE_STATE_REDUCE );
	}

	/** 重置道具 */
	public void resetItem()
	{
		// Must be called before addItem, which writes into these arrays without checks. IDs must
		// be 0 to 9, and at most 8 items fit.
		itemSequence = null;
		itemSequence = new byte[8];

		itemState = null;
		itemState = new byte[10];

		itemIndex = 0;
	}

	/** 添加道具 */
	public void addItem( byte ID )
	{
		itemSequence[itemIndex] = ID;
		itemState[ID] = 1;
		itemIndex++;
	}

	/** 移除道具 */
	public void removeItem( byte ID )
	{
		int index = -1;
		for ( int i = 0; i < itemIndex; i++ )
			if ( itemSequence[i] == ID )
			{
				index = i;
				break;
			}

		if ( index >= 0 )
		{
			// Shifts the following entries left and stops at a 0 entry. For example, removing 2
			// from [4, 2, 7] leaves [4, 7, 0].
			for ( int i = index; i < itemIndex; i++ )
			{
				itemSequence[i] = 0;
				if ( i + 1 < itemIndex && itemSequence[i + 1] != 0 )
					itemSequence[i] = itemSequence[i + 1];
				else
					break;
			}

			itemState[ID] = 0;
			itemIndex--;
		}
	}

	public boolean isItemExist( byte ID )
	{
		return itemState != null && itemState[ID] > 0;
	}

	/** 获取当前循环点的角度 */
	public int getAngle()
	{
		return getAngle( cycle );
	}

	/** 获取指定循环点的角度 */
	public int getAngle( int index )
	{
		// DEFAULT_CYCLE / 10 * 3 = 15, so angle = deltaAngle * index + 15.
		int startAngle = DEFAULT_CYCLE / 10 * 3;
		return getDeltaAngle() * index + startAngle;
	}

	/** 获取角度 */
	public int getDeltaAngle()
	{
		return deltaAngle;
	}

	/** 设定角度 */
	public void setDeltaAngle( int deltaAngle )
	{
		this.deltaAngle = deltaAngle;
		// deltaAngle must not be 0. A value of 3 gives maxCycle 50 and a middle cycle of 25, which
		// is angle 90, where the hook is placed.
		maxCycle = ( DEFAULT_CYCLE * 3 ) / deltaAngle;
		deltaCycle = 1;
		cycle = maxCycle >> 1;
		setPosition( getAngle() );
	}

	/** 内存释放 */
	public void dispose()
	{
		itemSequence = null;
		itemState = null;

		if ( hookImage != null )
		{
			hookImage.dispose();
			hookImage = null;
		}
	}

	/**
	 * Unlike dispose, this keeps the HookImage object so a later init reuses it.
	 */
	public void clearCache()
	{
		itemSequence = null;
		itemState = null;

		if ( hookImage != null )
			hookImage.dispose();
	}

	public int getOx()
	{
		return ox;
	}

	public void setOx( int ox )
	{
		this.ox = ox;
	}

	public int getOy()
	{
		return oy;
	}

	public void setOy( int oy )
	{
		this.oy = oy;
	}

	public void setOPosition( int x, int y )
	{
		setOx( x );
		setOy( y );
	}

	public int getType()
	{
		return type;
	}

	public void setType( int type )
	{
		this.type = type;
	}

	public boolean isType( int type )
	{
		return this.type == type;
	}

	public int getCycle()
	{
		return cycle;
	}

	public void setCycle( int cycle )
	{
		this.cycle = cycle;
	}

	public int getRopeLength()
	{
		return ropeLength;
	}

	public void setRopeLength( int ropepos )
	{
		this.ropeLength = ropepos;
	}

	public int getRopeState()
	{
		return ropeState;
	}

	public void setRopeState( int ropeState )
	{
		this.ropeState = ropeState;
	}

	public boolean isRopeState( int ropeState )
	{
		return this.ropeState == ropeState;
	}

	public int getCollisionOffset()
	{
		return collisionOffset;
	}

	public void setCollisionOffset( int collisionOffset )
	{
		this.collisionOffset = collisionOffset;
	}

	public int getAddLevel()
	{
		return addLevel;
	}

	public void setAddLevel( int addLevel )
	{
		this.addLevel = addLevel;
	}

	public int getFindLevel()
	{
		return findLevel;
	}

	public void setFindLevel( int seeLevel )
	{
		this.findLevel = seeLevel;
	}

	public int getReduceLevel()
	{
		return reduceLevel;
	}

	public void setReduceLevel( int reduceLevel )
	{
		this.reduceLevel = reduceLevel;
	}

	public int getTreasureID()
	{
		return treasureID;
	}

	public void setTreasureID( int treasureID )
	{
		this.treasureID = treasureID;
	}

	public void clearTreasure()
	{
		setTreasureID( -1 );
	}

	public int getTreasureWeight()
	{
		return treasureWeight;
	}

	public void setTreasureWeight( int treasureWeight )
	{
		this.treasureWeight = treasureWeight;
	}

	public int getTreasureType()
	{
		return treasureType;
	}

	public void setTreasureType( int type )
	{
		this.treasureType = type;
	}

	public boolean isMiss()
	{
		return miss;
	}

	public void setMiss( boolean miss )
	{
		this.miss = miss;
	}
	
	public void freeze()
	{
		// An active freeze is not restarted. A new one lasts DEFAULT_FREEZE_TIME updates.
		if ( !isFreeze() ){
			freezeCount = DEFAULT_FREEZE_TIME;
			setVx( 0 );
			setVy( 0 );
		}
	}

	public int getCombo()
	{
		return combo;
	}
	
	public void setCombo( int combo )
	{
		this.combo = combo;
	}
	
	public void resetCombo()
	{
		combo = 0;
	}
	
	public void doCombo()
	{
		combo++;
	}

	public boolean isFreeze()
	{
		return freezeCount > 0;
	}

	public byte[] getItemSequence()
	{
		return itemSequence;
	}

	public Image getHookImage()
	{
		return getHookImage( type );
	}

	/**
	 * Needs hookImage, which exists only after initHook or initImmediatly and before dispose.
	 */
	public Image getHookImage( int type )
	{
		return hookImage.getImage( type );
	}

	public boolean isChestOpen()
	{
		return chestOpen;
	}

	public void setChestOpen( boolean chestOpen )
	{
		this.chestOpen = chestOpen;
	}
}

/*
 * Makes a boss vanish and reappear at random spots. update reads the wrapped Boss's visibility,
 * act and animation frame and counts frames in count. It fades the alpha, which must be at least
 * 10 for paint to draw, and calls next to move the boss. In act 2, hit frames fade the boss out,
 * and frames from 12 on throw it up and let it fall until it is marked dead.
 */
package mdpi.sprite;

import mdpi.com.digitalcolor.pub.GCanvas;

public class BossVolcano implements BossExtend
{
	private static final short HEIGHT = 150;

	/**
	 * Each pair sums to 262 and 172, so next gets (320 - 262) / 10 = 5 pixels per column.
	 */
	private static final int OFFSET_X[] = { Boss.OFFSET[2][0], 262 - Boss.OFFSET[2][0] }, OFFSET_Y[] = { Boss.OFFSET[2][1], 172 - Boss.OFFSET[2][1] };

	private static final byte TIME = 5, TOTAL = 10;

	private Boss b;

	// 方法
	public BossVolcano( Boss boss )
	{
		this.b = boss;
		b.setHitCount( TIME );
		setAlpha( 100 );
	}

	// 绘制
	public void paint( int x, int y )
	{
		// 绘制半透明的图像
		if ( getAlpha() >= TOTAL )
			if ( b.getAction() != null )
				b.getAction().paint( b.getX() - x, b.getY() - y, 0, -1, getAlpha() );
	}

	// 更新
	public void update()
	{
		if ( !b.isVisible() == true )
		{
			// Fade-in example: count 5 gives alpha 70 - 2 * 20 = 30, and count 1 gives 70.
			count--;
			if ( count < 0 )
			{
				b.setAct( 1 );
				b.setVisible( true );
				setAlpha( 100 );
			}
			else if ( count < 6 )
				setAlpha( TOTAL * 7 - count / 2 * 20 );
		}
		else if ( b.isAct( 2 ) == true )
		{
			if ( b.getAction().getIndex() < 5 )
			{
				if ( b.getAction().getIndex() > 1 )
					if ( b.getHitCount() > 0 )
						setAlpha( TOTAL * 7 - ( b.getAction().getIndex() - 2 ) * 20 );
			}
			else if ( b.getAction().getIndex() == 5 )
			{
				if ( b.getHitCount() > 0 )
				{
					b.setVisible( false );
					setAlpha( 0 );
					count = 2 * 7;
					// 重新设定位置
					next();
				}
			}
			else if ( b.getAction().getIndex() == 12 )
				b.setVy( -15 );
			else if ( b.getAction().getIndex() > 12 )
			{
				if ( b.getY() - Boss.OFFSET[b.getType() - 1][1] > 330 )
					b.setAlive( false );
				else
				{
					b.setY( b.getY() + b.getVy() );
					// Gravity adds 4 to vy on each update after frame 12 set vy to -15.
					b.setVy( b.getVy() + 4 );
				}
			}
		}
		else if ( b.isAct( 1 ) == true )
		{
			count--;
			if ( count < 0 )
			{
				b.setVisible( false );
				setAlpha( 0 );
				count = 2 * 7;
				next();
			}
			else if ( count < 6 )
				setAlpha( TOTAL * 3 + count / 2 * 20 );
		}
	}


	private int alpha;
	private int count;
	/**
	 * 动作
	 * @param act
	 */
	public void setAct( int act )
	{
		BossDAO.setAction( b );
		switch ( act )
		{
			case 1:
				b.setCollisionCirclePosition( b.getX() + ( !b.isDir( 1 ) ? -1 : 1 ) * b.getCollisionOffsetX(), b.getY() + b.getCollisionOffsetY() );
				// Act 1 lasts 70 updates, then the boss hides and jumps again.
				count = 70;
				break;
			case 2:
				b.setVx( 0 );
				break;
		}
	}


	private void next()
	{
		// 重新设定位置
		int nextX = ( 320 - OFFSET_X[0] - OFFSET_X[1] ) / 10;
		int nextY = HEIGHT / 10;
		b.setX( OFFSET_X[0] + 80 + ( GCanvas.NextInt( 9999 ) % 10 * nextX + GCanvas.NextInt( nextX * 80 - 1 ) % nextX ) );
		b.setY( 320 - ( GCanvas.NextInt( 9999 ) % 10 * nextY + GCanvas.NextInt( 1199 ) % nextY ) - OFFSET_Y[1] );
	}


	private int getAlpha()
	{
		return alpha;
	}

	private void setAlpha( int alpha )
	{
		this.alpha = alpha;
	}
}

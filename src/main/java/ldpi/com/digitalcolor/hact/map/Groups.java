/*
 * Holds a fixed-size array of Group slots and forwards size, drawing, sprite and attribute queries
 * to the slot at groupIndex. load() creates that slot on first use, asks it to load with offset
 * and groupIndex, and copies its element count into length. Attribute lookup walks the current
 * group's pic entries and, for entries that refer to another loaded slot, redirects the query into
 * that slot's own cell grid. After close() the array is null, so any further call except length
 * reads throws.
 */
package ldpi.com.digitalcolor.hact.map;

public class Groups
{
	/**
	 * Slots indexed by group number; load fills only the groupIndex slot, and getAttr uses other
	 * slots only when they are non-null.
	 */
	protected Group groups[];
	protected int elementIndex;
	protected Map map;
	private int offset;
	private int groupIndex;
	public int length=0;
	
	/**
	 * groupSize fixes the slot count, so groupIndex and every slot index taken from a pic entry
	 * must be below it; Map passes 50.
	 */
	public Groups(int offset, int groupIndex, int groupSize, Map map)
	{
		this.offset=offset;
		this.groupIndex=groupIndex;		
		groups=new Group[groupSize];		
		this.map=map;
	}
 
	public int getWidth()
	{
		return groups[groupIndex].getWidth();
	}
	public int getHeight()
	{
		return groups[groupIndex].getHeight();
	}	
	public void close()
	{
		for(int i=0;i< groups.length;i++)
		{
			if(groups[i]!=null)
			{
				groups[i].close();
				groups[i]=null;
			}
		}
		groups=null;
	}	
	protected void load()
	{
		// An existing slot is reused and simply reloaded.
		if(groups[groupIndex]==null)
		{
			groups[groupIndex]=new Group(groupIndex,this);
		}
		groups[groupIndex].load(offset,groupIndex);
		length=groups[groupIndex].length;	
	}

	private void loadAttr()
	{
		for(int i=0; i<groups[groupIndex].length; i++)
		{
			int p=groups[groupIndex].pic[i];
			
			if(((p>>15)==1)&&(groups[(int)(p&0x3FF)]!=null))
			{
				groups[(int)(p&0x3FF)].loadAttr(offset+ (p&0x3FF));
			}
		}
	}
	protected void draw(int winx, int winy)
	{
		groups[groupIndex].draw(winx,winy);
	}
	protected void draw(int winx, int winy, int sx, int sy, int w, int h)
	{
		groups[groupIndex].draw(winx,winy,sx,sy,w,h);
	}		
	protected void drawFrontLayer(int sx, int winx, int winy)
	{
		if(groups[groupIndex]!=null)
		{
			groups[groupIndex].drawFrontLayer(sx, winx,winy);
		}
	}
	protected void drawDynamicElement()
	{
		if(groups[groupIndex]!=null)
		{
			groups[groupIndex].drawDynamicElement();
		}
	}
	protected int [][] getSpriteData()
	{
		elementIndex=0;
		return groups[groupIndex].getSpriteData(0 , 0);
	}
	protected int getSpriteTotal()
	{
		return groups[groupIndex].getSpriteTotal();	
	}
		
	/**
	 * Converts the attribute cell to a pixel point using this group's cell size, then returns the
	 * attribute of the first referenced slot whose rectangle contains that point, or
	 * CellAttr_NONE. Example: cell width 16 and col 5 give x 80; an entry at X 64 gives relativeX
	 * 16; with a sub-cell width of 8 that is col2 2.
	 */
	protected int getAttr(int row, int col)
	{
        int groupAttrDataX = col * getAttrCellWidth();
        int groupAttrDataY = row * getAttrCellHeight();
        for (int i = 0; i < groups[groupIndex].length; i++)
        {
            int p = groups[groupIndex].pic[i];
            // (p >> 15) == 1 holds for values 32768 to 65535, and the low ten bits name the slot.
            if ((p >> 15) == 1 && groups[p & 0x03ff] != null)		
               	{
                    int relativeX = groupAttrDataX - groups[groupIndex].X[i];
                    int relativeY = groupAttrDataY - groups[groupIndex].Y[i];
					//fixed map types measure one axis from the screen position instead
					if(map.isType(Map.TYPE_FIX_H)){
						relativeX = groupAttrDataX - map.getScreenX();
					}else if(map.isType(Map.TYPE_FIX_V)){
						relativeY = groupAttrDataY - map.getScreenY();
					}
					
					{
                        if (relativeX >= 0 && relativeX < groups[p & 0x03ff].getWidth() 
							&& relativeY>=0 && relativeY<groups[p & 0x03ff].getHeight() 
							)
                        {
                            int row2 = (int)(relativeY / (int)(groups[p & 0x03ff].getAttrCellHeight()));
                            int col2 = (int)(relativeX / (int)(groups[p & 0x03ff].getAttrCellWidth()));

                            // relativeY is already inside the slot's height, but if the height is
                            // not a whole number of cells, for example y 99 with cell height 16
                            // gives row 6, the index is pulled back into the table.
                            if (row2 < 0)
                            {
                                row2 = 0;
                            }
                            else if (row2 >= groups[p & 0x03ff].getAttrCellRows())
                            {
                                row2 = groups[p & 0x03ff].getAttrCellRows() - 1;
                            }
                            if (col2 < 0)
                            {
                                col2 = 0;
                            }
                            else if (col2 >= groups[p & 0x03ff].getAttrCellCols())
                            {
                                col2 = groups[p & 0x03ff].getAttrCellCols() - 1;
                            }
                            return groups[p & 0x03ff].getAttr(row2, col2);
                        }
                    }
                }
        }
		// No referenced slot covers the point.
		return MapAttr.CellAttr_NONE;
	}
	
	protected int getAttrCellRows()
	{
		return groups[groupIndex].getAttrCellRows();
	}
	protected int getAttrCellCols()
	{
		return groups[groupIndex].getAttrCellCols();
	}
	
	protected int getAttrCellWidth()
	{
		return groups[groupIndex].getAttrCellWidth();		
	}
	protected int getAttrCellHeight()
	{
		return groups[groupIndex].getAttrCellHeight();
	}
	protected int getPicCellWidth()
	{
		return groups[groupIndex].getPicCellWidth();				
	}
	protected int getPicCellHeight()
	{
		return groups[groupIndex].getPicCellHeight();						
	}
}

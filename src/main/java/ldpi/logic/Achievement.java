/*
 * Keeps ten achievements as bits 0 to 9 of one int. update(gold, diamond, cycle) picks the first
 * open row whose threshold is met and remembers it as pending. done() then clears that bit and
 * saves the state to RMS slot 756, and load() reads it back. getCurrent() maps the pending row to
 * its achievement id.
 */
package ldpi.logic;

import ldpi.com.digitalcolor.pub.GCanvas;

public class Achievement
{
  public static final byte CONDITION_GOLD = 0;
  public static final byte CONDITION_DIAMOND = 1;
  public static final byte CONDITION_CYCLE = 2;
  public static final byte ACHIEVEMENT_NONE = 0;
  public static final byte ACHIEVEMENT_挖矿菜鸟 = 1;
  public static final byte ACHIEVEMENT_挖矿学徒 = 2;
  public static final byte ACHIEVEMENT_挖矿大师 = 3;
  public static final byte ACHIEVEMENT_挖矿至尊 = 4;
  public static final byte ACHIEVEMENT_钻石王老五 = 5;
  public static final byte ACHIEVEMENT_钻石富商 = 6;
  public static final byte ACHIEVEMENT_钻石大亨 = 7;
  public static final byte ACHIEVEMENT_黄金矿工 = 8;
  public static final byte ACHIEVEMENT_超级矿工 = 9;
  public static final byte ACHIEVEMENT_究极矿工 = 10;
  public static final byte ACHIEVEMENT_TOTAL = 10;
  // each row: achievement id, condition type, required amount
  private static final int[][] CONDITION = { { 1, 0, 50000 }, { 2, 0, 500000 }, { 3, 0, 5000000 }, { 4, 0, 50000000 }, { 5, 1, 500 }, { 6, 1, 1000 }, { 7, 1, 5000 }, { 8, 2, 1 }, { 9, 2, 3 }, { 10, 2, 5 } };
  private int state;
  private int index;

  public Achievement()
  {
    reset();
  }

  /**
   * Sets bits 0 to 9, so state becomes 1023 and every achievement is open. The state is not saved
   * here.
   */
  public void reset()
  {
    dispose();
    this.state = 0;
    for (int i = 0; i < 10; i++)
      update(i, 1);
  }

  /**
   * Rows are checked in table order and the scan stops at the first match, so each call marks at
   * most one row as pending. With gold at 600000 and rows 0 and 1 open, row 0 (id 1) is chosen.
   * The index stored is a row number, not an id.
   */
  public void update(int gold, int diamond, int cycle)
  {
    // When every bit is clear, nothing is checked and the index is set to -1.
    if (this.state != 0)
    {
      for (int i = 0; i < 10; i++)
        if (!isFinish(i))
          switch (CONDITION[i][1])
          {
          case 0:
            if (gold >= CONDITION[i][2])
            {
              setIndex(i);
              return;
            }
            break;
          case 1:
            if (diamond >= CONDITION[i][2])
            {
              setIndex(i);
              return;
            }
            break;
          case 2:
            if (cycle >= CONDITION[i][2])
            {
              setIndex(i);
              return;
            }
            break;
          }
      setIndex(-1);
    }
    else
      setIndex(-1);
  }

  // a set bit means the achievement is still open
  private void update(int index, int value)
  {
    value &= 1;
    if (value > 0)
      this.state |= value << index;
    else
      this.state &= (1 << index ^ 0xFFFFFFFF);
  }

  private boolean isFinish(int index)
  {
    return (this.state >> index & 0x1) == 0;
  }

  /**
   * The pending index is not reset here, so another call clears the same bit and saves again.
   */
  public void done()
  {
    if (getIndex() >= 0)
    {
      update(getIndex(), 0);
      save();
    }
  }

  public void save()
  {
    GCanvas.writeRMSValue(this.state, 756, 0);
    GCanvas.SaveRMS();
  }

  public void load()
  {
    this.state = GCanvas.readRMSValue(756, 0);
  }

  public void dispose()
  {
  }

  public int getCurrent()
  {
    return getIndex() >= 0 ? CONDITION[getIndex()][0] : 0;
  }

  private int getIndex()
  {
    return this.index;
  }

  private void setIndex(int index)
  {
    this.index = index;
  }
}

/*
 * Tracks ten mining achievements as one bit mask and picks the next one to show. Each row of
 * CONDITION pairs an achievement ID with a gold, diamond or cycle threshold. A set bit in state
 * means that row is still pending, so reset sets every bit and done clears the bit of the row
 * being shown. update(gold, diamond, cycle) chooses a pending row whose threshold is met,
 * getCurrent turns it into an ID, and done should follow once it has been displayed; state
 * persists through save and load.
 */
package hdpi.logic;

import hdpi.com.digitalcolor.pub.GCanvas;

public class Achievement
{
    public static final byte CONDITION_GOLD = 0;                        // 达成成就的条件：获得黄金
    public static final byte CONDITION_DIAMOND = 1;                     // 达成成就的条件：获得钻石
    public static final byte CONDITION_CYCLE = 2;                       // 达成成就的条件：循环次数

    public static final byte ACHIEVEMENT_NONE = 0;                      // 无
    public static final byte ACHIEVEMENT_挖矿菜鸟 = 1;                 // 挖矿菜鸟，获得5w金币
    public static final byte ACHIEVEMENT_挖矿学徒 = 2;                 // 挖矿学徒，获得50w金币
    public static final byte ACHIEVEMENT_挖矿大师 = 3;                 // 挖矿大师，获得500w金币
    public static final byte ACHIEVEMENT_挖矿至尊 = 4;                 // 挖矿至尊，获得5000w金币
    public static final byte ACHIEVEMENT_钻石王老五 = 5;               // 钻石王老五，获得500个钻石
    public static final byte ACHIEVEMENT_钻石富商 = 6;                 // 钻石富商，获得1000个钻石
    public static final byte ACHIEVEMENT_钻石大亨 = 7;                 // 钻石大亨，获得5000个钻石
    public static final byte ACHIEVEMENT_黄金矿工 = 8;                 // 黄金矿工，循环1次
    public static final byte ACHIEVEMENT_超级矿工 = 9;                 // 超级矿工，循环3次
    public static final byte ACHIEVEMENT_究极矿工 = 10;                // 究极矿工，循环5次
    public static final byte ACHIEVEMENT_TOTAL = ACHIEVEMENT_究极矿工; // 成就项目总数

    // 成就编号，达成条件的类型（金币数量、钻石数量、循环次数），达成条件的数值
    private static final int[][] CONDITION = {
        {ACHIEVEMENT_挖矿菜鸟, CONDITION_GOLD, 50000},
        {ACHIEVEMENT_挖矿学徒, CONDITION_GOLD, 500000},
        {ACHIEVEMENT_挖矿大师, CONDITION_GOLD, 5000000},
        {ACHIEVEMENT_挖矿至尊, CONDITION_GOLD, 50000000},
        {ACHIEVEMENT_钻石王老五, CONDITION_DIAMOND, 500},
        {ACHIEVEMENT_钻石富商, CONDITION_DIAMOND, 1000},
        {ACHIEVEMENT_钻石大亨, CONDITION_DIAMOND, 5000},
        {ACHIEVEMENT_黄金矿工, CONDITION_CYCLE, 1},
        {ACHIEVEMENT_超级矿工, CONDITION_CYCLE, 3},
        {ACHIEVEMENT_究极矿工, CONDITION_CYCLE, 5},
    };
    
    /**
     * Bit i mirrors CONDITION row i: 1 means still pending, 0 means already reached and shown;
     * only bits 0 to 9 are used, and a value of 0 means every achievement is done.
     */
    private int state;  // 成就达成状态，表示达成了哪些成就
    private int index;  // 当前要表现的成就的在CONDITION数组中的索引下标，-1为没有新达成的成就需要显示
    
    public Achievement()
    {
        reset();
    }
    
    public void reset()
    {
        dispose();
        state = 0;
        for(int i = 0; i < CONDITION.length; i++)
        {
            // Sets bit i, so after reset all ten bits are 1 and state equals 0x3FF.
            update(i, 1);
        }
    }
    
    public void update(int gold, int diamond, int cycle)
    {
        // 0 means nothing is pending, so the scan is skipped and index is set to -1.
        if(state == 0)
        {
            setIndex(-1);
            return;
        }
        
        // Rows are scanned in table order and the first met one wins. For example, gold 600000
        // with everything pending picks row 0 (ID 1); after done clears bit 0, the same totals
        // pick row 1 (ID 2).
        for(int i = 0; i < CONDITION.length; i++)
        {
            if(isFinish(i))
            {
                continue;
            }
            
            switch(CONDITION[i][1])
            {
            case CONDITION_GOLD:
                if(gold >= CONDITION[i][2])
                {
                    setIndex(i);
                    return;
                }
                break;
            case CONDITION_DIAMOND:
                if(diamond >= CONDITION[i][2])
                {
                    setIndex(i);
                    return;
                }
                break;
            case CONDITION_CYCLE:
                if(cycle >= CONDITION[i][2])
                {
                    setIndex(i);
                    return;
                }
                break;
            }
        }
        setIndex(-1);
    }
    
    private void update(int index, int value)
    {
        // Only the low bit of value matters: odd values set bit index, even values clear it, e.g.
        // index 3 with value 1 turns state 0 into 8.
        value &= 0x01;
        if(value > 0)
        {
            state |= (value << index);
        }
        else
        {
            state &= ~(1 << index);
        }
    }
    
    private boolean isFinish(int index)
    {
        // True when the bit is 0, meaning the row has already been reached and shown, so update
        // skips it.
        return ((state >> index) & 0x01) == 0;
    }
    
    public void done()                  // 当前要表现的成就已经表现完毕
    {
        // Index itself is left unchanged here, so getCurrent keeps returning the same ID until the
        // next update call.
        if(getIndex() >= 0)
        {
            update(getIndex(), 0);
            save();
        }
    }
    
    public void save()
    {
        // The whole mask is stored in RMS slot (756, 0), which load reads back.
        GCanvas.writeRMSValue(state, 756, 0);
        GCanvas.SaveRMS();
    }
    
    public void load()
    {
        // Replaces the mask that reset built in the constructor, so saved progress only takes
        // effect after this call.
        state = GCanvas.readRMSValue(756, 0);
    }
    
    public void dispose()
    {
    }
    
    public int getCurrent()
    {
        // Maps the row index to its achievement ID, or to ACHIEVEMENT_NONE (0) when index is -1.
        return (getIndex() >= 0) ? CONDITION[getIndex()][0] : 0;
    }

    private int getIndex()
    {
        return index;
    }

    private void setIndex(int index)
    {
        this.index = index;
    }

}

/*
 * Tracks ten one-time achievements as bits of a single int and stores that int in GCanvas record
 * storage. After reset or load, the caller passes running totals to update(gold, diamond, cycle),
 * which picks at most one newly reached achievement. getCurrent then reports its id, and done
 * clears its bit and saves. That order matters, since done acts on whatever row the last update
 * chose.
 */
package mdpi.logic;

import mdpi.com.digitalcolor.pub.GCanvas;

public class Achievement {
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

    /**
     * Equals both the number of CONDITION rows and the number of state bits in use; ids run 1 to
     * 10 while bit and row numbers run 0 to 9.
     */
    public static final byte ACHIEVEMENT_TOTAL = 10;

    // one bit per achievement: 1 = still open, 0 = already achieved
    private int state;

    /**
     * Row of CONDITION chosen by the last update, or -1 when no open row qualified.
     */
    private int index;

    // {achievement id, condition kind, threshold}
    private static final int[][] CONDITION = {{ACHIEVEMENT_挖矿菜鸟, 0, 50000},
        {ACHIEVEMENT_挖矿学徒, 0, 500000},
        {ACHIEVEMENT_挖矿大师, 0, 5000000},
        {ACHIEVEMENT_挖矿至尊, 0, 50000000},
        {ACHIEVEMENT_钻石王老五, 1, 500},
        {ACHIEVEMENT_钻石富商, 1, 1000},
        {ACHIEVEMENT_钻石大亨, 1, 5000},
        {ACHIEVEMENT_黄金矿工,2,1},
        {ACHIEVEMENT_超级矿工,2,3},
        {ACHIEVEMENT_究极矿工,2,5},
    };

    public static final byte CONDITION_GOLD = 0;
    public static final byte CONDITION_DIAMOND = 1;
    public static final byte CONDITION_CYCLE = 2;

    public Achievement() {
        reset();
    }

    /**
     * Sets bits 0 to 9 one at a time, so a fresh state is 1023 with every achievement open;
     * nothing is saved until save is called.
     */
    public void reset() {
        dispose();

        this.state = 0;

        for (int i=0; i<ACHIEVEMENT_TOTAL; i++) {
            update(i, 1);
        }
    }

    /**
     * Stops at the first open row, in table order, whose matching total reaches its threshold, so
     * one call reports at most one achievement. Example from a fresh state with gold 600000: row 0
     * (50000) wins and getCurrent returns 1; after done clears bit 0, the next call picks row 1
     * (500000) and returns 2.
     */
    public void update(int gold, int diamond, int cycle) {
        if (state == 0) {
            setIndex(-1);
            return;
        }

        for (int i=0; i<ACHIEVEMENT_TOTAL; i++) {
            if (!isFinish(i)) {
                switch (CONDITION[i][1]) {
                    case CONDITION_GOLD:
                        if (gold >= CONDITION[i][2]) {
                            setIndex(i);
                            return;
                        }
                        break;
                        
                    case CONDITION_DIAMOND:
                        if (diamond >= CONDITION[i][2]) {
                            setIndex(i);
                            return;
                        }
                        break;

                    case CONDITION_CYCLE:
                        if (cycle >= CONDITION[i][2]) {
                            setIndex(i);
                            return;
                        }
                        break;
                }
            }
        }
        setIndex(-1);
    }

    /**
     * Only the low bit of value counts: 1 sets bit index of state, 0 clears it.
     */
    private void update(int index, int value) {
        int flag = value & 1;
        if (flag > 0) {
            state |= flag << index;
        } else {
            state &= ~(1 << index);
        }
    }

    private boolean isFinish(int index) {
        return ((state >> index) & 1) == 0;
    }

    /**
     * With index -1 nothing changes; otherwise the chosen bit is cleared and state is written at
     * once.
     */
    public void done() {
        if (getIndex() >= 0) {
            update(getIndex(), 0);
            save();
        }
    }

    public void save() {
        GCanvas.writeRMSValue(state, 756, 0);
        GCanvas.SaveRMS();
    }

    public void load() {
        // Replaces the whole mask with the stored one; reset is not applied afterwards.
        state = GCanvas.readRMSValue(756, 0);
    }

    public void dispose() {
    }

    /**
     * Column 0 of the chosen row holds the achievement id; 0 (ACHIEVEMENT_NONE) when index is -1.
     */
    public int getCurrent() {
        return getIndex() >= 0 ? CONDITION[getIndex()][0] : 0;
    }

    private int getIndex() {
        return index;
    }

    private void setIndex(int index) {
        this.index = index;
    }
}

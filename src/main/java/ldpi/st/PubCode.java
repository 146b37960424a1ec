/*
 * Runs the loading screen for mode 6 and also paints a splash animation and a sound on/off prompt.
 * `_changeMode` resets the shared counters, `_paint` draws the GUI loading bar, and `_loading`
 * then advances `cntLoading` and starts background loads on a new thread. The static fields carry
 * state between the frame loop and that thread: `startLoadByThread` stores a function ID and
 * clears `loadByThread_beEnd`, and `stopLoadByThread` sets the flag back so `_loading` can go on.
 * `loadByThread` dispatches the stored ID to `gs._loading` until `_loading` sets `iLoading` to
 * -100; after that it goes to `GSPlay.runThread`.
 */
package ldpi.st;

import ldpi.com.digitalcolor.bin.Bin;
import ldpi.com.digitalcolor.pub.Debug;
import ldpi.com.digitalcolor.pub.GCanvas;
import ldpi.com.digitalcolor.pub.Graphics;
import ldpi.com.digitalcolor.pub.Image;
import ldpi.com.digitalcolor.pub.Load;
import ldpi.com.digitalcolor.pub.Sound;

public class PubCode
{
    public static final int ImageOffset = 0;

    /**
     * Number of frames each `loading_ctrl` entry lasts in `paintLoad`, since the entry index is
     * count1 / LoadingStep; with 3, count1 0 to 21 reads entries 0 to 7, and 18 + 3 * 6 = 36 is
     * where the animation ends.
     */
    public static final int LoadingStep = 3;

    private static final int loadingH = 124;

    private static final int loadingW = 124;

    private static Bin binLoading = null;

    /**
     * Read by `loadByThread`: while it is -1 or higher the worker runs `gs._loading`; `_loading`
     * sets it to -100 when the bar completes, after which the worker calls `GSPlay.runThread`
     * instead.
     */
    public static int iLoading = 0;

    public static String content = "";

    private static GSPlay gs;

    /**
     * Function ID passed from `startLoadByThread` to the worker side; `stopLoadByThread` hands it
     * to `gs.endThread` and then resets it to -1.
     */
    private static int loadByThread_FuncID = 0;

    /**
     * Set by `startLoadByThread` and `stopLoadByThread` and polled each frame by `_loading`, so it
     * is volatile; it starts true, so the first odd `cntLoading` does not wait.
     */
    private static volatile boolean loadByThread_beEnd = true;

    /**
     * Progress counter: -1 on entering mode 6, then raised by 5 on even frames; the same value is
     * used as the load function ID and as the bar fill in percent.
     */
    private static int cntLoading = 0;

    /**
     * Frame counter inside a phase; `count2` selects the phase, and `paintSplash` uses `count2` as
     * its shrink step.
     */
    private int count1 = 0;

    private int count2 = 0;

    // each entry packs y in the high 16 bits and x in the low 16 bits
    private int[] loading_axis_0 = { 0x5a0031, 0x230065, 0x1c0020, 0x410050 };

    private int[] loading_axis_1 = { 0x520034, 0x25005f, 0x230024, 0x410049 };

    /**
     * One control word per animation step: for part i of 4, bit i turns drawing on, bit i+4 picks
     * picture 0 or 1, and bit i+8 picks `loading_axis_1` over `loading_axis_0`. The two bits at
     * 12+2i pick which nibble of `loading_Color` becomes the palette.
     */
    private int[] loading_ctrl = { 0x58001, 0x58003, 0x5b013, 0x53033, 0x53037, 0x5303f, 0x930ff,
            0xfffff };

    /**
     * Positions for pictures 2 to 6, packed like the axis tables; picture p reads index p-2.
     */
    private int[] loading_other = { 0x3a0039, 0x3c003c, 0x4e003d, 0x2a0049, 0x260048 };

    /**
     * Four 4-bit palette offsets, chosen per part by `loading_ctrl` and added to
     * `GSPlay.LoadingColorOffset`.
     */
    private int loading_Color = 0x3210;

    private static Load loadfunc;

    public PubCode(GSPlay gs1)
    {
        gs = gs1;
        iLoading = 0;
    }

    public void _changeMode()
    {
        switch (gs.mode)
        {
            default:
                break;
            case 6:
                Debug.print("Change to loading.", (byte) 1);
                count1 = 0;
                count2 = 1;
                // `count1` ends at -2, so `paintLoad` shows two blank frames first; -1 is odd, so
                // the first `_loading` pass only waits if a load thread is still marked running.
                count1 = -2;
                cntLoading = -1;
                break;
        }
    }

    public void _paint()
    {
        switch (gs.mode)
        {
            default:
                break;
            case 6:
                // The GUI draws the bar from the current `cntLoading` before `_loading` advances
                // it.
                gs.gui.drawLoading(GCanvas.g, cntLoading);
                _loading();
                break;
        }
    }

    public void _leaveMode()
    {
        @SuppressWarnings("unused")
        int prevmode = gs.prevmode;
    }

    private void paintLoadByPS(Graphics g)
    {
        int color;

        // A negative start left by `_changeMode` is dropped here instead of being shown as blank
        // frames.
        if (count1 < 0)
        {
            count1 = 0;
        }

        if (count2 == 0)
        {
            GCanvas.clearScreen(0);
            color = 0xffffff;
            g.setColor(color);
            g.drawString("\u7ed8\u5236\u5176\u4ed6\u4fe1\u606f\u6216\u8005\u56fe\u7247", 320 / 2, 222 / 2, 17);

            count1++;
            // The text phase lasts 20 frames before the bar phase starts.
            if (count1 >= 20)
            {
                count2 = 1;
                return;
            }
        }

        if (count2 == 1)
        {
            GCanvas.clearScreen(0);

            int y = 42;
            int w = 100;

            y += 134;
            color = 0x92329;
            GCanvas.g.setColor(color);
            GCanvas.g.fillRect(42 + 68, y, w, 4);

            color = 0x44b74;
            GCanvas.g.setColor(color);
            GCanvas.g.drawRect(41 + 68, 42 + 133, w + 2, 6);

            color = 0x2ec9c2;
            GCanvas.g.setColor(color);
            // Fill is clamped to 1..100 and scaled by w/100: `cntLoading` 57 gives 57 px, -1 gives
            // 1 px, and 124 is held at 100 px.
            int length = cntLoading;
            if (length <= 0)
            {
                length = 1;
            }
            if (length > 100)
            {
                length = 100;
            }
            GCanvas.g.fillRect(42 + 68, y, w * length / 100, 5);

            color = 0x13808d;
            GCanvas.g.setColor(color);
            GCanvas.g.fillRect(110, 42 + 137, w * length / 100, 2);

            _loading();
        }
    }

    private void paintLoad(Graphics g)
    {
        int x = 42 + 56;
        int y = 42;
        int step = LoadingStep;

        if (count1 < 0)
        {
            GCanvas.clearScreen(0);
            count1++;
        }
        else if (count2 == 0)
        {
            GCanvas.clearScreen(0);

            // Below count1 22 the multi-part animation plays, indexing `loading_ctrl` by count1 /
            // 3; for example, count1 10 reads entry 3.
            if (count1 < 19 + step)
            {
                for (int i = 0; i < 4; i++)
                {
                    if (((loading_ctrl[count1 / step] >> i) & 0x1) != 0)
                    {
                        // The picture comes from bit i+4; the palette is the `loading_Color`
                        // nibble at bit offset ((ctrl >> (12 + 2i)) & 3) * 4, plus
                        // `GSPlay.LoadingColorOffset`.
                        binLoading.loadRawTemp(((loading_ctrl[count1 / step] >> (i + 4)) & 0x1), (byte) (((loading_Color >> ((int) ((loading_ctrl[count1
                                / step] >> ((i << 1) + 12)) & 0x3) * 4)) & 0xf) + GSPlay.LoadingColorOffset));
                        int axis;
                        if (((loading_ctrl[count1 / step] >> (i + 8)) & 0x1) == 0)
                        {
                            axis = loading_axis_0[i];
                        }
                        else
                        {
                            axis = loading_axis_1[i];
                        }
                        // x is the low 16 bits of the packed axis plus 98, and y is the high half
                        // plus 42.
                        g.drawImage(binLoading.imgImageTemp, (0xffff & axis) + x, ((axis >> 16) + y) & 0xffff, 3);
                    }
                }
            }
            else
            {
                binLoading.loadRawTemp(2);
                g.drawImage(binLoading.imgImageTemp, (0xffff & loading_other[0]) + x, ((loading_other[0] >> 16) & 0xffff) + y, 3);

                // At count1 22 exactly, the screen is filled white after picture 2 is drawn; later
                // frames add the alternating pictures.
                if (count1 <= 19 + step)
                {
                    GCanvas.clearScreen(0xffffff);
                }
                if (count1 > 19 + step)
                {

                    int frame = 5;
                    // Switches between pictures 5 and 6 every three frames: count1 24 gives 8,
                    // which is even, so picture 5; count1 27 gives 9, so picture 6.
                    if (count1 / step % 2 == 0)
                    {
                        frame = 5;
                    }
                    else
                    {
                        frame = 6;
                    }
                    binLoading.loadRawTemp(frame);
                    g.drawImage(binLoading.imgImageTemp, (0xffff & loading_other[frame - 2]) + x,
                            ((loading_other[frame - 2] >> 16) & 0xffff) + y, 3);
                    binLoading.loadRawTemp(3);
                    g.drawImage(binLoading.imgImageTemp, (0xffff & loading_other[1]) + x, ((loading_other[1] >> 16) & 0xffff) + y, 3);
                    binLoading.loadRawTemp(4);
                    g.drawImage(binLoading.imgImageTemp, (0xffff & loading_other[2]) + x, ((loading_other[2] >> 16) & 0xffff) + y, 3);
                }
            }

            ++count1;
            // After count1 passes 36, `count2` 1 switches this method to the progress bar.
            if (count1 > 18 + step * 6)
            {
                count1 = 0;
                count2 = 1;
            }
        }
        else
        {
            y += 134;
            int color;
            int w = 100;
            color = 0x92329;
            GCanvas.g.setColor(color);
            GCanvas.g.fillRect(110, y, w, 4);

            color = 0x44b74;
            GCanvas.g.setColor(color);
            GCanvas.g.drawRect(109, 175, w + 2, 6);

            color = 0x2ec9c2;
            GCanvas.g.setColor(color);
            int length = cntLoading;
            if (length <= 0)
            {
                length = 1;
            }
            if (length > w)
            {
                length = w;
            }
            GCanvas.g.fillRect(110, y, w * length / 100, 5);

            color = 0x13808d;
            GCanvas.g.setColor(color);
            GCanvas.g.fillRect(110, 179, w * length / 100, 2);

            _loading();
        }
    }

    public static void paintSysPause()
    {
        gs.gui.drawPause(GCanvas.g);
    }

    private void paintSplash()
    {
        GCanvas.clearScreen(0xffffff);
        GCanvas.g.setColor(0x000000);
        int w, h;
        boolean bend = true;

        for (int c = 0; c < 8; c++)
        {
            for (int r = 0; r < 4; r++)
            {
                // Each 16-pixel cell of the 8 by 4 grid is drawn at size c + r + 19 - count2,
                // capped at 16 and centred, so cells shrink one pixel per frame. Cells further
                // right and down vanish later, so the black fills away diagonally.
                w = c + r + 16 - (count2) + 3;
                h = c + r + 16 - (count2) + 3;

                // Negative sizes are skipped, but size 0 still counts as drawn; cell (7,3)
                // therefore keeps the splash running until `count2` reaches 30.
                if (w < 0 || h < 0)
                {
                    continue;
                }
                if (w > 16)
                {
                    w = 16;
                }
                if (h > 16)
                {
                    h = 16;
                }
                int x = c * 16 + ((16 - w) >> 1);
                int y = r * 16 + ((16 - h) >> 1);
                GCanvas.g.fillRect(x, y, w, h);
                bend = false;
            }
        }
        count2++;

        // The splash hands over to mode 1 only on a frame where no cell was drawn.
        if (bend)
        {
            gs.setMode(1);
        }
    }

    private Image imgSound;

    private void paintSound(Graphics g)
    {
        GCanvas.clearScreen(0x000000);

        // Key -7 sets both gains to 0, and -6, -5 or 55 set them to 1; either choice moves to mode
        // 2, and any other key leaves the prompt up.
        switch (GCanvas.iKeyPress)
        {
            case -7:
                Sound.setSoundGain(0, 0);
                gs.setMode(2);
                break;
            default:
                break;
            case -6:
            case -5:
            case 55:
                Sound.setSoundGain(1, 1);
                gs.setMode(2);
                break;
        }

        // The picture is loaded once, from picture 7 of bin "load", and that bin's cache is
        // cleared afterwards; if loading throws, `imgSound` stays null and the load is tried again
        // next frame.
        if (imgSound == null)
        {
            try
            {
                Bin binTmp = Bin.getBin("load", 0);
                imgSound = binTmp.loadRawTemp(7);
                binTmp.clearCache();
                System.gc();
            }
            catch (Exception err)
            {
                Debug.print("err @ create sound pic : " + err.getMessage(), (byte) 3);
            }
        }

        g.drawImage(imgSound, 160, 120, 33);
        g.setColor(0xffffff);
        g.drawString("\u5f00\u542f\u58f0\u97f3\uff1f", 160, 125, 17);
        GSPlay.drawOKBtn("\u662f", 0xffffff);
        GSPlay.drawBackBtn("\u5426", 0xffffff);
    }

    public static synchronized void startLoadByThread(int funcID)
    {
        loadByThread_FuncID = funcID;
        // The flag is cleared before the thread starts, so `_loading` sees the load as running at
        // once; each call makes a new `Load` and a new thread.
        loadByThread_beEnd = false;
        loadfunc = new Load();
        Thread t = new Thread(loadfunc);
        t.start();
    }

    public static synchronized void stopLoadByThread()
    {
        // The flag is set first so `_loading` can resume; the ID is then passed to `gs.endThread`
        // before being reset.
        loadByThread_beEnd = true;
        gs.endThread(loadByThread_FuncID);
        loadByThread_FuncID = -1;
        loadfunc = null;
    }

    public static boolean getBeEnd()
    {
        return loadByThread_beEnd;
    }

    public synchronized static final void loadByThread()
    {
        // While loading is in progress this runs a load step for the stored ID and logs any
        // exception instead of letting it escape; once `_loading` has set `iLoading` to -100 it
        // routes the ID to `GSPlay.runThread`.
        if (iLoading >= -1)
        {
            try
            {
                gs._loading(loadByThread_FuncID);
            }
            catch (Exception err)
            {
                Debug.print("loading err in loadByThread!!!" + err.getMessage(), (byte) 3);
            }
        }
        else
        {
            GSPlay.runThread(loadByThread_FuncID);
        }
    }

    private static void _loading()
    {
        // On even `GSPlay.count1` frames, an even `cntLoading` starts a load thread with that
        // value as ID. An odd value returns early until `stopLoadByThread` marks the thread
        // finished, so the bar stops while each load runs.
        if (GSPlay.count1 % 2 == 0)
        {
            try
            {
                if (cntLoading % 2 == 0)
                {
                    startLoadByThread(cntLoading);
                }
                else
                {
                    if (!loadByThread_beEnd)
                    {
                        return;
                    }
                }
            }
            catch (Exception e)
            {
                Debug.print("loading err:", e.getMessage(), (byte) 3);
            }
        }

        // Traced from -1, even frames give 4 (start), 9 (wait), 14 (start) and so on up to 119
        // (wait), then 124; once it is 120 or more, the mode becomes 5 and `iLoading` -100.
        if (cntLoading >= 120)
        {
            gs.setMode(5);
            iLoading = -100;
        }

        if (GSPlay.count1 % 2 == 0)
        {
            cntLoading += 5;
        }

    }
}

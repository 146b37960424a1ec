/*
 * Runs one modal popup box at a time on an 854x480 area, with all state held in static fields. One
 * of the setInfo overloads or setMultiInfo picks a type, lays the text out in the shared text
 * container and starts the opening animation. paint, called every frame, grows or shrinks the box,
 * draws its content, registers touch areas with GCanvas and reads that frame's key. When the id is
 * -1 the result stays in keyYes/keyNo for the caller to poll; for any other id it goes to the
 * IInfo given to Init through keyOK or keyBack once the closing animation ends. setMultiInfo
 * chains plain messages by letting paint open the next one each time the previous box has closed.
 */
package hdpi.com.digitalcolor.pub;

import MS.TJ.golderIII.OAS.R;

import hdpi.com.digitalcolor.functions.Functions;
import hdpi.com.digitalcolor.hact.util.Tools;
import hdpi.com.digitalcolor.text.ScrollBar;
import hdpi.com.digitalcolor.text.TextContainer;
import hdpi.com.digitalcolor.text.TextPainter;
import hdpi.com.digitalcolor.text.TextUtil;
import hdpi.st.ConfigText;

public class Info {
    /**
     * Popup kinds stored in type; paint switches on them to choose layout and key handling.
     */
    public static final byte TYPE_CONFIRM = 1;
    public static final byte TYPE_CHOOSE_NUMBER = 3;
    public static final byte TYPE_OPTION = 2;
    public static final byte TYPE_INFO = 0;
    public static final byte TYPE_INFO_WITH_IMAGE = 4;
    /**
     * Four entries, so arrowCount in the number chooser cycles 0, 1, 2, 3, 0 and so on.
     */
    public static final int[] STEP = {0, 1, 2, 1};

    /**
     * Added to the wrap width in every splitByRect call; at 0 the text uses exactly the inner
     * width between the borders.
     */
    private static final int StrollBarW = 0;
    private static byte type;
    /**
     * count is the number of fully open frames a timed message has been shown; countMax is its
     * limit, or -1 to wait for a key.
     */
    private static int count, countMax;
    private static int offsetX, offsetY;
    /**
     * w and h are the current animated box size; maxW and maxH are the limits, which
     * setTextBoxMaxWH keeps within the 854x480 area.
     */
    private static int w, h, maxW = 854, maxH = 480;
    private static int borderW = 7;
    private static int borderH = 7;
    /**
     * Pixel height of the laid-out content, set by each setInfo; paint shrinks the box to this
     * plus both borders unless isForced.
     */
    private static int contentH;
    /**
     * isShown covers a box's whole life, including both animations; opening and closing mark the
     * phase, and isBoxOK is true only while fully open, which is when content and touch areas are
     * drawn.
     */
    private static boolean isShown, opening, closing;
    private static String strYes, strNo;
    private static String strOption[];
    /**
     * InfoStrs holds the chain from setMultiInfo, and InfoStrsCount is the index of the next
     * message to open.
     */
    private static String colorSplitStr, lineSplitStr, InfoStrs[] = null;
    /**
     * bMulti stays true for the whole chain, so isShown() reports a popup even in the frame
     * between two messages.
     */
    private static boolean usePalette, keepStructure, isForced = false, bMulti = false, usePicFont;
    private static Image imgButton, imageInTip;
    private static ScrollBar bar;
    private static int colorTextBox, colorConfirm, colorOption, colorSelOption;
    private static int alpha, buttonFrame, minNum, maxNum, arrowCount;
    /**
     * id is -1 for polling popups; any other value makes paint send the result through iInfo. key
     * is used only by Example to remember which popup it opened.
     */
    private static int lineMargin, keyDelay, key, iSel, curNum, InfoStrsCount = 0, MultiMax = 0, id = -1, multiId = -1;
    private static boolean hasTitle, keyYes, keyNo, isBoxOK;
    private static int index;
    /**
     * Shared by every popup: each layout call overwrites its text and lines, so only the current
     * popup's text exists.
     */
    private static TextContainer tContainer = new TextContainer();
    private static TextPainter tPainter = new TextPainter();
    private static IInfo iInfo;

    /**
     * Sets the default look: picture font, 5px line margin, a 400x480 box cap, fill alpha 95 with
     * 15px borders, and no scroll bar. It must run before any popup with an id is closed, because
     * paint calls the stored IInfo at that point.
     */
    public static void Init(IInfo ii) {
        iInfo = ii;
        Image imgBox = null, imgButton = null;
        try {
            // If the image is missing or unreadable, the exception is swallowed and imgBox stays
            // null.
            imgBox = Image.createImage("/box.png");
        } catch (Exception e) {
        }
        setUsePicFont(true);
        setLineMargin(5);
        setSplitSign(ConfigText.DEFAULT_COLOR_SEPAR, "\\n", false, true);
        setColor(0xffffff, 0xffffff, 0xff, 0xff0000);
        setTextBoxMaxWH(400, 480, false);
        setTextBoxStyle(imgBox, 0x607d, 95, 15, 15);
        setScrollBar(null);
        setBottonImage(imgButton);
    }

    /**
     * Polling demo. While no popup is shown, it first handles the result of the one that just
     * closed, then opens a new one on key 50, 57, 59, 60 or 61, saving the key so the next result
     * can be matched.
     */
    public static void Example() {
        String[] str = {"000", "111", "222"};
        if (!Info.isShown()) {
            if (Info.isKeyYes()) {
                Info.clearKey();
                // key still holds the code of the popup that produced this result: 50 was the quit
                // confirmation, 60 the option list and 59 the number chooser.
                if (key == 50) {
                    GCanvas.Quit();
                } else if (key == 60) {
                    setInfo("你选择了：" + str[Info.getSelOption()], 15);
                } else if (key == 59) {
                    setInfo("数量：" + Info.getCurNum(), 15);
                }
            }
            switch (GCanvas.iKeyPress) {
                case 50: //2
                    key = 50;
                    Info.setInfo("是否退出游戏？", "是", "否");
                    break;
                case 57: //9
                    key = 57;
                    Info.setMultiInfo(str, 20);
                    break;
                case 59: //;
                    key = 59;
                    Info.setInfo("数量", 0, 100);
                    break;
                case 60: //<
                    key = 60;
                    Info.setInfo("以下选项：", str);
                    break;
                case 61: //=
                    key = 61;
                    Info.setInfo("提示信息。按5返回", -1);
                    break;
            }
        }
    }

    /**
     * Same demo with ids, so results arrive through the IInfo callbacks rather than isKeyYes; the
     * char cases equal Example's int codes, e.g. '2' is 50.
     */
    public static void ExampleUseID() {
        String str[] = {"000", "111", "222"};
        if (!Info.isShown()) {
            switch (GCanvas.iKeyPress) {
                case '2': //2
                    Info.setInfo(0, "是否返回主菜单？", "是", "否");
                    break;
                case '9': //9
                    Info.setMultiInfo(3, str, 20);
                    break;
                case ';': //;
                    Info.setInfo(2, "数量", 0, 100);
                    break;
                case '<': //<
                    Info.setInfo(1, "以下选项：", str);
                    break;
                case '=': //=
                    Info.setInfo("提示信息。按5返回", -1);
                    break;
            }
        }
    }

    private final static int COLOR_NORMAL = 0x4f80;

    public static int getID() {
        return id;
    }

    public static int getMultiID() {
        return multiId;
    }

    /**
     * Changes the line height used by every layout call. clearInfo resets it to false, so it must
     * be set again before each popup that needs the picture font.
     */
    public static void setUsePicFont(boolean _usePicFont) {
        usePicFont = _usePicFont;
    }

    public static void setLineMargin(int _lineMargin) {
        lineMargin = _lineMargin;
    }

    /**
     * These separators and flags are read on every splitByRect call, so they affect popups opened
     * afterwards, not text already laid out.
     */
    public static void setSplitSign(String _color, String _line, boolean _usePalette, boolean _keepStructure) {
        colorSplitStr = _color;
        lineSplitStr = _line;
        usePalette = _usePalette;
        keepStructure = _keepStructure;
    }

     /**
      * The normal text color goes straight into the shared container; paint uses the other three
      * for the confirm labels, unselected options and the highlighted option.
      */
     public static void setColor(int _colorNormal, int _colorConfirm, int _colorOption, int _colorSelOption) {
        tContainer.setColor(_colorNormal);
        colorConfirm = _colorConfirm;
        colorOption = _colorOption;
        colorSelOption = _colorSelOption;
    }

    public static void setColor(int color) {
        tContainer.setColor(color);
    }

    public static void setScrollBar(ScrollBar _bar) {
        bar = _bar;
    }

    /**
     * Both limits are clamped to the 854x480 area, so 1000x600 becomes 854x480. With _isForced the
     * box keeps the full maximum height; otherwise paint shrinks it to fit the content.
     */
    public static void setTextBoxMaxWH(int _maxW, int _maxH, boolean _isForced) {
        maxW = Math.min(854, _maxW);
        maxH = Math.min(480, _maxH);
        isForced = _isForced;
    }

    /**
     * Stores the fill color, its alpha (drawTipBox treats 100 as opaque) and the border insets
     * used to place text and labels.
     */
    public static void setTextBoxStyle(Image _img, int _colorTextBox, int _alpha, int _borderW, int _borderH) {
        colorTextBox = _colorTextBox;
        alpha = _alpha;
        borderW = _borderW;
        borderH = _borderH;
    }

    public static void setBottonImage(Image img) {
        imgButton = img;
    }

    /**
     * Stays true through a whole message chain, so callers wait until the last message has closed.
     */
    public static boolean isShown() {
        return isShown || bMulti;
    }

    public static int getSelOption() {
        return iSel;
    }

    /**
     * Returns false for popups with an id, because their result goes to iInfo.keyOK instead. Call
     * clearKey after reading, so the same result is not handled twice.
     */
    public static boolean isKeyYes() {
        if (id != -1) {
            return false;
        }
        return keyYes;
    }

    public static boolean isKeyNo() {
        return keyNo;
    }

    public static void clearKey() {
        keyYes = keyNo = false;
    }

    /**
     * Called each frame. With no box shown it only advances a message chain. Otherwise it moves
     * the open or close animation one fifth of the target size, draws the frame, and once fully
     * open draws the current type's content, registers its touch areas and acts on this frame's
     * GCanvas key.
     */
    public static void paint(Graphics g) {
        if (!isShown) {
            paintMultiInfo();
            return;
        }
        int _maxW = maxW, _maxH = maxH;
        // Unless forced, the height shrinks to content plus borders; e.g. contentH 100 and borderH
        // 15 give 130 instead of 480.
        if (!isForced && _maxH > contentH + borderH * 2) {
            _maxH = contentH + borderH * 2;
        }
        // Growth from 0 with _maxH 130 goes 26, 52, up to 130, and is clamped on the sixth frame
        // when h passes 130, which is when isBoxOK turns true. Width is clamped on its own and may
        // finish earlier.
        if (opening) {
            isBoxOK = false;
            w += _maxW / 5;
            if (w > _maxW) {
                w = _maxW;
            }
            h += _maxH / 5;
            if (h > _maxH) {
                h = _maxH;
                isBoxOK = true;
                opening = false;
            }
        } else if (closing) {
            isBoxOK = false;
            w -= _maxW / 5;
            if (w < 0) {
                w = 0;
            }
            h -= _maxH / 5;
            if (h < 0) {
                h = 0;
                isShown = closing = false;

                if (id != -1) { //不为-1，则不用轮询
                    // keyYes or keyNo was set by the input handling before clearInfo started the
                    // close. Both are cleared before the callback, so a popup opened from keyOK or
                    // keyBack starts with no stale result.
                    if (keyYes) {
                        clearKey();
                        iInfo.keyOK();
                    } else if (keyNo) {
                        clearKey();
                        iInfo.keyBack();
                    }
                }
                // Drops the touch areas the closed popup registered.
                GCanvas.ClearBtn();
            }
        }
        // Centres the box on the 854x480 area, then adds the offset; e.g. w 400 gives tipX 227.
        int tipX = (854 - w) / 2 + offsetX, tipY = (480 - h) / 2 + offsetY;
        // The frame is drawn on every animation frame, but content and touch areas only once
        // isBoxOK is set.
        drawTipBox(g, Tools.getImage(54, 5), colorTextBox, alpha, tipX, tipY, w, h);

        if (!isBoxOK) {
            return;
        }
        int txtY = tipY + borderH;
        // Content shorter than the box is centred on the 480 height instead of starting under the
        // top border; e.g. contentH 100 gives txtY 190.
        if (contentH + borderH * 2 < _maxH) {
            txtY = (480 - contentH) / 2;
        }
        // 427 is the horizontal centre of the 854-wide area used for tipX.
        switch (type) {
            case TYPE_INFO:
                tPainter.drawText(tContainer, 427, txtY, 17, usePicFont, lineMargin, true, true, 2, bar);
                // countMax -1 waits for a press: area 55 covers the box and -5 the whole screen,
                // and any of 55, -5, -6 or -7 counts as yes. Otherwise the popup closes by itself
                // after countMax open frames; 0 closes it on the first one.
                if (countMax == -1) {
                    GCanvas.AddBtnAndRemoveOld(55, tipX, tipY, w, h);
                    GCanvas.AddBtnAndRemoveOld(-5, 0, 0, 854, 854);
                    if (GCanvas.iKeyPress == 55 || GCanvas.iKeyPress == -5 || GCanvas.iKeyPress == -6 || GCanvas.iKeyPress == -7) {
                       Sound.playShortSound(R.raw.effect_press);
                        keyYes = true;
                        clearInfo();
                        GCanvas.ClearBtn();
                    }
                    break;
                }
                count++;
                if (count >= countMax) {
                    clearInfo();
                }
                break;
            // Text is shifted 20px down to make room. The yes label sits at the bottom-left inside
            // the border and the no label at the bottom-right, and the left and right halves of
            // the box become touch areas -6 (yes) and -7 (no).
            case TYPE_CONFIRM:
                tPainter.drawText(tContainer, 427, txtY + 20, 17, usePicFont, lineMargin, true, true, 2, bar);
                g.setColor(colorConfirm);
                int x1 = tipX + borderW, x2 = tipX + _maxW - borderW;
                TextUtil.drawString(strYes, x1, tipY + _maxH - borderH - 1, 36);
                TextUtil.drawString(strNo, x2, tipY + _maxH - borderH - 1, 40);
                GCanvas.AddBtnAndRemoveOld(-6, tipX, tipY, w / 2 - 1, h);
                GCanvas.AddBtnAndRemoveOld(-7, w / 2 + tipX + 1, tipY, w / 2 - 1, h);
                switch (GCanvas.iKeyPress) {
                    case -7:
                        Sound.playShortSound(R.raw.effect_press);
                        keyNo = true;
                        clearInfo();
                        iSel = -1;
                        GCanvas.ClearBtn();
                        break;
                    case -6:
                        Sound.playShortSound(R.raw.effect_press);
                        keyYes = true;
                        clearInfo();
                        iSel = -1;
                        GCanvas.ClearBtn();
                        break;
                }
                break;
            case TYPE_OPTION:
                int y = txtY;
                // A one-line title is centred; a longer one starts at the left border.
                if (hasTitle) {
                    tPainter.drawText(tContainer, tContainer.getLines() == 1 ? 427 : tipX
                            + borderW, y, tContainer.getLines() == 1 ? 17 : 20, usePicFont, lineMargin, true, true, 2, bar);
                    y += tContainer.getLines() * TextUtil.lineHeight(usePicFont, lineMargin) + 5;
                }
                // Each option becomes touch area 1000+i, centred on its text, 10px wider on each
                // side and one line tall; each row moves y down by one line height.
                for (int i = 0; i < strOption.length; i++) {
                    g.setColor(i == iSel ? colorSelOption : colorOption);
                    TextUtil.drawString(strOption[i], 427, y + 0, 17);
                    GCanvas.AddBtnAndRemoveOld(i + 1000, 427 - GCanvas.font.stringWidth(strOption[i]) / 2 - 10,
                                (TextUtil.lineHeight(usePicFont, lineMargin) - 13) / 2 + y
                                , GCanvas.font.stringWidth(strOption[i]) + 20, TextUtil.lineHeight(usePicFont, lineMargin));
                    y += TextUtil.lineHeight(usePicFont, lineMargin);
                }
                // A first tap on an option only highlights it; a second tap on the same option
                // confirms it.
                if (GCanvas.iKeyPress >= 1000 && GCanvas.iKeyPress < strOption.length + 1000) {
                    if (iSel != (GCanvas.iKeyPress - 1000)) {
                        iSel = GCanvas.iKeyPress - 1000;
                    } else {
                        keyYes = true;
                        clearInfo();
                    }
                }
                // Keys -1 or '4' move up and -2 or ':' move down, wrapping: with 3 options, up
                // from 0 goes to 2. 55 or -5 confirms iSel, and -7 cancels with keyNo.
                switch (GCanvas.iKeyPress) {
                    case 55:
                    case -5:
                        keyYes = true;
                        clearInfo();
                        break;
                    case -1:
                    case '4':
                        iSel--;
                        if (iSel < 0) {
                            iSel = strOption.length - 1;
                        }
                        break;
                    case -2:
                    case ':':
                        iSel++;
                        if (iSel > strOption.length - 1) {
                            iSel = 0;
                        }
                        break;
                    case -7:
                        keyNo = true;
                        clearInfo();
                        break;
                }
                break;
            case TYPE_CHOOSE_NUMBER:
                // y carries on below the title, as in the option list.
                y = txtY;
                if (hasTitle) {
                    tPainter.drawText(tContainer, tContainer.getLines() == 1 ? 427 : tipX
                            + borderW, y, tContainer.getLines() == 1 ? 17 : 20, usePicFont, lineMargin, true, true, 2, bar);
                    y += tContainer.getLines() * TextUtil.lineHeight(usePicFont, lineMargin) + 5;
                }
                g.setColor(0xff00ff);
                TextUtil.drawString("" + curNum, 427, y + 0, 17);

                int numImageH = TextUtil.lineHeight(usePicFont, lineMargin);
                // Each arrow area exists only while a step that way is possible: 54 covers the
                // left half of the box and 56 the right half.
                if (curNum > minNum) {
                    GCanvas.AddBtnAndRemoveOld(54, 427 - w / 2, y, w / 2 - 1, numImageH);
                }
                if (curNum < maxNum) {
                    GCanvas.AddBtnAndRemoveOld(56, 428, y, w / 2 - 1, numImageH);
                }

                arrowCount = (arrowCount + 1) % STEP.length;
                g.setColor(colorConfirm);
                x1 = tipX + borderW;
                x2 = tipX + _maxW - borderW;
                TextUtil.drawString("确认", x1, tipY + _maxH - borderH - 1 + 0, 36);
                TextUtil.drawString("返回", x2, tipY + _maxH - borderH - 1 + 0, 40);
                // The confirm (-5) and back (-7) areas are two line heights wide and one high,
                // placed over the bottom-corner labels.
                GCanvas.AddBtnAndRemoveOld(-5, x1, tipY + _maxH - borderH - 1 + 0 - TextUtil.lineHeight(usePicFont, lineMargin), TextUtil.lineHeight(usePicFont, lineMargin) * 2, TextUtil.lineHeight(usePicFont, lineMargin));
                GCanvas.AddBtnAndRemoveOld(-7, x2 - TextUtil.lineHeight(usePicFont, lineMargin) * 2, tipY + _maxH - borderH - 1 + 0 - TextUtil.lineHeight(usePicFont, lineMargin), TextUtil.lineHeight(usePicFont, lineMargin) * 2, TextUtil.lineHeight(usePicFont, lineMargin));
                if (GCanvas.iKeyUp != 0xfffffff) {
                    keyDelay = 0;
                }
                // Once a key has repeated for more than 5 frames, the held key is used instead of
                // a new press, so holding 56 or 54 steps curNum every frame. This local key hides
                // the static field.
                int key = GCanvas.iKeyRepeat > 5 ? GCanvas.iKeyDown : GCanvas.iKeyPress;
                // Confirm keys set keyYes, and the result is read from curNum. -7 closes without
                // setting keyYes or keyNo, so neither isKeyNo nor keyBack reports it.
                switch (key) {
                    case -5:
                    case 55:
                    case -6:
                        keyYes = true;
                        clearInfo();
                        break;
                    case 56:
                    case -4:
                        if (curNum < maxNum) {
                            curNum++;
                        }
                        break;
                    case 54:
                    case -3:
                        if (curNum > minNum) {
                            curNum--;
                        }
                        break;
                    case -7:
                        clearInfo();
                        break;
                }
                break;
            case TYPE_INFO_WITH_IMAGE:
                // Same timing and input rules as TYPE_INFO, with imageInTip passed to
                // drawTextWithImage.
                tPainter.drawTextWithImage(tContainer, imageInTip, 427, txtY, 17, usePicFont, lineMargin, true, true, 0, bar);
                if (countMax == -1) {
                    GCanvas.AddBtnAndRemoveOld(55, tipX, tipY, w, h);
                    GCanvas.AddBtnAndRemoveOld(-5, 0, 0, 854, 854);
                    if (GCanvas.iKeyPress == 55 || GCanvas.iKeyPress == -5 || GCanvas.iKeyPress == -6 || GCanvas.iKeyPress == -7) {
                    	Sound.playShortSound(R.raw.effect_press);
                        keyYes = true;
                        clearInfo();
                        GCanvas.ClearBtn();
                    }
                    break;
                }
                count++;
                if (count >= countMax) {
                    clearInfo();
                }
                break;
        }
    }

    public static void setInfo(String str, int max) {
        setInfo(-1, str, max, 0, 0);
    }

    /**
     * Replaces any open popup; the animation resumes from the current size. The wrap height rounds
     * down to whole lines: maxH 480 and borderH 15 leave 450, which at a 28px line height gives 16
     * lines or 448px.
     */
    public static void setInfo(int _id, String str, int max, int offX, int offY) {
        type = TYPE_INFO;
        id = _id;
        index++;
        count = 0;
        countMax = max;
        opening = true;
        closing = false;
        isBoxOK = false;
        isShown = true;
        offsetX = offX;
        offsetY = offY;
        splitByRect(str, maxW - borderW * 2 + StrollBarW, (maxH - borderH * 2) / TextUtil.lineHeight(usePicFont, lineMargin) * TextUtil.lineHeight(usePicFont, lineMargin));

        contentH = tContainer.getLines() * TextUtil.lineHeight(usePicFont, lineMargin);
        GCanvas.ClearBtn();
    }

    /**
     * A null image falls back to the plain message.
     */
    public static void setInfoWithImage(int _id, Image image, String str, int max, int offX, int offY) {
        if (image == null) {
            setInfo(_id, str, max, offX, offY);
            return;
        }
        type = TYPE_INFO_WITH_IMAGE;
        id = _id;
        imageInTip = image;
        index++;
        count = 0;
        countMax = max;
        opening = true;
        closing = false;
        isBoxOK = false;
        isShown = true;
        offsetX = offX;
        offsetY = offY;

        splitByRect(str, maxW - borderW * 2 + StrollBarW, (maxH - borderH * 2) / TextUtil.lineHeight(usePicFont, lineMargin) * TextUtil.lineHeight(usePicFont, lineMargin));

        contentH = tContainer.getLines() * TextUtil.lineHeight(usePicFont, lineMargin);
        // Adds the image height minus one bare line height (margin 0); e.g. 2 lines of 30, a 64px
        // image and a 25px bare line give 60 + 39 = 99.
        contentH += imageInTip.getHeight() - TextUtil.lineHeight(usePicFont, 0);

        GCanvas.ClearBtn();
    }

    public static void setInfo(String str, String yes, String no) {
        setInfo(-1, str, yes, no);
    }

    public static void setInfo(int _id, String str, String yes, String no) {
        setInfo(_id, str, yes, no, 0, 0);
    }

    public static void setInfo(int _id, String str, String yes, String no, int offX, int offY) {
        type = TYPE_CONFIRM;
        id = _id;
        index++;
        opening = true;
        closing = false;
        isBoxOK = false;
        isShown = true;
        strYes = yes;
        strNo = no;
        offsetX = offX;
        offsetY = offY;
        splitByRect(str, maxW - borderW * 2 + StrollBarW, (maxH - borderH * 2) / TextUtil.lineHeight(usePicFont, lineMargin) * TextUtil.lineHeight(usePicFont, lineMargin));

        // Two more line heights are reserved below the text for the yes/no row.
        contentH = tContainer.getLines() * TextUtil.lineHeight(usePicFont, lineMargin) + TextUtil.lineHeight(usePicFont, lineMargin) * 2;
        GCanvas.ClearBtn();
    }

    public static void setInfo(String str, String[] option) {
        setInfo(-1, str, option);
    }

    /**
     * A null or empty title skips layout and leaves hasTitle false. option must be non-null, since
     * its length sets the rows; iSel starts at 0.
     */
    public static void setInfo(int _id, String str, String[] option) {
        type = TYPE_OPTION;
        id = _id;
        index++;
        iSel = 0;
        opening = true;
        closing = false;
        isBoxOK = false;
        isShown = true;

        contentH = 0;
        hasTitle = false;
        if (str != null && !str.equals("")) {
            hasTitle = true;
            splitByRect(str, maxW - borderW * 2 + StrollBarW, (maxH - borderH * 2) / TextUtil.lineHeight(usePicFont, lineMargin) * TextUtil.lineHeight(usePicFont, lineMargin));

            contentH = tContainer.getLines() * TextUtil.lineHeight(usePicFont, lineMargin) + 5;
        }
        strOption = option;
        contentH += option.length * TextUtil.lineHeight(usePicFont, lineMargin);
        GCanvas.ClearBtn();
    }

    public static void setInfo(String str, int min, int max) {
        setInfo(-1, str, min, max);
    }

    public static void setInfo(int _id, String str, int min, int max) {
        type = TYPE_CHOOSE_NUMBER;
        id = _id;
        index++;
        opening = true;
        closing = false;
        isBoxOK = false;
        isShown = true;

        contentH = 0;
        hasTitle = false;
        if (str != null && !str.equals("")) {
            hasTitle = true;
            splitByRect(str, maxW - borderW * 2 + StrollBarW, (maxH - borderH * 2) / TextUtil.lineHeight(usePicFont, lineMargin) * TextUtil.lineHeight(usePicFont, lineMargin));

            contentH = tContainer.getLines() * TextUtil.lineHeight(usePicFont, lineMargin) + 5;
        }
        // Reserves one line for the number, 5px of gap, and two lines for the confirm row; curNum
        // starts at min.
        contentH += TextUtil.lineHeight(usePicFont, lineMargin) + 5 + TextUtil.lineHeight(usePicFont, lineMargin) * 2;

        minNum = min;
        maxNum = max;
        curNum = minNum;
        GCanvas.ClearBtn();
    }

    public static int getCurNum() {
        return curNum;
    }

    /**
     * Only starts the close animation; isShown stays true until paint finishes it, and any
     * keyYes/keyNo already set is kept. Resetting usePicFont changes the line height of later
     * layouts until setUsePicFont is called again.
     */
    public static void clearInfo() {
        index--;
        count = 0;
        closing = true;
        isBoxOK = false;
        usePicFont = false;
    }

    /**
     * These overloads use the stored color, with the stored or given alpha, and the box image from
     * Tools.getImage.
     */
    public static void drawTipBox(Graphics g, int x, int y, int w, int h) {
        drawTipBox(g, Tools.getImage(54, 5), colorTextBox, alpha, x, y, w, h);
    }

    public static void drawTipBox(Graphics g, int alpha, int x, int y, int w, int h) {
        drawTipBox(g, Tools.getImage(54, 5), colorTextBox, alpha, x, y, w, h);
    }

    /**
     * Without an image it draws a white box with a 0xff outline. With one, the image holds two
     * IMGW-wide tiles side by side, a corner tile at x 0 and an edge tile at x IMGW; they are
     * reused with different transform arguments for the four corners and sides around a filled
     * interior.
     */
    public static void drawTipBox(Graphics g, Image img, int color, int alpha, int x, int y, int w, int h) {
        //没图时用纯色矩形
        if (img == null) {
            g.setColor(0xffffff);
            g.fillRect(x, y, w - 1, h - 1);
            g.setColor(0xff);
            g.drawRect(x, y, w - 1, h - 1);
        } else {
            img = Functions.getAlphaImage(img, alpha);

            int IMGW = img.getWidth() / 2;
            // A box narrower or shorter than two tiles cannot fit the full frame, so the mini path
            // draws clipped halves instead.
            if (w < IMGW * 2 || h < IMGW * 2) {//小弹窗
                drawTipBoxMini(g, img, x, y, w, h);
                return;
            }

            if (alpha == 100) {
                g.setColor(color);
                g.fillRect(x + IMGW, y + IMGW, w - IMGW * 2, h - IMGW * 2);
            } else {
                Functions.fillRect(x + IMGW, y + IMGW, w - IMGW * 2, h - IMGW * 2, color, alpha);
            }
            // Counts the edge tiles needed to cover the interior, rounding up: w 400 with IMGW 15
            // leaves 370, which is 24 remainder 10, so col is 25.
            int row = (h - IMGW * 2) / IMGW + ((h - IMGW * 2) % IMGW > 0 ? 1 : 0);
            int col = (w - IMGW * 2) / IMGW + ((w - IMGW * 2) % IMGW > 0 ? 1 : 0);
            if (row < 0) {
                row = 0;
            }
            if (col < 0) {
                col = 0;
            }
            // The tile run is centred on the box: with col 25, the 375px run starts at x + 12 and
            // overhangs both ends, and the clips below trim it to the interior. The shift applies
            // after the subtraction.
            int bgX = x + (w - col * IMGW >> 1), bgY = y + (h - row * IMGW >> 1);
            // The caller's clip is saved and restored after each clipped pass, so later drawing is
            // not cut off.
            int oldX = g.getClipX(), oldY = g.getClipY();
            int oldW = g.getClipWidth(), oldH = g.getClipHeight();
            //裁剪上下
            g.clipRect(x + IMGW, y, w - IMGW * 2, h);
            int i;
            for (i = 0; i < col; i++) {
                Functions.drawPartImage(img, bgX + i * IMGW, y, IMGW, 0, IMGW, IMGW, 20);
                Functions.drawPartImage(img, bgX + i * IMGW, y + h - IMGW, IMGW, 0, IMGW, IMGW, 0, 3);
            }
            g.setClip(oldX, oldY, oldW, oldH);
            //裁剪左右
            g.clipRect(x, y + IMGW, w, h - IMGW * 2);
            for (i = 0; i < row; i++) {
                Functions.drawPartImage(img, x, bgY + i * IMGW, IMGW, 0, IMGW, IMGW, 0, 6);
                Functions.drawPartImage(img, x + w - IMGW, bgY + i * IMGW, IMGW, 0, IMGW, IMGW, 0, 7);
            }
            g.setClip(oldX, oldY, oldW, oldH);
            //绘制四个角
            Functions.drawPartImage(img, x, y, 0, 0, IMGW, IMGW, 20);
            Functions.drawPartImage(img, x + w - IMGW, y, 0, 0, IMGW, IMGW, 0, 2);
            Functions.drawPartImage(img, x + w - IMGW, y + h - IMGW, 0, 0, IMGW, IMGW, 0, 3);
            Functions.drawPartImage(img, x, y + h - IMGW, 0, 0, IMGW, IMGW, 0, 1);
        }
    }

    /**
     * Handles boxes smaller than two tiles in at least one direction. If the width still has
     * interior, the top and bottom edges are each clipped to half the height, rounded up, so they
     * meet in the middle. If only the height has interior, left and right halves are done the same
     * way; otherwise just the four corners are drawn, each clipped to its quadrant.
     */
    private static void drawTipBoxMini(Graphics g, Image img, int x, int y, int w, int h) {
        int IMGW = img.getWidth() / 2;

        int row = (h - IMGW * 2) / IMGW + ((h - IMGW * 2) % IMGW > 0 ? 1 : 0);
        int col = (w - IMGW * 2) / IMGW + ((w - IMGW * 2) % IMGW > 0 ? 1 : 0);
        if (row < 0) {
            row = 0;
        }
        if (col < 0) {
            col = 0;
        }
        int bgX = x + (w - col * IMGW >> 1), bgY = y + (h - row * IMGW >> 1);
        int oldX = g.getClipX(), oldY = g.getClipY();
        int oldW = g.getClipWidth(), oldH = g.getClipHeight();

        int clipW, clipH;
        if (col > 0) {
            // E.g. h 21 gives clipH 11, so the top pass covers rows 0 to 10 and the bottom pass
            // rows 10 to 20, sharing one row.
            clipH = (h >> 1) + (h % 2 > 0 ? 1 : 0);
            //裁剪上
            g.clipRect(x + IMGW, y, w - IMGW * 2, clipH);
            int i;
            for (i = 0; i < col; i++) {
                Functions.drawPartImage(img, bgX + i * IMGW, y, IMGW, 0, IMGW, IMGW, 20);
            }
            g.setClip(oldX, oldY, oldW, oldH);
            //裁剪下
            g.clipRect(x + IMGW, y + h - clipH, w - IMGW * 2, clipH);
            for (i = 0; i < col; i++) {
                Functions.drawPartImage(img, bgX + i * IMGW, y + h, IMGW, 0, IMGW, IMGW, 36, 3);
            }
            g.setClip(oldX, oldY, oldW, oldH);
            //上角
            g.clipRect(x, y, w, clipH);
            Functions.drawPartImage(img, x, y, 0, 0, IMGW, IMGW, 20);
            Functions.drawPartImage(img, x + w, y, 0, 0, IMGW, IMGW, 24, 2);
            g.setClip(oldX, oldY, oldW, oldH);
            //下角
            g.clipRect(x, y + h - clipH, w, clipH);
            Functions.drawPartImage(img, x, y + h, 0, 0, IMGW, IMGW, 36, 1);
            Functions.drawPartImage(img, x + w, y + h, 0, 0, IMGW, IMGW, 40, 3);
            g.setClip(oldX, oldY, oldW, oldH);
        } else if (row > 0) {
            clipW = (w >> 1) + (w % 2 > 0 ? 1 : 0);
            //裁剪左
            g.clipRect(x, y + IMGW, clipW, h - IMGW * 2);
            int i;
            for (i = 0; i < row; i++) {
                Functions.drawPartImage(img, x, bgY + i * IMGW, IMGW, 0, IMGW, IMGW, 20, 6);
            }
            g.setClip(oldX, oldY, oldW, oldH);
            //裁剪右
            g.clipRect(x + w - clipW, y + IMGW, clipW, h - IMGW * 2);
            for (i = 0; i < row; i++) {
                Functions.drawPartImage(img, x + w, bgY + i * IMGW, IMGW, 0, IMGW, IMGW, 24, 7);
            }
            g.setClip(oldX, oldY, oldW, oldH);
            //左角
            g.clipRect(x, y, clipW, h);
            Functions.drawPartImage(img, x, y, 0, 0, IMGW, IMGW, 20);
            Functions.drawPartImage(img, x, y + h, 0, 0, IMGW, IMGW, 36, 1);
            g.setClip(oldX, oldY, oldW, oldH);
            //右角
            g.clipRect(x + w - clipW, y, clipW, h);
            Functions.drawPartImage(img, x + w, y, 0, 0, IMGW, IMGW, 24, 2);
            Functions.drawPartImage(img, x + w, y + h, 0, 0, IMGW, IMGW, 40, 3);
            g.setClip(oldX, oldY, oldW, oldH);

        } else { //只画四个角
            clipW = (w >> 1) + (w % 2 > 0 ? 1 : 0);
            clipH = (h >> 1) + (h % 2 > 0 ? 1 : 0);
            //上左
            g.clipRect(x, y, clipW, clipH);
            Functions.drawPartImage(img, x, y, 0, 0, IMGW, IMGW, 20);
            g.setClip(oldX, oldY, oldW, oldH);
            //上右
            g.clipRect(x + w - clipW, y, clipW, clipH);
            Functions.drawPartImage(img, x + w, y, 0, 0, IMGW, IMGW, 24, 2);
            g.setClip(oldX, oldY, oldW, oldH);
            //下左
            g.clipRect(x, y + h - clipH, clipW, clipH);
            Functions.drawPartImage(img, x, y + h, 0, 0, IMGW, IMGW, 36, 1);
            g.setClip(oldX, oldY, oldW, oldH);
            //下右

            g.clipRect(x + w - clipW, y + h - clipH, clipW, clipH);
            Functions.drawPartImage(img, x + w, y + h, 0, 0, IMGW, IMGW, 40, 3);
            g.setClip(oldX, oldY, oldW, oldH);

        }
    }

    /**
     * The image holds two frames side by side. buttonFrame runs 0 to 3 and frame buttonFrame/2 is
     * drawn, so each frame lasts two calls. With no image, nothing is drawn and the frame does not
     * advance.
     */
    private static void drawButton(Graphics g, int x, int y, int anchor) {
        if (imgButton != null) {
            int imgw = imgButton.getWidth() / 2, imgh = imgButton.getHeight();
            Functions.drawPartImage(imgButton, x, y, buttonFrame / 2 * imgw, 0, imgw, imgh, anchor);
            buttonFrame++;
            buttonFrame %= 4;
        }
    }

    /**
     * Replaces the shared container's text and wraps it to w by h using the current split settings
     * and font choice.
     */
    private static void splitByRect(String str, int w, int h) {
        tContainer.setText(str);
        tContainer.splitByRect(w,h,usePicFont,lineSplitStr, colorSplitStr, usePalette, keepStructure);
    }

    //多重提示，t为信息列表，依次显示

    public static void setMultiInfo(String[] t, int max) {
        multiId = -1; //不使用多重ID，结束时不回调
        // t must hold at least one message, since t[0] opens at once; InfoStrsCount then points to
        // the next one. Each message is opened with id -1, so closing one message triggers no
        // keyOK.
        InfoStrs = t;
        bMulti = true;
        InfoStrsCount = 0;
        MultiMax = max;
        setInfo(t[InfoStrsCount], max);
        InfoStrsCount++;
    }

    /**
     * Same chain, but endMultiInfo is called on iInfo after the last message has closed.
     */
    public static void setMultiInfo(int _id, String[] t, int max) {
        multiId = _id;
        InfoStrs = t;
        bMulti = true;
        InfoStrsCount = 0;
        MultiMax = max;
        setInfo(t[InfoStrsCount], max);
        InfoStrsCount++;
    }

    /**
     * Called by paint on every frame with no box shown. While a chain is active it opens the next
     * message in that frame, so messages follow with no idle frame; after the last one it clears
     * the chain.
     */
    private static void paintMultiInfo() {
        if (bMulti) {
            if (InfoStrsCount < InfoStrs.length) {
                setInfo(InfoStrs[InfoStrsCount], MultiMax);
                InfoStrsCount++;
            } else { //end
                InfoStrs = null;
                InfoStrsCount = 0;
                bMulti = false;
                // Only chains started with an id report their end.
                if (multiId != -1) {
                    iInfo.endMultiInfo();
                    Debug.print("endMultiInfo");
                }
            }
        }
    }
}

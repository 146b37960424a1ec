/*
 * Shows one modal tip box at a time, centred on a fixed 480 by 320 area, and collects the player's
 * answer. The box can be a timed or tap-to-dismiss message, a two-choice confirm, an option list,
 * a number picker, or a message with an image. Each setInfo variant resets the shared static
 * state, wraps its text into the shared TextContainer and measures contentH. paint must then run
 * every frame: it grows the box open, reads GCanvas keys and touch buttons once the box is fully
 * open, and shrinks it closed after clearInfo. Callers with id -1 poll isKeyYes, getSelOption or
 * getCurNum; for any other id, the IInfo given to Init receives keyOK or keyBack when the closing
 * animation ends.
 */
package mdpi.com.digitalcolor.pub;

import MS.TJ.golderIII.OAS.R;

import mdpi.com.digitalcolor.functions.Functions;
import mdpi.com.digitalcolor.hact.util.Tools;
import mdpi.com.digitalcolor.text.ScrollBar;
import mdpi.com.digitalcolor.text.TextContainer;
import mdpi.com.digitalcolor.text.TextPainter;
import mdpi.com.digitalcolor.text.TextUtil;
import mdpi.st.ConfigText;

public class Info {
   public static final byte TYPE_INFO = 0;
   public static final byte TYPE_CONFIRM = 1;
   public static final byte TYPE_OPTION = 2;
   public static final byte TYPE_CHOOSE_NUMBER = 3;
   public static final byte TYPE_INFO_WITH_IMAGE = 4;
   /**
    * Selects which of the five layouts paint draws. The values match the TYPE_ constants, and
    * paint's switch uses them as literals 0 to 4.
    */
   private static byte type = 0;
   private static Image imageInTip;
   private static int borderW = 7;
   private static int borderH = 7;
   /**
    * Current animated box size. paint grows it toward the target while opening and shrinks it to
    * zero while closing.
    */
   private static int w;
   private static int h;
   private static int index = 0;
   private static IInfo iInfo;
   /**
    * -1 means the caller polls for the result. Any other value sends the result to iInfo when the
    * box has closed, and makes isKeyYes report false.
    */
   private static int id = -1;
   private static int multiId = -1;
   /**
    * count is the number of frames the fully open box has been shown. A type 0 or 4 message closes
    * itself once count reaches countMax; countMax -1 means it waits for a key or tap instead.
    */
   private static int count = 0;
   private static int countMax = 0;
   /**
    * Animation phases: opening while growing, closing after clearInfo. isBoxOK is true only while
    * the box is fully open, and that is the only time content is drawn and input is read.
    */
   private static boolean opening = false;
   private static boolean closing = false;
   private static boolean isBoxOK = false;
   /**
    * Answer of the last box, set before it starts closing. It stays set until clearKey, so a
    * poller must clear it after reading it.
    */
   private static boolean keyYes = false;
   private static boolean keyNo = false;
   private static TextContainer tContainer = new TextContainer();
   private static TextPainter tPainter = new TextPainter();
   private static String strYes;
   private static String strNo;
   private static String[] strOption;
   private static Image imgButton;
   private static int buttonFrame;
   private static boolean usePicFont;
   private static int lineMargin;
   private static String colorSplitStr;
   private static String lineSplitStr;
   private static boolean usePalette;
   private static boolean keepStructure;
   /**
    * Height the content needs, set by each setInfo. Unless isForced is set, paint shrinks the box
    * height to this value plus both borders.
    */
   private static int contentH;
   /**
    * When true, the box keeps the full maxH instead of shrinking to its content, and paint then
    * centres the text vertically on screen.
    */
   private static boolean isForced = false;
   private static boolean hasTitle;
   private static String[] InfoStrs = null;
   /**
    * True while a setMultiInfo sequence is running, including the gaps between messages, so
    * isShown() stays true across the whole sequence.
    */
   private static boolean bMulti = false;
   private static int InfoStrsCount = 0;
   private static int MultiMax = 0;
   /**
    * Target box size. setTextBoxMaxWH clamps it to the 480 by 320 area the box is centred in.
    */
   private static int maxW = 480;
   private static int maxH = 320;
   private static int offsetX;
   private static int offsetY;
   private static ScrollBar bar;
   private static final int StrollBarW = 0;
   private static int colorTextBox;
   private static int colorConfirm;
   private static int colorOption;
   private static int colorSelOption;
   private static int key;
   private static int minNum;
   private static int maxNum;
   private static int curNum;
   private static int arrowCount;
   private static int keyDelay;
   public static final int[] STEP = new int[]{0, 1, 2, 1};
   private static int iSel;
   private static boolean isShown = false;
   private static int alpha;
   private static final int COLOR_NORMAL = 20352;

   /**
    * Stores the callback receiver and installs the default font, colours, size and style. Run it
    * before any ID-based box or tagged multi message closes, because those call back into iInfo. A
    * failed image load is swallowed and leaves imgBox null.
    */
   public static void Init(IInfo ii) {
      iInfo = ii;
      Image imgBox = null;
      Image imgButton = null;

      try {
         imgBox = Image.createImage("/box.png");
      } catch (Exception e) {
         ;
      }

      setUsePicFont(true);
      setLineMargin(5);
      setSplitSign(ConfigText.DEFAULT_COLOR_SEPAR, "\\n", false, true);
      setColor(16777215, 16777215, 255, 16711680);
      setTextBoxMaxWH(400, 320, false);
      setTextBoxStyle(imgBox, 24701, 95, 15, 15);
      setScrollBar((ScrollBar)null);
      setBottonImage(imgButton);
   }

   /**
    * Sample of the polling style. Dialogs open with id -1, and the static key field remembers
    * which one asked, so a Yes answer can be matched to its dialog once the box is gone.
    */
   public static void Example() {
      String[] options = new String[]{"000", "111", "222"};
      if(!isShown()) {
         // Yes is read only after isShown() turns false, which is after the closing animation
         // ends. Without clearKey, the same answer would be handled again on the next frame.
         if(isKeyYes()) {
            clearKey();
            if(key == 50) {
               GCanvas.Quit();
            } else if(key == 60) {
               setInfo("你选择了：" + options[getSelOption()], 15);
            } else if(key == 59) {
               setInfo("数量：" + getCurNum(), 15);
            }
         }

         // The long run of listed codes falls into default and opens nothing; only the last five
         // cases start a dialog.
         switch(GCanvas.iKeyPress) {
         case -7:
         case 51:
         case 53:
         case 54:
         case 55:
         case 56:
         case 58:
         case 62:
         case 63:
         case 64:
         case 65:
         case 66:
         case 67:
         case 68:
         case 69:
         case 70:
         case 71:
         case 72:
         case 73:
         case 74:
         case 75:
         case 76:
         case 77:
         case 78:
         case 79:
         case 80:
         case 81:
         default:
            break;
         case 50:
            key = 50;
            setInfo("是否退出游戏？", "是", "否");
            break;
         case 57:
            key = 57;
            setMultiInfo((String[])options, 20);
            break;
         case 59:
            key = 59;
            setInfo("数量", 0, 100);
            break;
         case 60:
            key = 60;
            setInfo((String)"以下选项：", (String[])options);
            break;
         case 61:
            key = 61;
            setInfo("提示信息。按5返回", -1);
         }

      }
   }

   /**
    * Same dialogs as Example, but tagged with ids 0 to 3, so their answers arrive through the
    * IInfo callbacks rather than by polling. The plain message still uses id -1.
    */
   public static void ExampleUseID() {
      String[] options = new String[]{"000", "111", "222"};
      if(!isShown()) {
         switch(GCanvas.iKeyPress) {
         case 50:
            setInfo(0, "是否返回主菜单？", "是", "否");
            break;
         case 57:
            setMultiInfo(3, options, 20);
            break;
         case 59:
            setInfo(2, "数量", 0, 100);
            break;
         case 60:
            setInfo(1, "以下选项：", (String[])options);
            break;
         case 61:
            setInfo("提示信息。按5返回", -1);
         }

      }
   }

   public static int getID() {
      return id;
   }

   public static int getMultiID() {
      return multiId;
   }

   public static void setUsePicFont(boolean _usePicFont) {
      usePicFont = _usePicFont;
   }

   public static void setLineMargin(int _lineMargin) {
      lineMargin = _lineMargin;
   }

   public static void setSplitSign(String _color, String _line, boolean _usePalette, boolean _keepStructure) {
      colorSplitStr = _color;
      lineSplitStr = _line;
      usePalette = _usePalette;
      keepStructure = _keepStructure;
   }

   /**
    * The first colour goes to the text container. The other three are read by paint for the
    * confirm labels, the option rows and the selected option row.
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
    * Text is wrapped when a box opens, so new caps affect only boxes opened afterwards. For
    * example, 600 by 400 becomes 480 by 320.
    */
   public static void setTextBoxMaxWH(int _maxW, int _maxH, boolean _isForced) {
      maxW = Math.min(480, _maxW);
      maxH = Math.min(320, _maxH);
      isForced = _isForced;
   }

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
    * Stays true between queued messages as well, so a caller waiting for false waits for the whole
    * sequence.
    */
   public static boolean isShown() {
      return isShown || bMulti;
   }

   public static int getSelOption() {
      return iSel;
   }

   /**
    * An ID-based box delivers its answer to iInfo, so polling sees false. isKeyNo has no such
    * check.
    */
   public static boolean isKeyYes() {
      return id != -1?false:keyYes;
   }

   public static boolean isKeyNo() {
      return keyNo;
   }

   public static void clearKey() {
      keyYes = false;
      keyNo = false;
   }

   /**
    * Call once per frame. With no box up, it only advances a multi-message queue. Otherwise it
    * steps the animation, draws the frame and, once the box is fully open, draws the content for
    * the current type and reads this frame's GCanvas codes.
    */
   public static void paint(Graphics g) {
      if(!isShown) {
         paintMultiInfo();
      } else {
         int _maxW = maxW;
         int _maxH = maxH;
         // Example: with maxH 320, contentH 60 and borderH 15, the target height becomes 90.
         if(!isForced && _maxH > contentH + borderH * 2) {
            _maxH = contentH + borderH * 2;
         }

         // Each frame adds a fifth of the target. With a target height of 90, h goes 18, 36, 54,
         // 72, 90; only the sixth frame passes 90, clamps and marks the box open. The width clamps
         // the same way but does not end the phase.
         if(opening) {
            isBoxOK = false;
            w += _maxW / 5;
            if(w > _maxW) {
               w = _maxW;
            }

            h += _maxH / 5;
            if(h > _maxH) {
               h = _maxH;
               isBoxOK = true;
               opening = false;
            }
         } else if(closing) {
            isBoxOK = false;
            w -= _maxW / 5;
            if(w < 0) {
               w = 0;
            }

            h -= _maxH / 5;
            if(h < 0) {
               h = 0;
               closing = false;
               isShown = false;
               if(id != -1) {
                  if(keyYes) {
                     clearKey();
                     iInfo.keyOK();
                  } else if(keyNo) {
                     clearKey();
                     iInfo.keyBack();
                  }
               }

               GCanvas.ClearBtn();
            }
         }

         // Centres the box on the 480 by 320 area, then shifts it by the offsets given to setInfo.
         // For example, a width of 400 gives x 40 plus offsetX.
         int tipX = (480 - w) / 2 + offsetX;
         int tipY = (320 - h) / 2 + offsetY;
         drawTipBox(g, Tools.getImage(54, 5), colorTextBox, alpha, tipX, tipY, w, h);
         if(isBoxOK) {
            int txtY = tipY + borderH;
            // This condition can hold only when isForced keeps the box taller than its content.
            // The text is then centred on screen and offsetY is ignored.
            if(contentH + borderH * 2 < _maxH) {
               txtY = (320 - contentH) / 2;
            }

            switch(type) {
            case 0:
               tPainter.drawText(tContainer, 240, txtY, 17, usePicFont, lineMargin, true, true, 2, bar);
               // With countMax -1, the box and a full-screen area are registered as buttons, so
               // any tap or one of the listed keys sets keyYes and starts closing. Otherwise count
               // ticks once per open frame; countMax 15 closes the box on the fifteenth.
               if(countMax == -1) {
                  GCanvas.AddBtnAndRemoveOld(55, tipX, tipY, w, h);
                  GCanvas.AddBtnAndRemoveOld(-5, 0, 0, 480, 480);
                  if(GCanvas.iKeyPress == 55 || GCanvas.iKeyPress == -5 || GCanvas.iKeyPress == -6 || GCanvas.iKeyPress == -7) {
                     Sound.playShortSound(R.raw.effect_press);
                     keyYes = true;
                     clearInfo();
                     GCanvas.ClearBtn();
                  }
               } else {
                  ++count;
                  if(count >= countMax) {
                     clearInfo();
                  }
               }
               break;
            // Confirm box: the text moves down 20 pixels and the two labels sit at the bottom
            // corners. The left half of the box is the Yes button and the right half is No; iSel
            // is left at -1 after either answer.
            case 1: {
               tPainter.drawText(tContainer, 240, txtY + 20, 17, usePicFont, lineMargin, true, true, 2, bar);
               g.setColor(colorConfirm);
               int x1 = tipX + borderW;
               int x2 = tipX + _maxW - borderW;
               TextUtil.drawString(strYes, x1, tipY + _maxH - borderH - 1, 36);
               TextUtil.drawString(strNo, x2, tipY + _maxH - borderH - 1, 40);
               GCanvas.AddBtnAndRemoveOld(-6, tipX, tipY, w / 2 - 1, h);
               GCanvas.AddBtnAndRemoveOld(-7, w / 2 + tipX + 1, tipY, w / 2 - 1, h);
               switch(GCanvas.iKeyPress) {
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
               }
               break;
            }
            case 2: {
               int y = txtY;
               // A one-line title is centred, and a longer one is drawn from the left border. Rows
               // then start 5 pixels below it, matching the extra 5 in contentH.
               if(hasTitle) {
                  tPainter.drawText(tContainer, tContainer.getLines() == 1?240:tipX + borderW, y, tContainer.getLines() == 1?17:20, usePicFont, lineMargin, true, true, 2, bar);
                  y += tContainer.getLines() * TextUtil.lineHeight(usePicFont, lineMargin) + 5;
               }

               // option buttons are registered with ids starting at 1000
               int i;
               // Each option's hit box is 10 pixels wider than its text on each side and one line
               // tall. The current row is drawn in colorSelOption.
               for(i = 0; i < strOption.length; ++i) {
                  g.setColor(i == iSel?colorSelOption:colorOption);
                  TextUtil.drawString(strOption[i], 240, y + 0, 17);
                  GCanvas.AddBtnAndRemoveOld(i + 1000, 240 - GCanvas.font.stringWidth(strOption[i]) / 2 - 10, (TextUtil.lineHeight(usePicFont, lineMargin) - 13) / 2 + y, GCanvas.font.stringWidth(strOption[i]) + 20, TextUtil.lineHeight(usePicFont, lineMargin));
                  y += TextUtil.lineHeight(usePicFont, lineMargin);
               }

               // The first tap on an option only selects it; tapping the already selected option
               // confirms. For example, with iSel 0, a tap on option 2 selects it, and a second
               // tap on it sets keyYes.
               if(GCanvas.iKeyPress >= 1000 && GCanvas.iKeyPress < 1000 + strOption.length) {
                  if(iSel != GCanvas.iKeyPress - 1000) {
                     iSel = GCanvas.iKeyPress - 1000;
                  } else {
                     keyYes = true;
                     clearInfo();
                  }
               }

               switch(GCanvas.iKeyPress) {
               case -7:
                  keyNo = true;
                  clearInfo();
                  break;
               case -5:
               case 55:
                  keyYes = true;
                  clearInfo();
                  break;
               // Selection wraps around: with three options, down from 2 goes to 0 and up from 0
               // goes to 2.
               case -2:
               case 58:
                  ++iSel;
                  if(iSel > strOption.length - 1) {
                     iSel = 0;
                  }
                  break;
               case -1:
               case 52:
                  --iSel;
                  if(iSel < 0) {
                     iSel = strOption.length - 1;
                  }
               }
               break;
            }
            // Number picker: the value is centred, the left half below it steps down and the right
            // half steps up. Each half is registered only while that direction has room, so the
            // value stays within min to max.
            case 3: {
               int y = txtY;
               if(hasTitle) {
                  tPainter.drawText(tContainer, tContainer.getLines() == 1?240:tipX + borderW, y, tContainer.getLines() == 1?17:20, usePicFont, lineMargin, true, true, 2, bar);
                  y += tContainer.getLines() * TextUtil.lineHeight(usePicFont, lineMargin) + 5;
               }

               g.setColor(16711935);
               TextUtil.drawString("" + curNum, 240, y + 0, 17);
               int numImageH = TextUtil.lineHeight(usePicFont, lineMargin);
               if(curNum > minNum) {
                  GCanvas.AddBtnAndRemoveOld(54, 240 - w / 2, y, w / 2 - 1, numImageH);
               }

               if(curNum < maxNum) {
                  GCanvas.AddBtnAndRemoveOld(56, 241, y, w / 2 - 1, numImageH);
               }

               arrowCount = (arrowCount + 1) % 4;
               g.setColor(colorConfirm);
               int x1 = tipX + borderW;
               int x2 = tipX + _maxW - borderW;
               TextUtil.drawString("确认", x1, tipY + _maxH - borderH - 1 + 0, 36);
               TextUtil.drawString("返回", x2, tipY + _maxH - borderH - 1 + 0, 40);
               GCanvas.AddBtnAndRemoveOld(-5, x1, tipY + _maxH - borderH - 1 + 0 - TextUtil.lineHeight(usePicFont, lineMargin), TextUtil.lineHeight(usePicFont, lineMargin) * 2, TextUtil.lineHeight(usePicFont, lineMargin));
               GCanvas.AddBtnAndRemoveOld(-7, x2 - TextUtil.lineHeight(usePicFont, lineMargin) * 2, tipY + _maxH - borderH - 1 + 0 - TextUtil.lineHeight(usePicFont, lineMargin), TextUtil.lineHeight(usePicFont, lineMargin) * 2, TextUtil.lineHeight(usePicFont, lineMargin));
               if(GCanvas.iKeyUp != 268435455) {
                  keyDelay = 0;
               }

               // a held key repeats once it has been down long enough
               int key;
               if(GCanvas.iKeyRepeat > 5) {
                  key = GCanvas.iKeyDown;
               } else {
                  key = GCanvas.iKeyPress;
               }

               // This local key hides the static field. Back closes without setting keyNo, so a
               // poller sees neither answer. Confirm sets keyYes, and getCurNum then holds the
               // chosen value.
               switch(key) {
               case -7:
                  clearInfo();
                  break;
               case -6:
               case -5:
               case 55:
                  keyYes = true;
                  clearInfo();
                  break;
               case -4:
               case 56:
                  if(curNum < maxNum) {
                     ++curNum;
                  }
                  break;
               case -3:
               case 54:
                  if(curNum > minNum) {
                     --curNum;
                  }
               }
               break;
            }
            // Image message: same wait-or-timeout rule as type 0, with the image drawn by
            // drawTextWithImage.
            case 4:
               tPainter.drawTextWithImage(tContainer, imageInTip, 240, txtY, 17, usePicFont, lineMargin, true, true, 0, bar);
               if(countMax == -1) {
                  GCanvas.AddBtnAndRemoveOld(55, tipX, tipY, w, h);
                  GCanvas.AddBtnAndRemoveOld(-5, 0, 0, 480, 480);
                  if(GCanvas.iKeyPress == 55 || GCanvas.iKeyPress == -5 || GCanvas.iKeyPress == -6 || GCanvas.iKeyPress == -7) {
                     Sound.playShortSound(R.raw.effect_press);
                     keyYes = true;
                     clearInfo();
                     GCanvas.ClearBtn();
                  }
               } else {
                  ++count;
                  if(count >= countMax) {
                     clearInfo();
                  }
               }
            }
         }

      }
   }

   public static void setInfo(String text, int max) {
      setInfo(-1, text, max, 0, 0);
   }

   /**
    * Starts a plain message. It grows from the current w and h and clears the previous box's touch
    * buttons. Text wraps into a height rounded down to whole lines: 320 minus two 15-pixel borders
    * with a 25-pixel line gives 11 lines, 275 pixels.
    */
   public static void setInfo(int _id, String text, int max, int offX, int offY) {
      type = 0;
      id = _id;
      ++index;
      count = 0;
      countMax = max;
      opening = true;
      closing = false;
      isBoxOK = false;
      isShown = true;
      offsetX = offX;
      offsetY = offY;
      splitByRect(text, maxW - borderW * 2 + 0, (maxH - borderH * 2) / TextUtil.lineHeight(usePicFont, lineMargin) * TextUtil.lineHeight(usePicFont, lineMargin));
      contentH = tContainer.getLines() * TextUtil.lineHeight(usePicFont, lineMargin);
      GCanvas.ClearBtn();
   }

   public static void setInfoWithImage(int _id, Image image, String text, int max, int offX, int offY) {
      if(image == null) {
         setInfo(_id, text, max, offX, offY);
      } else {
         type = 4;
         id = _id;
         imageInTip = image;
         ++index;
         count = 0;
         countMax = max;
         opening = true;
         closing = false;
         isBoxOK = false;
         isShown = true;
         offsetX = offX;
         offsetY = offY;
         splitByRect(text, maxW - borderW * 2 + 0, (maxH - borderH * 2) / TextUtil.lineHeight(usePicFont, lineMargin) * TextUtil.lineHeight(usePicFont, lineMargin));
         contentH = tContainer.getLines() * TextUtil.lineHeight(usePicFont, lineMargin);
         // The image adds its height beyond one margin-free line. For example, a 60-pixel image
         // with a 20-pixel line adds 40.
         contentH += imageInTip.getHeight() - TextUtil.lineHeight(usePicFont, 0);
         GCanvas.ClearBtn();
      }
   }

   public static void setInfo(String text, String yes, String no) {
      setInfo(-1, text, yes, no);
   }

   public static void setInfo(int _id, String text, String yes, String no) {
      setInfo(_id, text, yes, no, 0, 0);
   }

   public static void setInfo(int _id, String text, String yes, String no, int offX, int offY) {
      type = 1;
      id = _id;
      ++index;
      opening = true;
      closing = false;
      isBoxOK = false;
      isShown = true;
      strYes = yes;
      strNo = no;
      offsetX = offX;
      offsetY = offY;
      splitByRect(text, maxW - borderW * 2 + 0, (maxH - borderH * 2) / TextUtil.lineHeight(usePicFont, lineMargin) * TextUtil.lineHeight(usePicFont, lineMargin));
      // Two extra line heights leave room for the Yes and No labels along the bottom.
      contentH = tContainer.getLines() * TextUtil.lineHeight(usePicFont, lineMargin) + TextUtil.lineHeight(usePicFont, lineMargin) * 2;
      GCanvas.ClearBtn();
   }

   public static void setInfo(String text, String[] option) {
      setInfo(-1, text, option);
   }

   /**
    * A null or empty title skips wrapping and the title row; otherwise contentH holds the title
    * plus a 5-pixel gap. Selection starts at 0, and a null option array throws when its length is
    * read.
    */
   public static void setInfo(int _id, String text, String[] option) {
      type = 2;
      id = _id;
      ++index;
      iSel = 0;
      opening = true;
      closing = false;
      isBoxOK = false;
      isShown = true;
      contentH = 0;
      hasTitle = false;
      if(text != null && !text.equals("")) {
         hasTitle = true;
         splitByRect(text, maxW - borderW * 2 + 0, (maxH - borderH * 2) / TextUtil.lineHeight(usePicFont, lineMargin) * TextUtil.lineHeight(usePicFont, lineMargin));
         contentH = tContainer.getLines() * TextUtil.lineHeight(usePicFont, lineMargin) + 5;
      }

      strOption = option;
      contentH += option.length * TextUtil.lineHeight(usePicFont, lineMargin);
      GCanvas.ClearBtn();
   }

   public static void setInfo(String text, int min, int max) {
      setInfo(-1, text, min, max);
   }

   public static void setInfo(int _id, String text, int min, int max) {
      type = 3;
      id = _id;
      ++index;
      opening = true;
      closing = false;
      isBoxOK = false;
      isShown = true;
      contentH = 0;
      hasTitle = false;
      if(text != null && !text.equals("")) {
         hasTitle = true;
         splitByRect(text, maxW - borderW * 2 + 0, (maxH - borderH * 2) / TextUtil.lineHeight(usePicFont, lineMargin) * TextUtil.lineHeight(usePicFont, lineMargin));
         contentH = tContainer.getLines() * TextUtil.lineHeight(usePicFont, lineMargin) + 5;
      }

      // Below the title, this reserves one line for the number, a 5-pixel gap and two lines for
      // the bottom labels. The value starts at min.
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
    * Only starts the close animation. The answer flags set before this call stay set, and paint
    * hides the box and fires callbacks when h reaches zero. It also sets usePicFont to false, so
    * later boxes draw that way until setUsePicFont is called again.
    */
   public static void clearInfo() {
      --index;
      count = 0;
      closing = true;
      isBoxOK = false;
      usePicFont = false;
   }

   public static void drawTipBox(Graphics g, int x, int y, int w, int h) {
      drawTipBox(g, Tools.getImage(54, 5), colorTextBox, alpha, x, y, w, h);
   }

   public static void drawTipBox(Graphics g, int alpha, int x, int y, int w, int h) {
      drawTipBox(g, Tools.getImage(54, 5), colorTextBox, alpha, x, y, w, h);
   }

   /**
    * Builds a framed box from a tile image two tiles wide: the left tile gives the corners, the
    * right tile the edges, each drawn with its own transform argument. A null image gives a plain
    * filled, outlined rectangle. A box under two tiles in either size goes to drawTipBoxMini.
    */
   public static void drawTipBox(Graphics g, Image img, int color, int alpha, int x, int y, int w, int h) {
      if(img == null) {
         g.setColor(16777215);
         g.fillRect(x, y, w - 1, h - 1);
         g.setColor(255);
         g.drawRect(x, y, w - 1, h - 1);
      } else {
         img = Functions.getAlphaImage(img, alpha);
         int width = img.getWidth() / 2;
         if(w >= width * 2 && h >= width * 2) {
            // Alpha 100 is drawn as a solid fill; any other value goes through Functions.fillRect
            // with alpha.
            if(alpha == 100) {
               g.setColor(color);
               g.fillRect(x + width, y + width, w - width * 2, h - width * 2);
            } else {
               Functions.fillRect(x + width, y + width, w - width * 2, h - width * 2, color, alpha);
            }

            // Edge tile counts round up. For example, w 100 with 8-pixel tiles leaves 84 between
            // the corners, so 11 tiles cover 88 pixels, centred from x plus 6.
            int row = (h - width * 2) / width + ((h - width * 2) % width > 0?1:0);
            int col = (w - width * 2) / width + ((w - width * 2) % width > 0?1:0);
            if(row < 0) {
               row = 0;
            }

            if(col < 0) {
               col = 0;
            }

            int bgX = x + (w - col * width >> 1);
            int bgY = y + (h - row * width >> 1);
            int oldX = g.getClipX();
            int oldY = g.getClipY();
            int oldW = g.getClipWidth();
            int oldH = g.getClipHeight();
            // Clipping to the span between the corners trims the overhang of the centred tiles; in
            // the example above only x+8 to x+92 is drawn. The clip is restored before each next
            // stage.
            g.clipRect(x + width, y, w - width * 2, h);
            int i;
            for(i = 0; i < col; ++i) {
               Functions.drawPartImage(img, bgX + i * width, y, width, 0, width, width, 20);
               Functions.drawPartImage(img, bgX + i * width, y + h - width, width, 0, width, width, 0, 3);
            }

            g.setClip(oldX, oldY, oldW, oldH);
            g.clipRect(x, y + width, w, h - width * 2);

            for(i = 0; i < row; ++i) {
               Functions.drawPartImage(img, x, bgY + i * width, width, 0, width, width, 0, 6);
               Functions.drawPartImage(img, x + w - width, bgY + i * width, width, 0, width, width, 0, 7);
            }

            g.setClip(oldX, oldY, oldW, oldH);
            // Corners are drawn last, without a clip, over the ends of the edges.
            Functions.drawPartImage(img, x, y, 0, 0, width, width, 20);
            Functions.drawPartImage(img, x + w - width, y, 0, 0, width, width, 0, 2);
            Functions.drawPartImage(img, x + w - width, y + h - width, 0, 0, width, width, 0, 3);
            Functions.drawPartImage(img, x, y + h - width, 0, 0, width, width, 0, 1);
         } else {
            drawTipBoxMini(g, img, x, y, w, h);
         }

      }
   }

   /**
    * Draws boxes narrower or shorter than two tiles, with no interior fill. Each piece is anchored
    * at its own outer edge and clipped to its half, so opposite pieces meet in the middle. At most
    * one of col and row can be positive here.
    */
   private static void drawTipBoxMini(Graphics g, Image img, int x, int y, int w, int h) {
      int width = img.getWidth() / 2;
      int row = (h - width * 2) / width + ((h - width * 2) % width > 0?1:0);
      int col = (w - width * 2) / width + ((w - width * 2) % width > 0?1:0);
      if(row < 0) {
         row = 0;
      }

      if(col < 0) {
         col = 0;
      }

      int bgX = x + (w - col * width >> 1);
      int bgY = y + (h - row * width >> 1);
      int oldX = g.getClipX();
      int oldY = g.getClipY();
      int oldW = g.getClipWidth();
      int oldH = g.getClipHeight();
      if(col > 0) {
         // Half the height, rounded up: h 9 gives 5, so the two halves overlap by one pixel rather
         // than leave a gap.
         int clipH = (h >> 1) + (h % 2 > 0?1:0);
         g.clipRect(x + width, y, w - width * 2, clipH);

         int i;
         for(i = 0; i < col; ++i) {
            Functions.drawPartImage(img, bgX + i * width, y, width, 0, width, width, 20);
         }

         g.setClip(oldX, oldY, oldW, oldH);
         g.clipRect(x + width, y + h - clipH, w - width * 2, clipH);

         for(i = 0; i < col; ++i) {
            Functions.drawPartImage(img, bgX + i * width, y + h, width, 0, width, width, 36, 3);
         }

         g.setClip(oldX, oldY, oldW, oldH);
         g.clipRect(x, y, w, clipH);
         Functions.drawPartImage(img, x, y, 0, 0, width, width, 20);
         Functions.drawPartImage(img, x + w, y, 0, 0, width, width, 24, 2);
         g.setClip(oldX, oldY, oldW, oldH);
         g.clipRect(x, y + h - clipH, w, clipH);
         Functions.drawPartImage(img, x, y + h, 0, 0, width, width, 36, 1);
         Functions.drawPartImage(img, x + w, y + h, 0, 0, width, width, 40, 3);
         g.setClip(oldX, oldY, oldW, oldH);
      } else if(row > 0) {
         int clipW = (w >> 1) + (w % 2 > 0?1:0);
         g.clipRect(x, y + width, clipW, h - width * 2);

         int i;
         for(i = 0; i < row; ++i) {
            Functions.drawPartImage(img, x, bgY + i * width, width, 0, width, width, 20, 6);
         }

         g.setClip(oldX, oldY, oldW, oldH);
         g.clipRect(x + w - clipW, y + width, clipW, h - width * 2);

         for(i = 0; i < row; ++i) {
            Functions.drawPartImage(img, x + w, bgY + i * width, width, 0, width, width, 24, 7);
         }

         g.setClip(oldX, oldY, oldW, oldH);
         g.clipRect(x, y, clipW, h);
         Functions.drawPartImage(img, x, y, 0, 0, width, width, 20);
         Functions.drawPartImage(img, x, y + h, 0, 0, width, width, 36, 1);
         g.setClip(oldX, oldY, oldW, oldH);
         g.clipRect(x + w - clipW, y, clipW, h);
         Functions.drawPartImage(img, x + w, y, 0, 0, width, width, 24, 2);
         Functions.drawPartImage(img, x + w, y + h, 0, 0, width, width, 40, 3);
         g.setClip(oldX, oldY, oldW, oldH);
      } else {
         int clipW = (w >> 1) + (w % 2 > 0?1:0);
         int clipH = (h >> 1) + (h % 2 > 0?1:0);
         g.clipRect(x, y, clipW, clipH);
         Functions.drawPartImage(img, x, y, 0, 0, width, width, 20);
         g.setClip(oldX, oldY, oldW, oldH);
         g.clipRect(x + w - clipW, y, clipW, clipH);
         Functions.drawPartImage(img, x + w, y, 0, 0, width, width, 24, 2);
         g.setClip(oldX, oldY, oldW, oldH);
         g.clipRect(x, y + h - clipH, clipW, clipH);
         Functions.drawPartImage(img, x, y + h, 0, 0, width, width, 36, 1);
         g.setClip(oldX, oldY, oldW, oldH);
         g.clipRect(x + w - clipW, y + h - clipH, clipW, clipH);
         Functions.drawPartImage(img, x + w, y + h, 0, 0, width, width, 40, 3);
         g.setClip(oldX, oldY, oldW, oldH);
      }

   }

   /**
    * Draws a two-frame sprite laid out side by side. buttonFrame cycles 0 to 3 and is halved, so
    * each frame shows for two calls. Nothing is drawn while imgButton is null.
    */
   private static void drawButton(Graphics g, int x, int y, int anchor) {
      if(imgButton != null) {
         int imgw = imgButton.getWidth() / 2;
         int imgh = imgButton.getHeight();
         Functions.drawPartImage(imgButton, x, y, buttonFrame / 2 * imgw, 0, imgw, imgh, anchor);
         ++buttonFrame;
         buttonFrame %= 4;
      }

   }

   private static void splitByRect(String text, int w, int h) {
      tContainer.setText(text);
      tContainer.splitByRect(w, h, usePicFont, lineSplitStr, colorSplitStr, usePalette, keepStructure);
   }

   /**
    * Shows t[0] at once with id -1 and keeps the rest; paintMultiInfo shows each next message
    * after the previous one closes. max applies to every message, so -1 makes each wait for a tap.
    * An empty array throws on t[0].
    */
   public static void setMultiInfo(String[] t, int max) {
      multiId = -1;
      InfoStrs = t;
      bMulti = true;
      InfoStrsCount = 0;
      MultiMax = max;
      setInfo(t[InfoStrsCount], max);
      ++InfoStrsCount;
   }

   /**
    * Same queue, but the id is stored so that iInfo.endMultiInfo runs after the last message has
    * closed.
    */
   public static void setMultiInfo(int _id, String[] t, int max) {
      multiId = _id;
      InfoStrs = t;
      bMulti = true;
      InfoStrsCount = 0;
      MultiMax = max;
      setInfo(t[InfoStrsCount], max);
      ++InfoStrsCount;
   }

   /**
    * Runs only on frames with no box up. It shows the next queued message; after the last one it
    * empties the queue, so isShown() turns false, and a tagged sequence is reported as finished.
    * Each message opens with id -1, so no per-message callbacks fire.
    */
   private static void paintMultiInfo() {
      if(bMulti) {
         if(InfoStrsCount < InfoStrs.length) {
            setInfo(InfoStrs[InfoStrsCount], MultiMax);
            ++InfoStrsCount;
         } else {
            InfoStrs = null;
            InfoStrsCount = 0;
            bMulti = false;
            if(multiId != -1) {
               iInfo.endMultiInfo();
               Debug.print("endMultiInfo");
            }
         }
      }

   }
}

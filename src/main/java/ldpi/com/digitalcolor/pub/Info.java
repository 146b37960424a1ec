/*
 * Shows one modal pop-up box at a time, centred on a 320x240 screen, in one of five kinds: plain
 * message, yes/no confirmation, option list, number picker, or message with an image. A setInfo or
 * setInfoWithImage overload fills the shared static state and splits the text into tContainer.
 * paint must then be called every frame: it grows the box, draws it, reads GCanvas key and touch
 * state, and shrinks the box again after clearInfo. Boxes without an ID are polled through
 * isKeyYes, isKeyNo, getSelOption or getCurNum once isShown() turns false, followed by clearKey;
 * boxes with an ID report through the IInfo passed to Init, which must run first.
 */
package ldpi.com.digitalcolor.pub;

import MS.TJ.golderIII.OAS.R;

import ldpi.com.digitalcolor.functions.Functions;
import ldpi.com.digitalcolor.hact.util.Tools;
import ldpi.com.digitalcolor.text.ScrollBar;
import ldpi.com.digitalcolor.text.TextContainer;
import ldpi.com.digitalcolor.text.TextPainter;
import ldpi.com.digitalcolor.text.TextUtil;
import ldpi.st.ConfigText;

public class Info {
	public static final byte TYPE_INFO = 0;
	public static final byte TYPE_CONFIRM = 1;
	public static final byte TYPE_OPTION = 2;
	public static final byte TYPE_CHOOSE_NUMBER = 3; // 输入数字类
	public static final byte TYPE_INFO_WITH_IMAGE = 4; // 包含图像的信息框

	private static final int COLOR_NORMAL = 0x4f80;

	public static final int[] STEP = {0, 1, 2, 1};

	/**
	 * Receives keyOK, keyBack and endMultiInfo only for boxes or chains opened with an ID other
	 * than -1, so Init must have set it before such a box closes.
	 */
	private static IInfo iInfo;

	/**
	 * Sets the callback target and the default look: system font, line margin 1, the colour split
	 * marker from ConfigText with the two-character sequence backslash-n as line separator, white
	 * text and captions, blue options with a red selected one, a non-forced 320x240 maximum, and
	 * no scroll bar or button image.
	 */
	public static void Init(IInfo iI)
	{

		iInfo = iI;
		Image imgBox = null;
		Image imgButton = null;

		try {
			// If loading fails, imgBox stays null and the exception is dropped so Init still
			// finishes.
			imgBox = Image.createImage( "/box.png"  ); //中文提示框背景
		} catch (Exception e) {}

		setUsePicFont( false  );
		setLineMargin( 1 );
		setSplitSign( ConfigText.DEFAULT_COLOR_SEPAR , "\\n", false, true );

		setColor(
				0xffffff,
				0xffffff,
				0x0000ff,
				0xff0000
				);
 		// The 400 width is clamped to 320 by setTextBoxMaxWH.
 		setTextBoxMaxWH( 400, 240, false);
		// Only the colour, alpha and border sizes are kept; paint draws the frame from
		// Tools.getImage(54, 5) rather than from imgBox.
		setTextBoxStyle(imgBox, 0x607d, 95, 15, 15);
		setScrollBar( null );
		setBottonImage(imgButton);
 	}

	/**
	 * Usage sketch meant to run once per frame: while no box is open, it first acts on the answer
	 * to the box it opened last, remembered in key, then opens a new box according to this frame's
	 * key.
	 */
	public static void Example() //示例，编码时参考，真正使用时请删除此函数
	{
		String[] str = {"000", "111", "222"};

		if ( ! isShown() )
		{
			if ( isKeyYes() )
			{
				clearKey();
				// key 50 came from the quit confirmation, 60 from the option list and 59 from the
				// number picker; each result is shown as a message that closes itself after 15
				// paints.
				if ( key == 50 )
				{
					GCanvas.Quit();
				}
				else if ( key == 60 )
				{
					setInfo( "你选择了：" + str[ getSelOption() ], 15 );
				}
				else if ( key == 59 )
				{
					setInfo( "数量：" + getCurNum(), 15 );
				}
			}

			switch (GCanvas.iKeyPress)
			{
			case 50:
				key = 50;
				setInfo( "是否退出游戏？", "是", "否" );
				break;
			case 57:
				key = 57;
				setMultiInfo(str, 20);
				break;
			case 59:
				key = 59;
				setInfo( "数量", 0, 100 );
				break;
			case 60:
				key = 60;
				setInfo( "以下选项：", str );
				break;
			case 61:
				key = 61;
				// A count of -1 keeps the message up until a key or touch closes it.
				setInfo( "提示信息。按5返回", -1 );
				break;
			}
		}
	}

	/**
	 * Same boxes as Example but opened with IDs, so answers arrive through the IInfo callbacks in
	 * paint; isKeyYes returns false while id is not -1.
	 */
	public static void ExampleUseID() //示例，编码时参考，真正使用时请删除此函数
	{
		String[] str = {"000", "111", "222"};

		if ( ! isShown() )
		{
			switch (GCanvas.iKeyPress)
			{
			case 50:
				setInfo( 0, "是否返回主菜单？", "是", "否" );
				break;
			case 57:
				setMultiInfo(3, str, 20);
				break;
			case 59:
				setInfo( 2 , "数量", 0, 100 );
				break;
			case 60:
				setInfo( 1, "以下选项：", str );
				break;
			case 61:
				setInfo( "提示信息。按5返回", -1 );
				break;
			}
		}
	}

	/**
	 * Remembers which box Example opened so its answer can be routed after the box closes.
	 */
	private static int key;

	//用于多种信息输出时使用
	private static int id = -1;
	/**
	 * Both IDs use -1 for none; a box whose id is not -1 reports its answer through iInfo when it
	 * finishes closing, and a chain whose multiId is not -1 calls endMultiInfo after its last
	 * message.
	 */
	private static int multiId = -1;

/**
 * 获得当前信息栏的ID
 */
	public static int getID()
	{
		return id;
	}

	public static int getMultiID()
	{
		return multiId;
	}


	private static boolean usePicFont = false;
	private static int lineMargin;
	private static String colorSplitStr;
	private static String lineSplitStr;
	private static boolean usePalette;
	private static boolean keepStructure;

	private static int colorConfirm;
	private static int colorOption;
	private static int colorSelOption;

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

	public static void setColor(int _colorNormal, int _colorConfirm, int _colorOption, int _colorSelOption) {
		tContainer.setColor(_colorNormal);
		colorConfirm = _colorConfirm;
		colorOption = _colorOption;
		colorSelOption = _colorSelOption;
	}

	public static void setColor(int color) {
		tContainer.setColor(color);
	}

	private static ScrollBar bar;
	private static final int StrollBarW = 0;

	public static void setScrollBar(ScrollBar _bar) {
		bar = _bar;
	}

	private static int maxW = 320;
	private static int maxH = 240;
	private static boolean isForced = false;

/**
 * 设置用户定义的信息框宽度和高度
 * @param _maxW	用户定义信息框最大宽度
 * @param _maxH 用户定义信息框最大高度
 * @param _isForced true:强制要求以用户定义的宽度和高度进行绘制 false:信息内容较少时可缩小高度
 */
	public static void setTextBoxMaxWH(int _maxW, int _maxH, boolean _isForced) {
		// Both limits are clamped to the 320x240 screen, e.g. a width of 400 becomes 320; smaller
		// values are kept as given.
		maxW = Math.min(320, _maxW);
		maxH = Math.min(240, _maxH);
		isForced = _isForced;
	}

	private static Image imageInTip; //插入到tip中的图像

	private static int colorTextBox; //背景颜色
	private static int alpha;			//图像透明度
	private static int borderW = 7;
	private static int borderH = 7;

	public static void setTextBoxStyle(Image _img, int _colorTextBox, int _alpha, int _borderW, int _borderH) {
		colorTextBox = _colorTextBox;
		alpha = _alpha;
		borderW = _borderW;
		borderH = _borderH;
	}

	private static Image imgButton; //按钮图层

	public static void setBottonImage(Image img) {
		imgButton = img;
	}

	private static TextPainter tPainter = new TextPainter();
	private static TextContainer tContainer = new TextContainer();

	private static int index;	//序号

	private static boolean isShown;
	private static byte type; //界面类型

	/**
	 * Also true between two messages of a setMultiInfo chain, the frame gap where isShown is false
	 * until paint opens the next message.
	 */
	public static boolean isShown() { //是否在显示中
		return isShown || bMulti;
	}

	private static int count; //计数
	/**
	 * A countMax of -1 keeps a plain or image message until key or touch; any other value closes
	 * it after that many paints of the fully open box, e.g. 15 closes on the 15th.
	 */
	private static int countMax; //自动关闭所用的计数上限

	//确认界面按钮文字
	private static String strYes;
	private static String strNo;

	//界面选项相关
	private static String[] strOption;
	private static int iSel;

	//界面数字输入相关
	private static int minNum;
	private static int maxNum;
	private static int curNum;
	private static boolean hasTitle;	//是否有标题
	private static int keyDelay;

	private static int arrowCount;

	/**
	 * opening and closing drive the grow and shrink animation in paint; isBoxOK is true only while
	 * the box is fully open, and only then are content, buttons and keys handled.
	 */
	private static boolean opening;			//正在打开中
	private static boolean closing;			//正在关闭中
	private static boolean isBoxOK;			//对话框是否已打开

	//提示框大小
	private static int w;
	private static int h;
	private static int contentH;

	public static int getSelOption() {
		return iSel;
	}

	public static boolean isKeyYes() //是否选择了“是”
	{
		// Always false for a box with an ID, whose answer goes to iInfo instead.
		return id!=-1? false : keyYes;
	}
	private static boolean keyYes;

	public static boolean isKeyNo() //是否选择了“否”
	{
		return keyNo;
	}
	private static boolean keyNo;

/**
 * 当检测到选择信息后要调用此函数，否则重复检测到选择
 */
	public static void clearKey() {
		keyYes = false;
		keyNo = false;
	}

	private static int offsetX;
	private static int offsetY;

	/**
	 * Advances and draws the current box by one frame. When no box is shown it only lets a pending
	 * setMultiInfo chain open its next message. Keys and touches are read on the same frame they
	 * are drawn, so an answer sets keyYes or keyNo and calls clearInfo, and the following frames
	 * shrink the box.
	 */
	public static void paint(Graphics g)
	{
		if (!isShown)
		{
			paintMultiInfo();
			return;
		}

		int _maxW = maxW;
		int _maxH = maxH;

		// Unless the size is forced, short content shrinks the box to content plus both borders,
		// e.g. contentH 60 with borderH 15 gives 90 instead of 240.
		if(!isForced && _maxH > contentH+borderH*2) { //根据信息内容长度变换信息框高度
			_maxH = contentH + borderH * 2;
		}

		//弹出窗口过程
		if (opening)
		{
			// Width and height each grow by a fifth of their target per frame and are clamped;
			// with _maxH 240 and h from 0, h runs 48, 96, 144, 192, 240, then 288 is clamped and
			// the box counts as open on the sixth frame.
			isBoxOK = false;
			w += _maxW/5;
			if (w > _maxW)
				w = _maxW;
			h += _maxH/5;
			if (h > _maxH)
			{
				h = _maxH;
				isBoxOK = true; //对话框已打开
				opening = false;
			}
		}
		else if (closing)
		{
			isBoxOK = false;
			w -= _maxW/5;
			if (w < 0)
				w = 0;
			h -= _maxH/5;
			// Shrinks by the same steps; only when h would drop below zero is the box hidden and,
			// for a box with an ID, the stored answer sent as keyOK or keyBack and cleared.
			if (h < 0)
			{
				h = 0;
				closing = false;
				isShown = false;
				if(id != -1) {
					if(keyYes) { //返回是
						clearKey();
						iInfo.keyOK();
					}else if(keyNo) { //返回否
						clearKey();
						iInfo.keyBack();
					}
				}
				GCanvas.ClearBtn();
			}
		}

		// Centres the box on the 320x240 screen, shifted by the offsets given to setInfo.
		int tipX = (320 - w) / 2 + offsetX;
		int tipY = (240 - h) / 2 + offsetY;

		//弹出窗口背景
		drawTipBox(g, Tools.getImage(54, 5), colorTextBox, alpha, tipX, tipY, w, h);
		if (isBoxOK) {

			int txtY = tipY + borderH;

			// True only when a forced size leaves room beyond the content; the text block is then
			// centred vertically instead of starting below the top border.
			if(_maxH > contentH+borderH*2) {
				txtY = (240-contentH)/2;
			}

			switch (type)
			{
			case TYPE_INFO:
				tPainter.drawText(tContainer, 160, txtY, Graphics.HCENTER|Graphics.TOP, usePicFont, lineMargin, true, true, 2, bar);
			 	// Without a count, a button over the box (55) and a full-screen one (-5) are
			 	// registered each frame, and codes 55, -5, -6 or -7 all close the message as a
			 	// yes.
			 	if (countMax == -1) {

			 		GCanvas.AddBtnAndRemoveOld(55, tipX, tipY, w, h);
			 		GCanvas.AddBtnAndRemoveOld(-5, 0, 0, 320, 320);

			 		if(GCanvas.iKeyPress == 55 || GCanvas.iKeyPress == -5 ||
			 		   GCanvas.iKeyPress == -6 || GCanvas.iKeyPress == -7) {
			 			Sound.playShortSound(R.raw.effect_press);
			 			keyYes = true;
			 			clearInfo();
			 			GCanvas.ClearBtn();
			 		}
			 	} else {
					count++;
					if (count >= countMax)
						clearInfo();
			 	}
				break;
			case TYPE_CONFIRM:
				// Text starts 20 lower; the yes and no captions sit bottom-left and bottom-right
				// inside the border, and the left and right halves of the box are their touch
				// buttons.
				tPainter.drawText(tContainer, 160, txtY + 20, Graphics.HCENTER|Graphics.TOP, usePicFont, lineMargin, true, true, 2, bar);
				g.setColor(colorConfirm);


				int x1 = tipX + borderW;
				int x2 = tipX + _maxW - borderW;

				TextUtil.drawString(strYes, x1, tipY + _maxH - borderH - 1, Graphics.LEFT | Graphics.BOTTOM);
				TextUtil.drawString(strNo, x2, tipY + _maxH - borderH - 1, Graphics.RIGHT | Graphics.BOTTOM);

				GCanvas.AddBtnAndRemoveOld(-6, tipX, tipY, w/2-1, h);
				GCanvas.AddBtnAndRemoveOld(-7, w/2+tipX+1, tipY, w/2-1, h);

				switch(GCanvas.iKeyPress) {
				// Either answer sets iSel to -1, so getSelOption returns -1 after a confirmation.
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
			{
				int y = txtY;
				if(hasTitle) {
					// A one-line title is centred and a longer one left-aligned inside the border;
					// options start 5 below the title.
					tPainter.drawText(tContainer, tContainer.getLines()==1?160:(tipX+borderW), y, tContainer.getLines()==1?Graphics.HCENTER | Graphics.TOP:Graphics.LEFT | Graphics.TOP, usePicFont, lineMargin, true, true, 2, bar);
					y += tContainer.getLines() * TextUtil.lineHeight(usePicFont, lineMargin) + 5;
				}

				for (int i=0; i<strOption.length; ++i)
				{
					g.setColor( i==iSel ? colorSelOption : colorOption);
					TextUtil.drawString( strOption[i], 160, y+0, Graphics.HCENTER|Graphics.TOP);
					// Each option gets touch code 1000 plus its index, with a hit area one line
					// high and 10 wider than its text on each side.
					GCanvas.AddBtnAndRemoveOld(1000 + i, 160 - GCanvas.font.stringWidth(strOption[i]) / 2 - 10,
							(TextUtil.lineHeight(usePicFont, lineMargin) - 13) / 2 + y,
							GCanvas.font.stringWidth(strOption[i]) + 20,
							TextUtil.lineHeight(usePicFont, lineMargin));
					y += TextUtil.lineHeight(usePicFont, lineMargin);
				}

				// The first tap on an option only selects it; tapping the option already selected
				// confirms it.
				if(GCanvas.iKeyPress >= 1000 && GCanvas.iKeyPress < (1000+strOption.length)) //触屏选择
				{
					if(iSel != GCanvas.iKeyPress - 1000) {
						iSel = GCanvas.iKeyPress - 1000;
					}else {
						keyYes = true;
						clearInfo(); //直接点击选择项时确认
					}
				}

				switch (GCanvas.iKeyPress)
				{
				case -7:
					keyNo = true;
					clearInfo();
					break;
				case 55:
				case -5:
					keyYes = true;
					clearInfo();
					break;
				// Up and down wrap: with three options, up from 0 goes to 2 and down from 2 goes
				// to 0.
				case 52:
				case -1:
					iSel--;
					if (iSel < 0)
						iSel = strOption.length-1;
					break;
				case 58:
				case -2:
					iSel++;
					if (iSel > strOption.length-1)
						iSel = 0;
					break;
				}
			}
				break;
			case TYPE_CHOOSE_NUMBER:
			{
				int y = txtY;
				if(hasTitle) {
					tPainter.drawText(tContainer, tContainer.getLines()==1?160:(tipX+borderW), y, tContainer.getLines()==1?Graphics.HCENTER | Graphics.TOP:Graphics.LEFT | Graphics.TOP, usePicFont, lineMargin, true, true, 2, bar);
					y += tContainer.getLines() * TextUtil.lineHeight(usePicFont, lineMargin) + 5;
				}

				g.setColor( 0xff00ff );

				TextUtil.drawString( ""+curNum, 160, y+0, Graphics.HCENTER|Graphics.TOP);
				int numImageH = TextUtil.lineHeight(usePicFont, lineMargin);
				// The left half of the number row steps down (54) and the right half up (56); each
				// half is registered only while a step that way is still possible.
				if(curNum>minNum)
					GCanvas.AddBtnAndRemoveOld(54, 160-w/2, y, w/2-1, numImageH);
				if(curNum<maxNum)
					GCanvas.AddBtnAndRemoveOld(56, 160+1, y, w/2-1, numImageH);

				arrowCount = (arrowCount+1) % 4;

				g.setColor( colorConfirm );


				// x1 and x2 are the locals declared in the confirmation case, reassigned here for
				// the confirm and back captions.
				x1 = tipX + borderW;
				x2 = tipX + _maxW - borderW;

				TextUtil.drawString("确认", x1, tipY + _maxH - borderH - 1 + 0, Graphics.LEFT | Graphics.BOTTOM);
				TextUtil.drawString("返回", x2, tipY + _maxH - borderH - 1 + 0, Graphics.RIGHT | Graphics.BOTTOM);

				GCanvas.AddBtnAndRemoveOld(-5, x1, tipY + _maxH - borderH - 1 + 0-TextUtil.lineHeight(usePicFont, lineMargin), TextUtil.lineHeight(usePicFont, lineMargin)*2, TextUtil.lineHeight(usePicFont, lineMargin));
				GCanvas.AddBtnAndRemoveOld(-7, x2-TextUtil.lineHeight(usePicFont, lineMargin)*2, tipY + _maxH - borderH - 1 + 0-TextUtil.lineHeight(usePicFont, lineMargin), TextUtil.lineHeight(usePicFont, lineMargin)*2, TextUtil.lineHeight(usePicFont, lineMargin));

				if(GCanvas.iKeyUp!=0x0fffffff)
					keyDelay = 0;

				// Once GCanvas.iKeyRepeat exceeds 5 the held key is used, so holding a direction
				// steps the number every frame; before that only fresh presses count.
				int key = (GCanvas.iKeyRepeat>5) ? GCanvas.iKeyDown : GCanvas.iKeyPress;

				switch (key)
				{
				// Back closes without setting keyNo, so neither isKeyNo nor keyBack reports it;
				// confirm sets keyYes. Steps stop at minNum and maxNum.
				case -7:
					clearInfo();
					break;
				case 55:
				case -5:
				case -6:
					keyYes = true;
					clearInfo();
					break;
				case -4:
				case 56:
					if(curNum<maxNum)
						curNum++;
					break;
				case -3:
				case 54:
					if(curNum>minNum)
						curNum--;
					break;
				}
			}
				break;
			case TYPE_INFO_WITH_IMAGE:
				tPainter.drawTextWithImage(tContainer, imageInTip, 160, txtY, Graphics.HCENTER | Graphics.TOP, usePicFont, lineMargin, true, true, 0, bar);
				// Closes exactly like a plain message; only the text drawing differs by including
				// imageInTip.
				if (countMax == -1) {

			 		GCanvas.AddBtnAndRemoveOld(55, tipX, tipY, w, h);
			 		GCanvas.AddBtnAndRemoveOld(-5, 0, 0, 320, 320);

			 		if(GCanvas.iKeyPress == 55 || GCanvas.iKeyPress == -5 ||
			 		   GCanvas.iKeyPress == -6 || GCanvas.iKeyPress == -7) {
			 			Sound.playShortSound(R.raw.effect_press);
			 			keyYes = true;
			 			clearInfo();
			 			GCanvas.ClearBtn();
			 		}
			 	} else {
					count++;
					if (count >= countMax)
						clearInfo();
			 	}
				break;
			}
		}
	}

	/**
	 * Plain message without ID or offset; max is the auto-close count, or -1 to wait for a key.
	 */
	public static void setInfo(String str, int max) {
		setInfo(-1, str, max, 0, 0);
	}

	public static void setInfo(int _id, String str, int max, int offX, int offY)
	{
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
//提示框大小，根据字体尺寸或信息长度进行运算
		splitByRect(
				str,
				maxW-borderW*2 + (usePicFont==false?-StrollBarW:0) ,
				(int)((maxH-borderH*2)/TextUtil.lineHeight(usePicFont, lineMargin))*TextUtil.lineHeight(usePicFont, lineMargin)
				);
		// The split above allows the box width less both borders and the box height less both
		// borders rounded down to whole lines, e.g. (240-30)/16 is 13 lines, giving 208; contentH
		// is then lines times line height.
		contentH = tContainer.getLines() * TextUtil.lineHeight(usePicFont, lineMargin);
		GCanvas.ClearBtn();
	}

	public static void setInfoWithImage(int _id, Image image, String str, int max, int offX, int offY) {
		// A null image falls back to a plain message, so imageInTip below always has a height to
		// read.
		if(image == null) {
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

		splitByRect(
				str,
				maxW-borderW*2 + (usePicFont==false?-StrollBarW:0) ,
				(int)((maxH-borderH*2)/TextUtil.lineHeight(usePicFont, lineMargin))*TextUtil.lineHeight(usePicFont, lineMargin)
				);
		contentH = tContainer.getLines() * TextUtil.lineHeight(usePicFont, lineMargin);
		// Adds the image height less one line height at margin 0, e.g. a 40-high image with
		// 16-high lines adds 24.
		contentH += imageInTip.getHeight()-TextUtil.lineHeight(usePicFont, 0);
		GCanvas.ClearBtn();
	}

	public static void setInfo(String str, String yes, String no)
	{
		setInfo(-1, str, yes, no);
	}

	public static void setInfo(int _id, String str, String yes, String no) {
		setInfo(_id, str, yes, no, 0, 0);
	}

	public static void setInfo(int _id, String str, String yes, String no, int offX, int offY)
	{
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

		splitByRect(
				str,
				maxW-borderW*2 + (usePicFont==false?-StrollBarW:0),
				(int)((maxH-borderH*2)/TextUtil.lineHeight(usePicFont, lineMargin))*TextUtil.lineHeight(usePicFont, lineMargin)
				);

		// Two extra line heights reserve room for the caption row beneath the text.
		contentH = tContainer.getLines() * TextUtil.lineHeight(usePicFont, lineMargin)+TextUtil.lineHeight(usePicFont, lineMargin)*2;

		GCanvas.ClearBtn();

	}

	public static void setInfo(
			String str,		//带选项的信息
			String[] option //选项字符数组
			)
	{
		setInfo(-1, str, option);
	}

	public static void setInfo(
			int _id,
			String str,		//带选项的信息
			String[] option //选项字符数组
			)
	{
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

		// A null or empty title skips splitting, so tContainer keeps its old text, but hasTitle
		// stays false and paint does not draw it.
		if(str != null && ! str.equals("")) {
			hasTitle = true;
			splitByRect(
					str,
					maxW-borderW*2 + (usePicFont==false?-StrollBarW:0) ,
					(int)((maxH-borderH*2)/TextUtil.lineHeight(usePicFont, lineMargin))*TextUtil.lineHeight(usePicFont, lineMargin)
					);
			contentH = tContainer.getLines() * TextUtil.lineHeight(usePicFont, lineMargin)+5;
		}
		strOption = option;
		// option must not be null; each option adds one line to the height, after the title lines
		// and gap of 5 when a title exists.
		contentH += option.length * TextUtil.lineHeight(usePicFont, lineMargin);

		GCanvas.ClearBtn();
	}

	public static void setInfo(String str, int min, int max) {
		setInfo(-1, str, min, max);
	}

	/**
	 * Number picker whose value starts at min; steps keep it within min and max as long as min
	 * does not exceed max.
	 */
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

		if(str != null && ! str.equals("")) {
			hasTitle = true;
			splitByRect(
					str,
					maxW-borderW*2 + (usePicFont==false?-StrollBarW:0),
					(int)((maxH-borderH*2)/TextUtil.lineHeight(usePicFont, lineMargin))*TextUtil.lineHeight(usePicFont, lineMargin)
					);
			contentH = tContainer.getLines() * TextUtil.lineHeight(usePicFont, lineMargin)+5;
		}

		// Reserves one line for the number, a gap of 5, and two lines for the caption row.
		contentH += 1 * TextUtil.lineHeight(usePicFont, lineMargin) + 5+TextUtil.lineHeight(usePicFont, lineMargin)*2;

		minNum = min;
		maxNum = max;
		curNum = minNum;

		GCanvas.ClearBtn();
	}

	public static int getCurNum() {
		return curNum;
	}

	/**
	 * Starts the closing animation; the box stays shown until paint finishes shrinking it. Turning
	 * usePicFont off here means setUsePicFont(true) lasts only until the next close.
	 */
	public static void clearInfo() //被外部调用，清理该类的标志性参数
	{
		index--;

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
	 * Draws a framed box. Without an image it is a white rectangle with a blue outline; otherwise
	 * the alpha-processed image is read as two square tiles side by side, the left one used for
	 * corners and the right one for edges, each half the image width.
	 */
	public static void drawTipBox(Graphics g, Image img, int color, int alpha, int x, int y, int w, int h) {
		if(img == null) {
			g.setColor(0xffffff);
			g.fillRect(x, y, w-1, h-1);
			g.setColor(0x0000ff);
			g.drawRect(x, y, w-1, h-1);
		}else {
			img = Functions.getAlphaImage(img, alpha);
			int width = img.getWidth()/2;
			// A box narrower or shorter than two tiles cannot hold two corners plus edges, so the
			// mini variant draws it, with no interior fill.
			if(w < width*2 || h < width*2) {
				drawTipBoxMini(g, img, x, y, w, h);
				return;
			}

			// Alpha 100 is drawn as a solid fill, any other value through Functions.fillRect with
			// that alpha.
			if(alpha == 100) {
				g.setColor(color);
				g.fillRect(x+width, y+width, w-width*2, h-width*2);
			}else {
				Functions.fillRect(x+width, y+width, w-width*2, h-width*2, color, alpha);
			}
			// Tiles needed along each edge, rounded up: an interior of 68 with 16-wide tiles needs
			// 5.
			int row = (h-width*2)/width + (((h-width*2)%width>0) ? 1 : 0);
			int col = (w-width*2)/width + (((w-width*2)%width>0) ? 1 : 0);

			if(row < 0)
				row = 0;
			if(col < 0)
				col = 0;

			// Centres the tile run on the box so any overhang is split between both ends; with w
			// 100 and 5 tiles of 16, bgX is x plus 10. The clips below cut the overhang at the
			// corners.
			int bgX = x+((w-col*width)>>1);
			int bgY = y+((h-row*width)>>1);

			int oldX = g.getClipX();
			int oldY = g.getClipY();
			int oldW = g.getClipWidth();
			int oldH = g.getClipHeight();

			// Each strip is clipped to the span between the corners, and the old clip is restored
			// afterwards so later drawing is not cut.
			g.clipRect(x+width, y, w-width*2, h);
			for(int i=0; i<col; i++) {
				Functions.drawPartImage(img, bgX+i*width, y, width, 0, width, width, Graphics.TOP | Graphics.LEFT);
				Functions.drawPartImage(img, bgX+i*width, y+h-width, width, 0, width, width, 0, 3);
			}
			g.setClip(oldX, oldY, oldW, oldH);

			g.clipRect(x, y+width, w, h-width*2);
			for(int i=0; i<row; i++) {
				Functions.drawPartImage(img, x, bgY+i*width, width, 0, width, width, 0, 6);
				Functions.drawPartImage(img, x+w-width, bgY+i*width, width, 0, width, width, 0, 7);
			}
			g.setClip(oldX, oldY, oldW, oldH);

			// The same corner tile serves all four corners, differing only in the last argument
			// passed.
			Functions.drawPartImage(img, x, y, 0, 0, width, width, Graphics.TOP | Graphics.LEFT);
			Functions.drawPartImage(img, x+w-width, y, 0, 0, width, width, 0, 2);
			Functions.drawPartImage(img, x+w-width, y+h-width, 0, 0, width, width, 0, 3);
			Functions.drawPartImage(img, x, y+h-width, 0, 0, width, width, 0, 1);
		}
	}

	/**
	 * Frames a box under two tiles wide or high by clipping each piece to its half of the box, so
	 * opposite pieces meet in the middle instead of overlapping.
	 */
	private static void drawTipBoxMini(Graphics g, Image img, int x, int y, int w, int h) {
		int width = img.getWidth()/2;
		int row = (h-width*2)/width + (((h-width*2)%width>0) ? 1 : 0);
		int col = (w-width*2)/width + (((w-width*2)%width>0) ? 1 : 0);

		if(row < 0)
			row = 0;
		if(col < 0)
			col = 0;

		int bgX = x+((w-col*width)>>1);
		int bgY = y+((h-row*width)>>1);

		int oldX = g.getClipX();
		int oldY = g.getClipY();
		int oldW = g.getClipWidth();
		int oldH = g.getClipHeight();

		// Wide but short: the top and bottom rows each get the upper or lower half of the height.
		if(col > 0) { //若一半的尺寸大于width*2,表示可以调用原来的left,right,top,buttom框图

			// Half the height rounded up, e.g. h 21 gives 11, so an odd middle row is still
			// covered.
			int clipH = (h>>1)+((h%2 > 0) ? 1 : 0);
			g.clipRect(x+width, y, w-width*2, clipH);
			for(int i=0; i<col; i++) {
				Functions.drawPartImage(img, bgX+i*width, y, width, 0, width, width, Graphics.TOP | Graphics.LEFT);
			}
			g.setClip(oldX, oldY, oldW, oldH);

			g.clipRect(x+width, y+h-clipH, w-width*2, clipH);
			for(int i=0; i<col; i++) {
				Functions.drawPartImage(img, bgX+i*width, y+h, width, 0, width, width, Graphics.BOTTOM | Graphics.LEFT, 3);
			}
			g.setClip(oldX, oldY, oldW, oldH);

			g.clipRect(x, y, w, clipH);
			Functions.drawPartImage(img, x, y, 0, 0, width, width, Graphics.TOP | Graphics.LEFT);
			Functions.drawPartImage(img, x+w, y, 0, 0, width, width, Graphics.TOP | Graphics.RIGHT, 2);
			g.setClip(oldX, oldY, oldW, oldH);

			g.clipRect(x, y+h-clipH, w, clipH);
			Functions.drawPartImage(img, x, y+h, 0, 0, width, width, Graphics.BOTTOM | Graphics.LEFT, 1);
			Functions.drawPartImage(img, x+w, y+h, 0, 0, width, width, Graphics.BOTTOM | Graphics.RIGHT, 3);
			g.setClip(oldX, oldY, oldW, oldH);

		}else if(row > 0) { //若一半的尺寸只能容下一层width,就需要利用左右角图

			// Tall but narrow: the left and right columns each get half the width, rounded up the
			// same way.
			int clipW = (w>>1)+((w%2 > 0) ? 1 : 0);

			g.clipRect(x, y+width, clipW, h-width*2);
			for(int i=0; i<row; i++) {
				Functions.drawPartImage(img, x, bgY+i*width, width, 0, width, width, Graphics.TOP | Graphics.LEFT, 6);
			}
			g.setClip(oldX, oldY, oldW, oldH);

			g.clipRect(x+w-clipW, y+width, clipW, h-width*2);
			for(int i=0; i<row; i++) {
				Functions.drawPartImage(img, x+w, bgY+i*width, width, 0, width, width, Graphics.TOP | Graphics.RIGHT, 7);
			}
			g.setClip(oldX, oldY, oldW, oldH);

			g.clipRect(x, y, clipW, h);
			Functions.drawPartImage(img, x, y, 0, 0, width, width, Graphics.TOP | Graphics.LEFT);
			Functions.drawPartImage(img, x, y+h, 0, 0, width, width, Graphics.BOTTOM | Graphics.LEFT, 1);
			g.setClip(oldX, oldY, oldW, oldH);

			g.clipRect(x+w-clipW, y, clipW, h);
			Functions.drawPartImage(img, x+w, y, 0, 0, width, width, Graphics.TOP | Graphics.RIGHT, 2);
			Functions.drawPartImage(img, x+w, y+h, 0, 0, width, width, Graphics.BOTTOM | Graphics.RIGHT, 3);
			g.setClip(oldX, oldY, oldW, oldH);

		}else{

			// Small in both directions: each corner is clipped to its own quadrant.
			int clipW = (w>>1)+((w%2 > 0) ? 1 : 0);
			int clipH = (h>>1)+((h%2 > 0) ? 1 : 0);

			g.clipRect(x, y, clipW, clipH);
			Functions.drawPartImage(img, x, y, 0, 0, width, width, Graphics.TOP | Graphics.LEFT);
			g.setClip(oldX, oldY, oldW, oldH);

			g.clipRect(x+w-clipW, y, clipW, clipH);
			Functions.drawPartImage(img, x+w, y, 0, 0, width, width, Graphics.TOP | Graphics.RIGHT, 2);
			g.setClip(oldX, oldY, oldW, oldH);

			g.clipRect(x, y+h-clipH, clipW, clipH);
			Functions.drawPartImage(img, x, y+h, 0, 0, width, width, Graphics.BOTTOM | Graphics.LEFT, 1);
			g.setClip(oldX, oldY, oldW, oldH);

			g.clipRect(x+w-clipW, y+h-clipH, clipW, clipH);
			Functions.drawPartImage(img, x+w, y+h, 0, 0, width, width, Graphics.BOTTOM | Graphics.RIGHT, 3);
			g.setClip(oldX, oldY, oldW, oldH);

		}
	}

	private static int buttonFrame;
	/**
	 * imgButton holds two frames side by side; buttonFrame cycles 0 to 3 and buttonFrame/2 picks
	 * frame 0, 0, 1, 1, so each frame lasts two calls. Nothing is drawn without an image.
	 */
	private static void drawButton(Graphics g, int x, int y, int anchor) {
		if(imgButton != null) {
			int imgw = imgButton.getWidth()/2;
			int imgh = imgButton.getHeight();
			Functions.drawPartImage(imgButton, x, y, buttonFrame/2*imgw, 0, imgw, imgh, anchor);
			buttonFrame++;
			buttonFrame %= 4;
		}
	}

	/**
	 * Loads str into tContainer and wraps it to w by h with the current font and split markers;
	 * later getLines calls report the result.
	 */
	private static void splitByRect(String str, int w, int h) {
		tContainer.setText(str);
		tContainer.splitByRect(w, h, usePicFont, lineSplitStr, colorSplitStr, usePalette, keepStructure);
	}

//多种Info输出函数

	private static String[] InfoStrs=null;
	private static boolean bMulti=false;
	private static int InfoStrsCount=0;
	private static int MultiMax=0;
	/**
	 * Shows the strings of t one after another as plain messages without ID, each closing after
	 * max paints, or on a key when max is -1. t must hold at least one string, since t[0] is shown
	 * at once.
	 */
	public static void setMultiInfo(String[] t, int max)
	{
		multiId = -1;

		InfoStrs=t;
		bMulti=true;
		InfoStrsCount=0;
		MultiMax=max;
		setInfo(t[InfoStrsCount],max);
		InfoStrsCount++;
	}

	/**
	 * Same chain with an ID, so endMultiInfo is called after the last message.
	 */
	public static void setMultiInfo(int _multiId, String[] t, int max)
	{
		multiId = _multiId;
 		InfoStrs=t;
		bMulti=true;
		InfoStrsCount=0;
		MultiMax=max;
		setInfo(t[InfoStrsCount],max);
		InfoStrsCount++;
	}

	/**
	 * Called by paint while no box is shown: opens the next string, or after the last one ends the
	 * chain and, for a chain with an ID, calls endMultiInfo.
	 */
	private static void paintMultiInfo()
	{
		if(bMulti == true)
		{
			if(InfoStrsCount<InfoStrs.length)
			{
				setInfo(InfoStrs[InfoStrsCount],MultiMax);
				InfoStrsCount++;
			}
			else
			{
				InfoStrs=null;
				InfoStrsCount=0;
				bMulti=false;
 				if(multiId != -1) {
					iInfo.endMultiInfo();
					Debug.print("endMultiInfo");
				}
			}
		}
	}
}

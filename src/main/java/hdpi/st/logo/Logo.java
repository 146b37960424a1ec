/*
 * Plays a timed splash sequence of three PNG logos, each drawn centered on an 854 by 480 screen.
 * init loads the images and samples a background color from one of them. Each paint call then
 * advances a frame counter that picks the phase. After the last phase the images are dropped,
 * garbage collection is requested and the game is switched to mode 6.
 */
package hdpi.st.logo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import hdpi.com.digitalcolor.pub.GCanvas;
import hdpi.com.digitalcolor.pub.Graphics;
import hdpi.com.digitalcolor.pub.Image;
import hdpi.st.GSPlay;

import java.io.IOException;
import java.io.InputStream;

import main.STA;

public class Logo {

	public static final String PATH = "logores/";

	private Image imgLogo1;
	private Image imgLogo2;
	private Image imgLogo3;
	private int spBackColor;
	private int iLoading;
	private int count;

	private GSPlay gs;

	public Logo(GSPlay _gs) {
		gs = _gs;
	}

	public void init() {
		iLoading = 0;
		initQQ();

	}

	/**
	 * Opens logores/<name>.png from the asset manager and decodes it, and try-with-resources
	 * closes the stream; on IOException the trace is printed and null is returned.
	 */
	public static Image createImage(String _res) {

		try (InputStream in = STA.getAm().open(PATH + _res + ".png")) {
			Bitmap bitmap = BitmapFactory.decodeStream(in);

			return Image.createImage(bitmap);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		return null;
	}

	public void changeMode() {
		init();
	}

	public void paint(Graphics g) {
		paint_QQ(g);
	}

	private void initQQ() {

		imgLogo1 = createImage("0");
		imgLogo2 = createImage("1");
		imgLogo3 = createImage("2");

		int[] rgbData = new int[1];

		// background color is taken from the top-left pixel of the second logo
		imgLogo2.getRGB(rgbData, 0, 1, 0, 0, 1, 1);

		// Masking drops the alpha byte, so a pixel 0xFF102030 becomes 0x102030.
		spBackColor = rgbData[0] & 0x00FFFFFF;

		System.out.println("spBackColor = " + spBackColor);
	}

	private void paint_QQ(Graphics g) {

		GCanvas.g.setClip(0, 0, 854, 480);
		int step = 25;
		// Frames 0 to 24 show logo 0 on white, frames 25 to 49 show logo 1 on the sampled color,
		// and later frames show logo 2.
		if (iLoading < step) {
			GCanvas.clearScreen(0x00ffffff);
			GCanvas.g.drawImage(imgLogo1, 854 / 2, 480 / 2, 3);
			
		} else if (iLoading < 50) {
			GCanvas.g.setClip(0, 0, 854, 480);
			GCanvas.clearScreen(spBackColor);
			GCanvas.g.drawImage(imgLogo2, 854 / 2, 480 / 2, 3);
		} else {
			// reveal the third logo from left to right
			++count;
			GCanvas.clearScreen(0x00ffffff);
			// The clip starts at the left edge of the centered logo and widens by 25 pixels per
			// frame.
			GCanvas.g.setClip(854 / 2 - imgLogo3.getWidth() / 2, 0, count * 25, 480);
			GCanvas.g.drawImage(imgLogo3, 854 / 2, 480 / 2, 3);
		}
		++iLoading;
		// The check comes after the increment, so the call that raises iLoading to 76 ends the
		// sequence.
		if (iLoading > step + 50) {
			imgLogo1 = null;
			imgLogo2 = null;
			imgLogo3 = null;
			System.gc();
			gs.setMode(6);
		}
	}

	/**
	 * Shows only logo 1 on the sampled color and hands over once iLoading passes 25, which is the
	 * 26th call when counting from 0.
	 */
	private void paint_QQ_4PingShen(Graphics g) {
		
		GCanvas.g.setClip(0, 0, 854, 480);
		GCanvas.g.setClip(0, 0, 854, 480);
		GCanvas.clearScreen(spBackColor);
		GCanvas.g.drawImage(imgLogo2, 854 / 2, 480 / 2, 3);

		++iLoading;
		if (iLoading > 25) {
			imgLogo1 = null;
			imgLogo2 = null;
			imgLogo3 = null;
			System.gc();
			gs.setMode(6);
		}
	}
}

/*
 * Shows a two-stage splash sequence, then hands control to the game by switching GSPlay to mode 6.
 * init loads three PNGs from the "logores/" asset folder and takes the background colour from the
 * second one, so it must run before paint. After that, each paint call draws one frame and
 * advances the iLoading counter. The counter decides which logo is shown and when the images are
 * released.
 */
package mdpi.st.logo;

import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import main.STA;

import mdpi.com.digitalcolor.pub.GCanvas;
import mdpi.com.digitalcolor.pub.Graphics;
import mdpi.com.digitalcolor.pub.Image;
import mdpi.st.GSPlay;

public class Logo {
	private Image imgLogo1;
	private Image imgLogo2;
	private Image imgLogo3;

	private int iLoading;
	private GSPlay gs;

	public Logo(GSPlay g) {
		gs = g;
	}

	public void init() {
		iLoading = 0;
		initQQ();
	}

	public static Image createImage(String spPath) {
		try {
			// A name such as "0" resolves to "logores/0.png"; an IOException is printed and yields
			// null, and the finally block closes the stream even if decoding throws.
			InputStream is = STA.getAm().open(Logo.PATH + spPath + ".png");
			try {
				Image image = Image.createImage(BitmapFactory
						.decodeStream(is));
				return image;
			} finally {
				is.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	public void changeMode() {
		init();
	}

	public void paint(Graphics g) {
		paint_QQ(g);
	}

	private void initQQ() {
		imgLogo1 = Logo.createImage("0");
		imgLogo2 = Logo.createImage("1");
		imgLogo3 = Logo.createImage("2");
		// background colour is taken from the top-left pixel of the second logo
		int[] arrPix = new int[1];
		imgLogo2.getRGB(arrPix, 0, 1, 0, 0, 1, 1);
		// Masking drops the alpha byte, so clearScreen gets a plain 24-bit RGB value.
		spBackColor = arrPix[0] & 0x00ffffff;
		System.out.println("spBackColor = " + spBackColor);
	}

	private int spBackColor;
	private int count;

	private void paint_QQ(Graphics g) {
		int stopTime = 25;
		GCanvas.g.setClip(0, 0, 480, 320);

		// Tracing iLoading from 0: calls 0–24 show the first logo on white, and calls 25–49 show
		// the second on the sampled colour. Call 50 only bumps count, then iLoading becomes 51 and
		// the sequence ends.
		if (iLoading < stopTime) {
			GCanvas.clearScreen(0xFFFFFF);
			GCanvas.g.drawImage(imgLogo1, 240, 160, 3);
		} else if (iLoading < stopTime + 25) {
			GCanvas.g.setClip(0, 0, 480, 320);
			GCanvas.clearScreen(spBackColor);
			GCanvas.g.drawImage(imgLogo2, 240, 160, 3);
		}

		else {
			count++;
		}
		iLoading++;
		// The images are nulled before the mode change so the collector can reclaim their bitmaps.
		if (iLoading > stopTime + 25) {
			imgLogo1 = null;
			imgLogo2 = null;
			imgLogo3 = null;
			System.gc();
			gs.setMode(6);
		}
	}

	/**
	 * Shows only the second logo; starting from 0, it exits on the 26th call, when iLoading
	 * reaches 26.
	 */
	private void paint_QQ_4PingShen(Graphics g) {
		GCanvas.g.setClip(0, 0, 480, 320);
		GCanvas.g.setClip(0, 0, 480, 320);
		GCanvas.clearScreen(spBackColor);
		GCanvas.g.drawImage(imgLogo2, 240, 160, 3);
		iLoading++;
		if (iLoading > 25) {
			imgLogo1 = null;
			imgLogo2 = null;
			imgLogo3 = null;
			System.gc();
			gs.setMode(6);

		}
	}

	public static final String PATH = "logores/";
}

/*
 * Shows a two-stage startup logo and then hands control to the game. init (also reached through
 * changeMode) loads three images from the assets and samples a background colour. Each paint call
 * then draws one frame onto the shared GCanvas.g and advances iLoading. Once the counter passes
 * 50, the images are released and the owning GSPlay is switched to mode 6.
 */
package ldpi.st.logo;

import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import ldpi.com.digitalcolor.pub.GCanvas;
import ldpi.com.digitalcolor.pub.Graphics;
import ldpi.com.digitalcolor.pub.Image;
import ldpi.st.GSPlay;

import main.STA;

public class Logo {
	private ldpi.st.GSPlay gamePlay;

	private int iLoading;

	public Logo(GSPlay gsp) {
		gamePlay = gsp;
	}

	public void init() {
		iLoading = 0;
		initQQ();
	}

	public void changeMode() {
		init();
	}

	public void paint(Graphics g) {
		paint_QQ(g);
	}

	public static final String PATH = "logores/";

	public static Image createImage(String path) {
		Image image = null;
		// Returns null when the asset cannot be opened or decoded; try-with-resources closes the
		// stream either way.
		try (InputStream in = STA.getAm().open("logores/" + path + ".png")) {
			image = Image.createImage(BitmapFactory
					.decodeStream(in));
		} catch (IOException e) {
			e.printStackTrace();
		}
		return image;
	}

	// ================================================ QQ
	private Image imgLogo1;
	private Image imgLogo2;
	private Image imgLogo3;
	private int spBackColor;

	private void initQQ() {
		imgLogo1 = Logo.createImage("0");
		imgLogo2 = Logo.createImage("1");
		imgLogo3 = Logo.createImage("2");
		int[] piRGBs = new int[1];
		// The top-left pixel of the second logo, with its alpha byte masked off, becomes the fill
		// colour around that image.
		imgLogo2.getRGB(piRGBs, 0, 1, 0, 0, 1, 1);
		spBackColor = piRGBs[0] & 0xFFFFFF;
		System.out.println("spBackColor = " + spBackColor);
	}
	private int count ;
	private void paint_QQ(Graphics g) {
		GCanvas.g.setClip(0, 0, 320, 240);
		int i = 25;
		// Frames 0–24 show the first logo on white and frames 25–49 the second logo on the sampled
		// colour. The call made at 50 draws nothing, and the check below then fires with the
		// counter at 51.
		if (iLoading < i) {
			GCanvas.clearScreen(0xFFFFFF);
			GCanvas.g.drawImage(imgLogo1, 160, 120, 3);
		}else{
			if(iLoading<50){
				GCanvas.g.setClip(0, 0, 320, 240);
				GCanvas.clearScreen(spBackColor);
				GCanvas.g.drawImage(imgLogo2, 160, 120,
						3);
			}else{
				count++;
			}
		}
		iLoading++;
		if (iLoading > 50) {
			imgLogo1 = null;
			imgLogo2 = null;
			imgLogo3 = null;
			System.gc();
			gamePlay.setMode(6);
		}
	}

	private void paint_QQ_4PingShen(Graphics g) {
		GCanvas.g.setClip(0, 0, 320, 240);
		GCanvas.g.setClip(0, 0, 320, 240);
		GCanvas.clearScreen(spBackColor);
		GCanvas.g.drawImage(imgLogo2, 160, 120, 3);
		iLoading++;
		if (iLoading > 25) {
			imgLogo1 = null;
			imgLogo2 = null;
			imgLogo3 = null;
			System.gc();
			gamePlay.setMode(6);
		}
	}

}

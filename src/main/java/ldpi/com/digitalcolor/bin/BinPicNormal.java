/*
 * Holds many pictures read from one stream as raw bytes and builds Image objects from them on
 * demand, keeping built ones in a cache. load reads the offset table and all bytes once.
 * loadRawTemp picks a picture, optionally recolored by a palette setting or faded by alpha, and
 * stores it in imgImageTemp. The drawImage methods draw that stored picture, so a loadRawTemp call
 * must come before each draw. In full-cache mode each picture owns a slot; otherwise a fixed
 * number of slots is shared and the least recently used one is replaced.
 */
package ldpi.com.digitalcolor.bin;

import ldpi.com.digitalcolor.functions.Functions;
import ldpi.com.digitalcolor.functions.PalettedImage;
import ldpi.com.digitalcolor.pub.Debug;
import ldpi.com.digitalcolor.pub.GCanvas;
import ldpi.com.digitalcolor.pub.Image;
import ldpi.st.GSPlay;

import java.io.DataInputStream;

public class BinPicNormal extends Bin {
	/**
	 * Number of cache slots; in dynamic mode 0 or less means every load builds a new picture, and
	 * readRawImageData turns a negative value or full-cache mode into one slot per picture.
	 */
	protected short SizeCache = 0;
	protected boolean FullCache = false;
	protected boolean bSingle = false;  //是否只有1张图片
	protected short idCache[];  //代表各个cache块对应的索引
	/**
	 * The values are always a permutation of 0..SizeCache-1: SizeCache-1 marks the slot used last,
	 * 0 the slot replaced next.
	 */
	protected short cntCache[];  //代表各个cache块访问的频率计数器
	protected byte pltCache[];  //代表各个cache块对应的过滤参数
	protected int alphaCache[]; //代表各个cache块的透明参数
	protected Image imgCache[];
	protected byte[] rawImageData;
	/**
	 * The last entry is the total data size, so picture i spans offsetRawImage[i] to
	 * offsetRawImage[i+1].
	 */
	protected int[] offsetRawImage;
	protected BinPicNormal() {

	}
	protected void load(DataInputStream dis, int cachesize) throws Exception {
		SizeCache = (short)cachesize;
		readRawImageData(dis);
		Debug.print("Load Bin " + fileName + " OK!");
	}

	@Override
	public void dispose(boolean clearCache) {
		if (clearCache) {
			this.clearCache();
		}
		// Once this runs, no more pictures can be built; already built ones stay unless clearCache
		// was asked for.
		rawImageData = null;
		offsetRawImage = null;
	}

	protected void readRawImageData(DataInputStream dis) throws Exception {
		// The count, each offset (by seed times its index) and each data byte are stored raised by
		// this seed and lowered again here. Example: seed 3 and a stored count of 8 give 5
		// offsets, that is 4 pictures.
		randNum = dis.readUnsignedByte(); //读取随机种子
  		numResource = dis.readUnsignedShort() - randNum; //读取数据的个数
  		if (!FullCache) {
  		}
  		if (SizeCache < 0 || FullCache) { //保存该Bin所有图片数据
  			SizeCache = (short)(numResource - 1);
  		}
  		offsetRawImage = new int[numResource];
  		for (int n = 0; n < numResource; n++) {
  			offsetRawImage[n] = dis.readInt() - randNum * n;
  		}

  		int picdatasize = offsetRawImage[numResource - 1];
  		rawImageData = new byte[picdatasize];
  		dis.readFully(rawImageData);

  		//解码
  		for (int i = 0; i < rawImageData.length; i++) {
  			rawImageData[i] -= randNum;
  		}
  		initCache();
	}
	protected void initCache() {
		if (SizeCache > 0) {
  			imgCache = new Image[SizeCache];
  			if (!FullCache) {
  				idCache = new short[SizeCache];
  				cntCache = new short[SizeCache];
  				pltCache = new byte[SizeCache];
  				alphaCache = new int[SizeCache];
  			}
  			clearCache();
  		}
	}
	protected short searchCache(int index, byte pltIndex, int alpha) {
		short c;
		//寻找与 index 吻合的位置
		for (c = 0; c < SizeCache; c++) {
			if ((idCache[c] == index) && (pltCache[c] == pltIndex) &&(alphaCache[c] == alpha)) {
				return c;
			}
		}

		//如果没有，就要为缓冲index腾位置了
		short minc = 0;
		// Because ranks stay a permutation, exactly one slot has rank 0, and it is the least
		// recently used one.
		for (c = 0; c < SizeCache; c++) { //寻找第一个计数器为0的位置
			if (cntCache[c] == 0) {
				minc = c;
				break;
			}
		}

		//在minc处缓存index的图片
		imgCache[minc] = createRawTemp(index, pltIndex, alpha);
		idCache[minc] = (short)index;
		pltCache[minc] = pltIndex;
		alphaCache[minc] = alpha;
		return minc;
	}
	@Override
	public void clearCache() {
		short c;
		imgImageTemp = null;
		if (FullCache) {
			for (c = 0; c < SizeCache; c++) {
				imgCache[c] = null;
			}
		} else {
			for (c = 0; c < SizeCache; c++) {
				idCache[c] = -1;
				// Ranks start as 0..SizeCache-1, so empty slots get filled from slot 0 upward.
				cntCache[c] = c;
				pltCache[c] = -1;
				alphaCache[c] = 100;
				imgCache[c] = null;
			}
		}
	}
	@Override
	public Image loadRawTemp(int index) {
		if (FullCache) { //完全缓存模式. 这个时候只要判断借用的位置是否已经生成了相应的图片，如果没有则生成之，然后imgImageTemp指过去
			// bSingle keeps its only picture in slot 0.
			if (imgCache[bSingle ? 0 : index] == null) {
				imgCache[bSingle ? 0 : index] = createRawTemp(index, (byte)-1, 100);
			}
			imgImageTemp = imgCache[bSingle ? 0 : index];
		} else { //动态缓存模式. 这个时候调用loadRawTempImage函数
			imgImageTemp = loadRawTempImage(index, (byte)-1, 100);
		}
		return imgImageTemp;
	}
	@Override
	public Image loadRawTemp(int index, byte pltIndex) {
		return loadRawTemp(index, pltIndex, 100);
	}
	@Override
	public Image loadRawTemp(int index, byte pltIndex, int alpha) {
		// In full-cache mode pltIndex and alpha are not used and the plain picture comes back.
		return FullCache ? loadRawTemp(index) : loadRawTempImage(index, pltIndex, alpha);
	}
	protected Image loadRawTempImage(int index, byte pltIndex, int alpha) { //真正要加载某张图片，那么就到内部cache中去cache一下，有的话则从内部cache中取出，否则还要调用createRawTemp函数去构造下
		if (bSingle) {
			index = 0;
		}
		imgImageTemp = null;
		if (SizeCache <= 0) { //没有内部cache
			imgImageTemp = createRawTemp(index, pltIndex, alpha);
		} else {
			short icache = searchCache(index, pltIndex, alpha);//在缓冲区里寻找index指定的图片

			// Example with 3 slots ranked 0,1,2: using slot 0 sets it to 3, then every rank above
			// the old 0 drops by one, giving 2,0,1.
			short cnt = cntCache[icache];
			cntCache[icache] = SizeCache;

			for (short c = 0; c < SizeCache; c++) {
				if (cntCache[c] > cnt) cntCache[c]--;
			}

			imgImageTemp = imgCache[icache];
		}
		return imgImageTemp;
	}
	protected Image createRawTemp(int index, byte pltIndex, int alpha) { //真正创建某张图片
		int offset = 0;
		int datalen;
		Debug.print("fileName:" + fileName);
		Debug.print("create image:" + index);
		Image img = null;
		try {
			if (!bSingle) { //如果包含多张图片
				offset = offsetRawImage[index];
			}
			if (bSingle) {
				datalen = rawImageData.length;
			} else {
				datalen = offsetRawImage[index + 1] - offsetRawImage[index];
			}
			// A picture with no bytes gives null.
			if (datalen == 0) {
				img = null; //空图片
			} else {
				if (pltIndex < 0) {
					img = Image.createImage(rawImageData, offset, datalen);
				} else {
					try {
						byte[] tmp = new byte[datalen];
						System.arraycopy(rawImageData, offset, tmp, 0, datalen);
						// Index 100 asks for a gray picture; other values index
						// GSPlay.PalettedParams, where type 0 passes one originalColor/newColor
						// pair, type 1 the color arrays, and type 2 only newColor; any other type
						// leaves img null.
						if (pltIndex == 100) {
							img = PalettedImage.getGrayImage(tmp);
						} else {
							switch (GSPlay.PalettedParams[pltIndex].type) {
							case 0:
								img = PalettedImage.getPalettedImage(tmp,
										GSPlay.PalettedParams[pltIndex].originalColor,
										GSPlay.PalettedParams[pltIndex].newColor);
								break;
							case 1:
								img = PalettedImage.getPalettedImage(tmp,
										GSPlay.PalettedParams[pltIndex].originalColors,
										GSPlay.PalettedParams[pltIndex].newColors);
								break;
							case 2:
								img = PalettedImage.getSingleColorImage(tmp,
										GSPlay.PalettedParams[pltIndex].newColor);
								break;
							}
						}
					} catch (Exception e) {
						// If recoloring throws, the plain picture is returned instead, without
						// alpha applied.
						img = loadRawTemp(index);
						return img;
					}
				}
				if (alpha != 100) {
					img = Functions.getAlphaImage(img, alpha);
				}
			}
		} catch (Exception e) {
			Debug.print("ERR " + fileName, "createRawTemp @ " + index);
		}
		return img;
	}
	@Override
	public int getHeight(int index) {
		int offset;

		int r = 0;

		// The last offset entry is the total size, not a picture, so this index and higher give 0.
		if (index >= numResource - 1) { // 图片索引越界
			return 0;
		} else {
			offset = offsetRawImage[index];
		}
		// Reads the big-endian int at bytes 20-23, where a PNG header keeps the height, without
		// decoding the picture.
		r = rawImageData[offset + 23] & 0xFF;
		r |= (rawImageData[offset + 22] & 0xFF) << 8;
		r |= (rawImageData[offset + 21] & 0xFF) << 16;
		r |= (rawImageData[offset + 20] & 0xFF) << 24;
		return r;
	}
	@Override
	public int getWidth(int index) {
		int offset;
		int r = 0;
		if (index >= numResource - 1) { // 图片索引越界
			return 0;
		} else {
			offset = offsetRawImage[index];
		}
		// Same as getHeight, with bytes 16-19, where a PNG header keeps the width.
		r = rawImageData[offset + 19] & 0xFF;
		r |= (rawImageData[offset + 18] & 0xFF) << 8;
		r |= (rawImageData[offset + 17] & 0xFF) << 16;
		r |= (rawImageData[offset + 16] & 0xFF) << 24;
		return r;
	}
	@Override
	public void drawImage(int x, int y, int anchor) {
		// Draws whatever the last loadRawTemp left in imgImageTemp; after clearCache that is null.
		GCanvas.g.drawImage(imgImageTemp, x, y, anchor);
	}
	@Override
	public void drawImage(int x, int y, int anchor, int rf) {
		Functions.drawImage(imgImageTemp, x, y, anchor, rf);
	}
	@Override
	public DataInputStream open(int id) throws Exception {
		return null;
	}

	@Override
	public int loadBinaryData(int groupIndex) {
		return 0;
	}
	@Override
	public byte[] getBinaryArray() {
		return null;
	}
}

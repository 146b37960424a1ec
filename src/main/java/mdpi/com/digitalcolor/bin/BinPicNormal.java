/*
 * Holds a pack of encoded images read in one go from a stream, and turns single entries into Image
 * objects on request. Each image can be recoloured by a palette entry from GSPlay.PalettedParams
 * and faded by an alpha percentage. readRawImageData fills an offset table and one shared byte
 * array, then initCache sizes the image cache. loadRawTemp and its overloads pick an entry,
 * consult the cache and leave the result in imgImageTemp, which the drawImage methods then paint.
 * With FullCache each image has its own slot indexed by image number; otherwise a small cache
 * keyed by image, palette and alpha evicts by recency rank.
 */
package mdpi.com.digitalcolor.bin;

import java.io.DataInputStream;

import mdpi.com.digitalcolor.functions.Functions;
import mdpi.com.digitalcolor.functions.PalettedImage;
import mdpi.com.digitalcolor.pub.Debug;
import mdpi.com.digitalcolor.pub.GCanvas;
import mdpi.com.digitalcolor.pub.Image;
import mdpi.st.GSPlay;

public class BinPicNormal extends Bin
{

    protected BinPicNormal()
    {
        SizeCache = 0;
        FullCache = false;
        bSingle = false;
    }

    protected void load(DataInputStream dis, int cachesize)
        throws Exception
    {
        // A negative cachesize becomes one slot per image inside readRawImageData; zero disables
        // caching, so every load decodes anew.
        SizeCache = (short)cachesize;
        readRawImageData(dis);
        Debug.print("Load Bin " + fileName + " OK!");
    }

    public void dispose(boolean clearCache)
    {
        if(clearCache)
            clearCache();
        rawImageData = null;
        offsetRawImage = null;
    }

    protected void readRawImageData(DataInputStream dis)
        throws Exception
    {
        randNum = dis.readUnsignedByte();
        // The stored count and every offset are masked with randNum: offset n was stored as its
        // real value plus randNum times n. For example, randNum 3 and a count field of 8 give
        // numResource 5, and a stored offset of 106 at n 2 becomes 100.
        numResource = dis.readUnsignedShort() - randNum;
        if(!FullCache);
        // numResource - 1 is the number of images, because the final offset only marks the end of
        // the data.
        if(FullCache || SizeCache < 0)
            SizeCache = (short)(numResource - 1);
        offsetRawImage = new int[numResource];
        for(int n = 0; n < numResource; n++)
            offsetRawImage[n] = dis.readInt() - randNum * n;

        // The last offset is the total data length, so entry i spans offsetRawImage[i] up to
        // offsetRawImage[i+1].
        int picdatasize = offsetRawImage[numResource - 1];
        rawImageData = new byte[picdatasize];
        dis.readFully(rawImageData);
        // stored bytes are shifted by randNum
        for(int i = 0; i < rawImageData.length; i++)
            rawImageData[i] -= randNum;

        // Must run after SizeCache is final, because the cache arrays are sized from it.
        initCache();
    }

    /**
     * Allocates nothing when SizeCache is 0 or less, so loadRawTempImage then decodes on every
     * call. The id, palette, alpha and rank arrays exist only without FullCache.
     */
    protected void initCache()
    {
        if(SizeCache > 0)
        {
            imgCache = new Image[SizeCache];
            if(!FullCache)
            {
                idCache = new short[SizeCache];
                cntCache = new short[SizeCache];
                pltCache = new byte[SizeCache];
                alphaCache = new int[SizeCache];
            }
            clearCache();
        }
    }

    /**
     * Returns the slot holding image i with the same palette index and alpha, decoding into the
     * slot ranked 0 on a miss. It does not update ranks; loadRawTempImage does that right after.
     */
    protected short searchCache(int i, byte pltIndex, int alpha)
    {
        short c;
        for(c = 0; c < SizeCache; c++)
            if(idCache[c] == i && pltCache[c] == pltIndex && alphaCache[c] == alpha)
                return c;

        // reuse the least recently used slot
        short minc = 0;
        for(c = 0; c < SizeCache; c++)
            if(cntCache[c] == 0)
            {
                minc = c;
                break;
            }

        imgCache[minc] = createRawTemp(i, pltIndex, alpha);
        idCache[minc] = (short)i;
        pltCache[minc] = pltIndex;
        alphaCache[minc] = alpha;
        c = minc;
        return c;
    }

    /**
     * Resets idCache to -1, which matches no valid image number, and sets ranks to 0..SizeCache-1,
     * so slot 0 is filled first after clearing. It also drops imgImageTemp, so drawImage needs a
     * new load first.
     */
    public void clearCache()
    {
        imgImageTemp = null;
        if(FullCache)
        {
            for(int c = 0; c < SizeCache; c++)
                imgCache[c] = null;

            return;
        }
        for(int c = 0; c < SizeCache; c++)
        {
            idCache[c] = -1;
            cntCache[c] = (short)c;
            pltCache[c] = -1;
            alphaCache[c] = 100;
            imgCache[c] = null;
        }
    }

    public Image loadRawTemp(int i)
    {
        byte pltIndex = -1;
        int alpha = 100;
        if(FullCache)
        {
            // In full-cache mode, palette and alpha are not applied; each image is decoded plain,
            // once, and kept until clearCache.
            if(imgCache[bSingle ? 0 : i] == null){
            	int index=bSingle?0:i;
                imgCache[index] = createRawTemp(i, pltIndex, alpha);
            }
            i=bSingle ? 0 : i;
            this.imgImageTemp = imgCache[i];
            return imgImageTemp;
        } else
        {
            loadRawTempImage(i, pltIndex, alpha);
            return imgImageTemp;
        }
    }

    public Image loadRawTemp(int i, byte pltIndex)
    {
        return loadRawTemp(i, pltIndex, 100);
    }

    public Image loadRawTemp(int i, byte pltIndex, int alpha)
    {
        // With FullCache the palette index and alpha arguments are ignored.
        return FullCache ? loadRawTemp(i) : loadRawTempImage(i, pltIndex, alpha);
    }

    protected Image loadRawTempImage(int i, byte pltIndex, int alpha)
    {
        if(bSingle)
            i = 0;
        imgImageTemp = null;
        if(SizeCache > 0)
        {
            short icache = searchCache(i, pltIndex, alpha);
            short cnt = cntCache[icache];
            // Moves the used slot to the top rank and lowers every rank above its old one, so
            // ranks stay a permutation of 0..SizeCache-1. For example, with three slots ranked
            // [0,1,2], using slot 0 sets it to 3, then every rank above 0 drops by one, giving
            // [2,0,1]; slot 1 is the next to evict.
            cntCache[icache] = SizeCache;
            for(short c = 0; c < SizeCache; c++)
                if(cntCache[c] > cnt)
                    cntCache[c] = (short)(cntCache[c] - 1);

            imgImageTemp = imgCache[icache];
        } else
        {
            imgImageTemp = createRawTemp(i, pltIndex, alpha);
        }
        return imgImageTemp;
    }

    /**
     * Decodes entry i from rawImageData. An empty entry yields null, and any exception is logged
     * and returns whatever image was made so far, possibly null.
     */
    protected Image createRawTemp(int i, byte pltIndex, int alpha)
    {
    	int offset = 0;
    	 Debug.print("fileName:" + fileName);
    	 Debug.print("create image:" + i);
    	 
    	 Image img = null;
    	 
        try
        {
        	
            if(!bSingle)
                offset = offsetRawImage[i];
            // In single mode the whole array is one image starting at offset 0.
            int datalen = bSingle ? rawImageData.length : offsetRawImage[i + 1] - offsetRawImage[i];
            if(datalen==0)
            {
            img = null;
            }
            else
            {
            // A negative palette index decodes straight from the shared array; recolouring works
            // on a private copy of the slice.
            if(pltIndex < 0)
                img = Image.createImage(rawImageData, offset, datalen);
            else
				try
				{
					byte[] tmp = new byte[datalen];
					System.arraycopy(rawImageData, offset, tmp, 0, datalen);
					// Palette index 100 selects a grayscale version rather than an entry of
					// PalettedParams.
					if (pltIndex == 100)
					{
						img = PalettedImage.getGrayImage(tmp);
					} else
					{
						switch (GSPlay.PalettedParams[pltIndex].type)
						{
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
								

							// Unknown palette types leave img null.
							default:
								break;
						}
					}
					
				}
				catch (Exception e)
				{
					// If recolouring throws, the plain image is returned instead and alpha is not
					// applied; this call also replaces imgImageTemp.
					img = loadRawTemp(i);
				return img;
				}
				 
			// Alpha 100 leaves the image unchanged; any other value goes through
			// Functions.getAlphaImage.
			if(alpha != 100)
                img = Functions.getAlphaImage(img, alpha);
            return img;
            }
        }
        catch(Exception e)
        {
            Debug.print("ERR " + fileName, "createRawTemp @ " + i);
            return img;
        }
        return img;
        
    }

    // height from the PNG IHDR chunk (big-endian at byte 20)
    public int getHeight(int i)
    {
        // Indices of numResource - 1 and above return 0 without reading the data.
        int offset = i < numResource - 1 ? offsetRawImage[i] : 0;
        return i < numResource - 1 ? (rawImageData[offset + 23] & 0xff | (rawImageData[offset + 22] & 0xff) << 8 | (rawImageData[offset + 21] & 0xff) << 16 | (rawImageData[offset + 20] & 0xff) << 24) : 0;
    }

    // width from the PNG IHDR chunk (big-endian at byte 16)
    public int getWidth(int i)
    {
        int offset = i < numResource - 1 ? offsetRawImage[i] : 0;
        return i < numResource - 1 ? (rawImageData[offset + 19] & 0xff | (rawImageData[offset + 18] & 0xff) << 8 | (rawImageData[offset + 17] & 0xff) << 16 | (rawImageData[offset + 16] & 0xff) << 24) : 0;
    }

    /**
     * Paints whatever the last loadRawTemp call left in imgImageTemp, so a load must come first.
     */
    public void drawImage(int x, int y, int anchor)
    {
        GCanvas.g.drawImage(imgImageTemp, x, y, anchor);
    }

    public void drawImage(int x, int y, int anchor, int rf)
    {
        Functions.drawImage(imgImageTemp, x, y, anchor, rf);
    }

    /**
     * This class keeps no raw binary stream, and these three methods return null or 0.
     */
    public DataInputStream open(int id)
        throws Exception
    {
        return null;
    }

    public int loadBinaryData(int i)
    {
        return 0;
    }

    public byte[] getBinaryArray()
    {
        return null;
    }

    /**
     * Start offset of each entry inside rawImageData, with the end offset as the last element.
     */
    protected int offsetRawImage[];
    protected byte rawImageData[];
    /**
     * Number of cache slots; 0 or less means no cache.
     */
    protected short SizeCache;
    protected boolean FullCache;
    /**
     * When set, every image number maps to entry 0, which spans the whole data array.
     */
    protected boolean bSingle;
    protected Image imgCache[];
    protected short idCache[];
    /**
     * Recency rank per slot; the highest is the most recently used, and 0 is the next to replace.
     */
    protected short cntCache[];
    protected byte pltCache[];
    protected int alphaCache[];
}

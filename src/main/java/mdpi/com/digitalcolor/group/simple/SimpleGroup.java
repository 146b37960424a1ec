/*
 * Parses one group record, a list of positioned picture elements, out of a byte array. It draws
 * the group by loading each picture from the bin that BinPicMapping returns for the element's bin
 * number. load must run before any draw. The anchor variant turns the anchor into a top-left
 * origin and passes on to the element loop, which may hand each element to a ReplaceElement
 * instead. The static helpers read big-endian values from a byte array.
 */
package mdpi.com.digitalcolor.group.simple;

import mdpi.com.digitalcolor.bin.Bin;
import mdpi.com.digitalcolor.functions.Functions;
import mdpi.com.digitalcolor.hact.util.BinPicMapping;
import mdpi.com.digitalcolor.pub.Debug;
import mdpi.com.digitalcolor.pub.GCanvas;

public class SimpleGroup
{

    protected SimpleGroup(int index)
    {
        GroupIndex = 0;
        BinIndex = null;
        GroupIndex = index;
    }

    protected void close()
    {
        length = 0;
        width = 0;
        height = 0;
        pic = null;
        X = null;
        Y = null;
        BinIndex = null;
        picBin = null;
    }

    protected void draw(int x, int y, int rf)
    {
        draw(x, y, rf, -1, 100);
    }

    protected void draw(int x, int y, int rf, int pltIndex, int alpha)
    {
        draw(x, y, rf, (byte)pltIndex, alpha, null);
    }

    protected void draw(int x, int y, int rf, int pltIndex, int alpha, ReplaceElement replaceElement)
    {
        // Runs from the last element to the first, so element 0 is drawn last and ends up on top.
        for(int i = length - 1; i >= 0; i--)
        {
            // The low 12 bits are the picture number; bits 12 to 14 form a 3-bit value passed as
            // the transform argument to drawGroupRotate or ReplaceElement.draw.
            int picIndex = pic[i] & 0xfff;
            // bin 99 marks built-in color fills instead of pictures
            if(picBin[i] == 99)
            {switch(picIndex)
            {
            // Even cases fill a 100 by 100 square at the element position; odd cases clear the
            // whole screen with the same color. Values above 5 draw nothing.
            case 0:
                GCanvas.g.setColor(0);
                GCanvas.g.fillRect(X[i] + x, Y[i] + y, 100, 100);
                break;

            case 1:
                GCanvas.clearScreen(0);
                break;

            case 2:
                GCanvas.g.setColor(0xff0000);
                GCanvas.g.fillRect(X[i] + x, Y[i] + y, 100, 100);
                break;

            case 3:
                GCanvas.clearScreen(0xff0000);
                break;

            case 4:
                GCanvas.g.setColor(0xffffff);
                GCanvas.g.fillRect(X[i] + x, Y[i] + y, 100, 100);
                break;
                

            case 5:
                GCanvas.clearScreen(0xffffff);
                break;
                                
            }
            }else
            if(replaceElement != null)
                replaceElement.draw(picBin[i], picIndex, X[i], Y[i], x, y, width, height, (pic[i] >> 12) & 7, rf, pltIndex, alpha);
            else
            {
                // Stored in a field so clearCacheBinIndex can later clear the cache of the last
                // bin used.
                BinIndex = BinPicMapping.getBinPicByID(picBin[i]);
                if(BinIndex != null)
                {
                    // Puts the picture into the bin's imgImageTemp, which drawGroupRotate then
                    // draws.
                    BinIndex.loadRawTemp(picIndex, (byte)pltIndex, alpha);
                    Functions.drawGroupRotate(BinIndex, picIndex, X[i], Y[i], x, y, width, height, (pic[i] >> 12) & 7, rf);
                }
            }
        }

    }

    /**
     * Turns the anchor into a top-left point. Bit 0x20 moves up by the height and bit 8 moves left
     * by the width. Bits 1 and 2 center horizontally and vertically; for example, width 40 with
     * bit 1 set shifts x left by 20.
     */
    protected void draw(int x, int y, int anchor, int rf, int pltIndex, int alpha, ReplaceElement replaceElement)
    {
        if((anchor & 0x20) == 32)
            y -= height;
        if((anchor & 8) == 8)
            x -= width;
        draw((anchor & 1) == 1 ? x - (width >> 1) : x, (anchor & 2) == 2 ? y - (height >> 1) : y, rf, (byte)pltIndex, alpha, replaceElement);
    }

    /**
     * Reads a 9-byte header of count, width, height, offsetX and offsetY. Then come count elements
     * of 7 bytes each: picture word, bin byte, signed X and signed Y. With index 10 the elements
     * start at 19, and element n at 19 + 7n. Errors are only logged, leaving the arrays partly
     * filled.
     */
    protected void load(byte barr[], int index)
    {
        try
        {
            length = readUnsignedByte(barr, index);
            width = readUnsignedShort(barr, ++index);
            height = readUnsignedShort(barr, index += 2);
            offsetX = readShort(barr, index += 2);
            offsetY = readShort(barr, index += 2);
            index += 2;
            pic = new int[length];
            X = new int[length];
            Y = new int[length];
            picBin = new int[length];
            for(int n = 0; n < length; n++)
            {
                pic[n] = readUnsignedShort(barr, index);
                picBin[n] = readUnsignedByte(barr, index += 2);
                X[n] = readShort(barr, ++index);
                Y[n] = readShort(barr, index += 2);
                index += 2;
            }

        }
        catch(Exception err)
        {
            Debug.print(err.getMessage());
        }
    }

    public static int readUnsignedByte(byte b[], int index)
    {
        return b[index] & 0xff;
    }

    public static short readShort(byte b[], int index)
    {
        // The high byte keeps its sign and the low byte is masked, so bytes 0xFF 0x38 give -200.
        return (short)((b[index] << 8) | (b[index + 1] & 0xff));
    }

    public static int readUnsignedShort(byte b[], int index)
    {
        short value = readShort(b, index);
        // Masking to 16 bits turns the same bytes into 65336.
        return value & 0xffff;
    }

    public static int readInt(byte bb[], int index)
    {
        // Big-endian: the first byte is the most significant.
        return ((bb[index + 0] & 0xff) << 24) | ((bb[index + 1] & 0xff) << 16) | ((bb[index + 2] & 0xff) << 8) | ((bb[index + 3] & 0xff) << 0);
    }

    public static int readByte(byte b[], int index)
    {
        // Returns the byte sign-extended, in the range -128 to 127.
        return b[index];
    }

    public void clearCacheBinIndex()
    {
        if(BinIndex != null)
            BinIndex.clearCache();
    }

    private int pic[];
    private int X[];
    private int Y[];
    private int picBin[];
    private int length;
    protected int width;
    protected int height;
    protected int offsetX;
    protected int offsetY;
    protected int GroupIndex;
    private Bin BinIndex;
}

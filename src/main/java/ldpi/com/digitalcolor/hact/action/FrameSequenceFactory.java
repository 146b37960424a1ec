/*
 * Reads one frame sequence record out of a loaded Bin's byte array into a new FrameSequence.
 * loadBinaryData gives the record's start offset. After skipping 8 header bytes, an unsigned short
 * gives the frame count, and each frame then takes 8 bytes in this order: unsigned short group ID,
 * byte interval, byte rf, short x, short y.
 */
package ldpi.com.digitalcolor.hact.action;

import ldpi.com.digitalcolor.bin.Bin;
import ldpi.com.digitalcolor.group.simple.SimpleGroup;
import ldpi.com.digitalcolor.hact.util.BinDataMapping;

//帧序列工厂
public class FrameSequenceFactory {
	protected static FrameSequence getFrameSequence(int binID, int frameSequenceIndex) {
		Bin bin = BinDataMapping.getBinDataByID(binID);
		
		FrameSequence frameSequence = new FrameSequence();
		byte[] data = bin.getBinaryArray();
		int lastIOffset = bin.loadBinaryData(frameSequenceIndex);
		lastIOffset += 8;
		int size = SimpleGroup.readUnsignedShort(data, lastIOffset);
		lastIOffset += 2;
        // The arrays must be sized before the loop fills them. For example, 3 frames take 2 + 3×8
        // = 26 bytes after the header.
        frameSequence.init(size);
		for (int i = 0; i < size; i++) {
			frameSequence.getGroupIDs()[i] = SimpleGroup.readUnsignedShort(data, lastIOffset);
			lastIOffset += 2;

			frameSequence.getInterval()[i] = SimpleGroup.readByte(data, lastIOffset);
			lastIOffset++;

			frameSequence.getRf()[i] = SimpleGroup.readByte(data, lastIOffset);
			lastIOffset++;
			
			frameSequence.getX()[i] = SimpleGroup.readShort(data, lastIOffset);
			lastIOffset += 2;
			
			frameSequence.getY()[i] = SimpleGroup.readShort(data, lastIOffset);
			lastIOffset += 2;
		}
		return frameSequence;
	}
}

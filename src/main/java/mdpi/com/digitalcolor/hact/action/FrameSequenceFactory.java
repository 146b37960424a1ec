/*
 * Parses a frame sequence from a bin's byte array: the entry's start offset comes from
 * loadBinaryData, an 8-byte header is skipped, then an unsigned 16-bit frame count is read,
 * followed by one fixed-size record per frame.
 */
package mdpi.com.digitalcolor.hact.action;

import mdpi.com.digitalcolor.bin.Bin;
import mdpi.com.digitalcolor.group.simple.SimpleGroup;
import mdpi.com.digitalcolor.hact.util.BinDataMapping;

//负责具体动画数据的解析与封装

public class FrameSequenceFactory {
	protected static FrameSequence getFrameSequence(int bin, int name) {
		Bin binData = BinDataMapping.getBinDataByID(bin);
		FrameSequence fs = new FrameSequence();
		
		byte[] data = binData.getBinaryArray();
		int offset = binData.loadBinaryData(name);
		offset += 8;
		int fcr = SimpleGroup.readUnsignedShort(data, offset);
		
		offset += 2;
		
		fs.init(fcr);
		
		for(int i = 0; i < fcr; i ++) {
			// Each record is group ID (2 bytes), interval (1), rf (1), x (2), y (2), so frame i
			// starts 10 + 8*i bytes past the entry offset.
			fs.getGroupIDs()[i] = SimpleGroup.readUnsignedShort(data, offset);
			offset += 2;
			fs.getInterval()[i] = SimpleGroup.readByte(data, offset);
			offset += 1;
			fs.getRf()[i] = SimpleGroup.readByte(data, offset);
			offset += 1;
			fs.getX()[i] = SimpleGroup.readShort(data, offset);
			offset += 2;
			fs.getY()[i] = SimpleGroup.readShort(data, offset);
			offset += 2;
		}
		
		return fs;
	}
}

/*
 * Builds a FrameSequence from record frameSequenceID of the Bin registered as binID. After 8
 * skipped bytes comes an unsigned 16-bit frame count, then 8 bytes per frame: an unsigned 16-bit
 * group ID, a byte interval, a byte rf value, and 16-bit X and Y. Three frames thus span 8 + 2 +
 * 24 = 34 bytes.
 */
package hdpi.com.digitalcolor.hact.action;

import hdpi.com.digitalcolor.bin.Bin;
import hdpi.com.digitalcolor.group.simple.SimpleGroup;
import hdpi.com.digitalcolor.hact.util.BinDataMapping;

public class FrameSequenceFactory {
	protected static FrameSequence getFrameSequence(int binID, int frameSequenceID) {
		Bin bin = BinDataMapping.getBinDataByID(binID);
		FrameSequence fs = new FrameSequence();
	
		byte[] data = bin.getBinaryArray();
		int offset = bin.loadBinaryData(frameSequenceID);
		offset = offset + 8;
		// size:2
		int total = SimpleGroup.readUnsignedShort(data, offset);
		offset = offset + 2;
		fs.init(total);
		for(int i = 0; i < total; i++) {
			fs.getGroupIDs()[i] = SimpleGroup.readUnsignedShort(data, offset);
			offset = offset + 2;
			fs.getInterval()[i] = SimpleGroup.readByte(data, offset);
			offset++;
			fs.getRf()[i] = SimpleGroup.readByte(data, offset);
			offset++;
			fs.getX()[i] = SimpleGroup.readShort(data, offset); 
			offset = offset + 2;
			fs.getY()[i] = SimpleGroup.readShort(data, offset);
			offset = offset + 2;
		}
		
		return fs;
	}
}

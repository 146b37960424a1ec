/*
 * Integer-only counterpart of Rotation.rotate3 that takes whole degrees and returns an Image.
 * Sines come from SIN_TABLE, one entry per degree scaled by 255. sin, cos and rotate shift the
 * entries left by 8 into 16.16 fixed point, so 90 degrees gives 65280, just under 1.0 (65536), and
 * each target step moves about 0.4 percent less than one source pixel. rotate walks the r×r
 * target, with r from getRadius, row by row and steps the source coordinate by additions.
 */
package mdpi.logic;

import mdpi.com.digitalcolor.pub.Image;


public class Rotation2 {
	
/**
 * Alpha byte of the fill for uncovered pixels; with 0 the whole fill value is 0.
 */
public static int TRANSPARENT=0;
	
	// sine per whole degree, scaled by 255
	public static final int[] SIN_TABLE = new int[360];
	
	static {
		// Indices 0 and 180 are never assigned and keep Java's default 0. Entries 181 to 359 are
		// the negatives of 1 to 179, and 90 and 270 hold the extremes 255 and -255.
		SIN_TABLE[1] = 4;
		SIN_TABLE[2] = 8;
		SIN_TABLE[3] = 13;
		SIN_TABLE[4] = 17;
		SIN_TABLE[5] = 22;
		SIN_TABLE[6] = 26;
		SIN_TABLE[7] = 31;
		SIN_TABLE[8] = 35;
		SIN_TABLE[9] = 39;
		SIN_TABLE[10] = 44;
		SIN_TABLE[11] = 48;
		SIN_TABLE[12] = 53;
		SIN_TABLE[13] = 57;
		SIN_TABLE[14] = 61;
		SIN_TABLE[15] = 65;
		SIN_TABLE[16] = 70;
		SIN_TABLE[17] = 74;
		SIN_TABLE[18] = 78;
		SIN_TABLE[19] = 83;
		SIN_TABLE[20] = 87;
		SIN_TABLE[21] = 91;
		SIN_TABLE[22] = 95;
		SIN_TABLE[23] = 99;
		SIN_TABLE[24] = 103;
		SIN_TABLE[25] = 107;
		SIN_TABLE[26] = 111;
		SIN_TABLE[27] = 115;
		SIN_TABLE[28] = 119;
		SIN_TABLE[29] = 123;
		SIN_TABLE[30] = 127;
		SIN_TABLE[31] = 131;
		SIN_TABLE[32] = 135;
		SIN_TABLE[33] = 138;
		SIN_TABLE[34] = 142;
		SIN_TABLE[35] = 146;
		SIN_TABLE[36] = 149;
		SIN_TABLE[37] = 153;
		SIN_TABLE[38] = 156;
		SIN_TABLE[39] = 160;
		SIN_TABLE[40] = 163;
		SIN_TABLE[41] = 167;
		SIN_TABLE[42] = 170;
		SIN_TABLE[43] = 173;
		SIN_TABLE[44] = 177;
		SIN_TABLE[45] = 180;
		SIN_TABLE[46] = 183;
		SIN_TABLE[47] = 186;
		SIN_TABLE[48] = 189;
		SIN_TABLE[49] = 192;
		SIN_TABLE[50] = 195;
		SIN_TABLE[51] = 198;
		SIN_TABLE[52] = 200;
		SIN_TABLE[53] = 203;
		SIN_TABLE[54] = 206;
		SIN_TABLE[55] = 208;
		SIN_TABLE[56] = 211;
		SIN_TABLE[57] = 213;
		SIN_TABLE[58] = 216;
		SIN_TABLE[59] = 218;
		SIN_TABLE[60] = 220;
		SIN_TABLE[61] = 223;
		SIN_TABLE[62] = 225;
		SIN_TABLE[63] = 227;
		SIN_TABLE[64] = 229;
		SIN_TABLE[65] = 231;
		SIN_TABLE[66] = 232;
		SIN_TABLE[67] = 234;
		SIN_TABLE[68] = 236;
		SIN_TABLE[69] = 238;
		SIN_TABLE[70] = 239;
		SIN_TABLE[71] = 241;
		SIN_TABLE[72] = 242;
		SIN_TABLE[73] = 243;
		SIN_TABLE[74] = 245;
		SIN_TABLE[75] = 246;
		SIN_TABLE[76] = 247;
		SIN_TABLE[77] = 248;
		SIN_TABLE[78] = 249;
		SIN_TABLE[79] = 250;
		SIN_TABLE[80] = 251;
		SIN_TABLE[81] = 251;
		SIN_TABLE[82] = 252;
		SIN_TABLE[83] = 253;
		SIN_TABLE[84] = 253;
		SIN_TABLE[85] = 254;
		SIN_TABLE[86] = 254;
		SIN_TABLE[87] = 254;
		SIN_TABLE[88] = 254;
		SIN_TABLE[89] = 254;
		SIN_TABLE[90] = 255;
		SIN_TABLE[91] = 254;
		SIN_TABLE[92] = 254;
		SIN_TABLE[93] = 254;
		SIN_TABLE[94] = 254;
		SIN_TABLE[95] = 254;
		SIN_TABLE[96] = 253;
		SIN_TABLE[97] = 253;
		SIN_TABLE[98] = 252;
		SIN_TABLE[99] = 251;
		SIN_TABLE[100] = 251;
		SIN_TABLE[101] = 250;
		SIN_TABLE[102] = 249;
		SIN_TABLE[103] = 248;
		SIN_TABLE[104] = 247;
		SIN_TABLE[105] = 246;
		SIN_TABLE[106] = 245;
		SIN_TABLE[107] = 243;
		SIN_TABLE[108] = 242;
		SIN_TABLE[109] = 241;
		SIN_TABLE[110] = 239;
		SIN_TABLE[111] = 238;
		SIN_TABLE[112] = 236;
		SIN_TABLE[113] = 234;
		SIN_TABLE[114] = 232;
		SIN_TABLE[115] = 231;
		SIN_TABLE[116] = 229;
		SIN_TABLE[117] = 227;
		SIN_TABLE[118] = 225;
		SIN_TABLE[119] = 223;
		SIN_TABLE[120] = 220;
		SIN_TABLE[121] = 218;
		SIN_TABLE[122] = 216;
		SIN_TABLE[123] = 213;
		SIN_TABLE[124] = 211;
		SIN_TABLE[125] = 208;
		SIN_TABLE[126] = 206;
		SIN_TABLE[127] = 203;
		SIN_TABLE[128] = 200;
		SIN_TABLE[129] = 198;
		SIN_TABLE[130] = 195;
		SIN_TABLE[131] = 192;
		SIN_TABLE[132] = 189;
		SIN_TABLE[133] = 186;
		SIN_TABLE[134] = 183;
		SIN_TABLE[135] = 180;
		SIN_TABLE[136] = 177;
		SIN_TABLE[137] = 173;
		SIN_TABLE[138] = 170;
		SIN_TABLE[139] = 167;
		SIN_TABLE[140] = 163;
		SIN_TABLE[141] = 160;
		SIN_TABLE[142] = 156;
		SIN_TABLE[143] = 153;
		SIN_TABLE[144] = 149;
		SIN_TABLE[145] = 146;
		SIN_TABLE[146] = 142;
		SIN_TABLE[147] = 138;
		SIN_TABLE[148] = 135;
		SIN_TABLE[149] = 131;
		SIN_TABLE[150] = 127;
		SIN_TABLE[151] = 123;
		SIN_TABLE[152] = 119;
		SIN_TABLE[153] = 115;
		SIN_TABLE[154] = 111;
		SIN_TABLE[155] = 107;
		SIN_TABLE[156] = 103;
		SIN_TABLE[157] = 99;
		SIN_TABLE[158] = 95;
		SIN_TABLE[159] = 91;
		SIN_TABLE[160] = 87;
		SIN_TABLE[161] = 83;
		SIN_TABLE[162] = 78;
		SIN_TABLE[163] = 74;
		SIN_TABLE[164] = 70;
		SIN_TABLE[165] = 65;
		SIN_TABLE[166] = 61;
		SIN_TABLE[167] = 57;
		SIN_TABLE[168] = 53;
		SIN_TABLE[169] = 48;
		SIN_TABLE[170] = 44;
		SIN_TABLE[171] = 39;
		SIN_TABLE[172] = 35;
		SIN_TABLE[173] = 31;
		SIN_TABLE[174] = 26;
		SIN_TABLE[175] = 22;
		SIN_TABLE[176] = 17;
		SIN_TABLE[177] = 13;
		SIN_TABLE[178] = 8;
		SIN_TABLE[179] = 4;
		SIN_TABLE[181] = -4;
		SIN_TABLE[182] = -8;
		SIN_TABLE[183] = -13;
		SIN_TABLE[184] = -17;
		SIN_TABLE[185] = -22;
		SIN_TABLE[186] = -26;
		SIN_TABLE[187] = -31;
		SIN_TABLE[188] = -35;
		SIN_TABLE[189] = -39;
		SIN_TABLE[190] = -44;
		SIN_TABLE[191] = -48;
		SIN_TABLE[192] = -53;
		SIN_TABLE[193] = -57;
		SIN_TABLE[194] = -61;
		SIN_TABLE[195] = -65;
		SIN_TABLE[196] = -70;
		SIN_TABLE[197] = -74;
		SIN_TABLE[198] = -78;
		SIN_TABLE[199] = -83;
		SIN_TABLE[200] = -87;
		SIN_TABLE[201] = -91;
		SIN_TABLE[202] = -95;
		SIN_TABLE[203] = -99;
		SIN_TABLE[204] = -103;
		SIN_TABLE[205] = -107;
		SIN_TABLE[206] = -111;
		SIN_TABLE[207] = -115;
		SIN_TABLE[208] = -119;
		SIN_TABLE[209] = -123;
		SIN_TABLE[210] = -127;
		SIN_TABLE[211] = -131;
		SIN_TABLE[212] = -135;
		SIN_TABLE[213] = -138;
		SIN_TABLE[214] = -142;
		SIN_TABLE[215] = -146;
		SIN_TABLE[216] = -149;
		SIN_TABLE[217] = -153;
		SIN_TABLE[218] = -156;
		SIN_TABLE[219] = -160;
		SIN_TABLE[220] = -163;
		SIN_TABLE[221] = -167;
		SIN_TABLE[222] = -170;
		SIN_TABLE[223] = -173;
		SIN_TABLE[224] = -177;
		SIN_TABLE[225] = -180;
		SIN_TABLE[226] = -183;
		SIN_TABLE[227] = -186;
		SIN_TABLE[228] = -189;
		SIN_TABLE[229] = -192;
		SIN_TABLE[230] = -195;
		SIN_TABLE[231] = -198;
		SIN_TABLE[232] = -200;
		SIN_TABLE[233] = -203;
		SIN_TABLE[234] = -206;
		SIN_TABLE[235] = -208;
		SIN_TABLE[236] = -211;
		SIN_TABLE[237] = -213;
		SIN_TABLE[238] = -216;
		SIN_TABLE[239] = -218;
		SIN_TABLE[240] = -220;
		SIN_TABLE[241] = -223;
		SIN_TABLE[242] = -225;
		SIN_TABLE[243] = -227;
		SIN_TABLE[244] = -229;
		SIN_TABLE[245] = -231;
		SIN_TABLE[246] = -232;
		SIN_TABLE[247] = -234;
		SIN_TABLE[248] = -236;
		SIN_TABLE[249] = -238;
		SIN_TABLE[250] = -239;
		SIN_TABLE[251] = -241;
		SIN_TABLE[252] = -242;
		SIN_TABLE[253] = -243;
		SIN_TABLE[254] = -245;
		SIN_TABLE[255] = -246;
		SIN_TABLE[256] = -247;
		SIN_TABLE[257] = -248;
		SIN_TABLE[258] = -249;
		SIN_TABLE[259] = -250;
		SIN_TABLE[260] = -251;
		SIN_TABLE[261] = -251;
		SIN_TABLE[262] = -252;
		SIN_TABLE[263] = -253;
		SIN_TABLE[264] = -253;
		SIN_TABLE[265] = -254;
		SIN_TABLE[266] = -254;
		SIN_TABLE[267] = -254;
		SIN_TABLE[268] = -254;
		SIN_TABLE[269] = -254;
		SIN_TABLE[270] = -255;
		SIN_TABLE[271] = -254;
		SIN_TABLE[272] = -254;
		SIN_TABLE[273] = -254;
		SIN_TABLE[274] = -254;
		SIN_TABLE[275] = -254;
		SIN_TABLE[276] = -253;
		SIN_TABLE[277] = -253;
		SIN_TABLE[278] = -252;
		SIN_TABLE[279] = -251;
		SIN_TABLE[280] = -251;
		SIN_TABLE[281] = -250;
		SIN_TABLE[282] = -249;
		SIN_TABLE[283] = -248;
		SIN_TABLE[284] = -247;
		SIN_TABLE[285] = -246;
		SIN_TABLE[286] = -245;
		SIN_TABLE[287] = -243;
		SIN_TABLE[288] = -242;
		SIN_TABLE[289] = -241;
		SIN_TABLE[290] = -239;
		SIN_TABLE[291] = -238;
		SIN_TABLE[292] = -236;
		SIN_TABLE[293] = -234;
		SIN_TABLE[294] = -232;
		SIN_TABLE[295] = -231;
		SIN_TABLE[296] = -229;
		SIN_TABLE[297] = -227;
		SIN_TABLE[298] = -225;
		SIN_TABLE[299] = -223;
		SIN_TABLE[300] = -220;
		SIN_TABLE[301] = -218;
		SIN_TABLE[302] = -216;
		SIN_TABLE[303] = -213;
		SIN_TABLE[304] = -211;
		SIN_TABLE[305] = -208;
		SIN_TABLE[306] = -206;
		SIN_TABLE[307] = -203;
		SIN_TABLE[308] = -200;
		SIN_TABLE[309] = -198;
		SIN_TABLE[310] = -195;
		SIN_TABLE[311] = -192;
		SIN_TABLE[312] = -189;
		SIN_TABLE[313] = -186;
		SIN_TABLE[314] = -183;
		SIN_TABLE[315] = -180;
		SIN_TABLE[316] = -177;
		SIN_TABLE[317] = -173;
		SIN_TABLE[318] = -170;
		SIN_TABLE[319] = -167;
		SIN_TABLE[320] = -163;
		SIN_TABLE[321] = -160;
		SIN_TABLE[322] = -156;
		SIN_TABLE[323] = -153;
		SIN_TABLE[324] = -149;
		SIN_TABLE[325] = -146;
		SIN_TABLE[326] = -142;
		SIN_TABLE[327] = -138;
		SIN_TABLE[328] = -135;
		SIN_TABLE[329] = -131;
		SIN_TABLE[330] = -127;
		SIN_TABLE[331] = -123;
		SIN_TABLE[332] = -119;
		SIN_TABLE[333] = -115;
		SIN_TABLE[334] = -111;
		SIN_TABLE[335] = -107;
		SIN_TABLE[336] = -103;
		SIN_TABLE[337] = -99;
		SIN_TABLE[338] = -95;
		SIN_TABLE[339] = -91;
		SIN_TABLE[340] = -87;
		SIN_TABLE[341] = -83;
		SIN_TABLE[342] = -78;
		SIN_TABLE[343] = -74;
		SIN_TABLE[344] = -70;
		SIN_TABLE[345] = -65;
		SIN_TABLE[346] = -61;
		SIN_TABLE[347] = -57;
		SIN_TABLE[348] = -53;
		SIN_TABLE[349] = -48;
		SIN_TABLE[350] = -44;
		SIN_TABLE[351] = -39;
		SIN_TABLE[352] = -35;
		SIN_TABLE[353] = -31;
		SIN_TABLE[354] = -26;
		SIN_TABLE[355] = -22;
		SIN_TABLE[356] = -17;
		SIN_TABLE[357] = -13;
		SIN_TABLE[358] = -8;
		SIN_TABLE[359] = -4;
	}

	/**
	 * Truncated diagonal, the side of the square result; a 30×40 source gives 50.
	 */
	public static int getRadius(int _width, int _height) {
		return (int) Math.sqrt((_width * _width) + (_height * _height));
	}

	/**
	 * _angle must be non-negative: a negative angle that isn't a multiple of 360 gives a negative
	 * remainder and an out-of-range table index. Pixels are sampled by inverse mapping, so the
	 * result has no holes.
	 */
	public static Image rotate
			(int[] _pixels, int _width, int _height, int _angle) {
		int r = getRadius(_width, _height);
		int[] newPixels = new int[r * r];
		// Points whose source lies outside the image keep this fill.
		for (int i = 0; i < newPixels.length; i++) {
			newPixels[i] = ((TRANSPARENT) << 24);
		}

		// fixed point with 16 fractional bits
		int tmp_sin = SIN_TABLE[_angle % 360] << 8;
		// The sine of angle plus 90 degrees is the cosine; the modulo wraps the index at 360.
		int tmp_cos = SIN_TABLE[(_angle + 90) % 360] << 8;
		int x, y;

		// Each target row recomputes its start from scratch, so rounding from the per-column
		// additions never carries between rows.
		for (int i = 0; i < r; i++) {
			// Fixed-point source position of column 0 in target row i, relative to the image
			// centre: rotate3's formula scaled by 65536.
			x = -r / 2 * tmp_cos + (i-r / 2) * tmp_sin;
			y = r / 2 * tmp_sin + (i-r / 2) * tmp_cos;
			for (int j = 0; j < r; j++) {
				// x >> 16 is an arithmetic shift, so coordinates round toward negative infinity,
				// unlike the casts in Rotation; -1.5 (-98304) becomes -2 here.
				if (x >> 16 >= -_width / 2 && x >> 16 < _width / 2
						&& y >> 16 >= -_height / 2 && y >> 16 < _height / 2) {
					// The bounds test above keeps k inside a source of at least width×height
					// entries, for odd sizes too: width 5 gives columns 0 to 3.
					int k = ((y >> 16) + _height / 2) * _width + (x >> 16) + _width / 2;
					newPixels[i * r + j] = _pixels[k];
				}
				// Moving one column right adds cos to x and subtracts sin from y, rotate3's step
				// in fixed point.
				x += tmp_cos;
				y -= tmp_sin;
			}
		}
		return Image.createRGBImage(newPixels, r, r, true);
	}

	/**
	 * Sine in 16.16 fixed point, e.g. sin(30) = 127 << 8 = 32512, about 0.496. Adding 360 first
	 * accepts angles from -360 upward; below that the index turns negative and the lookup throws.
	 */
	public static int sin(int _angle) {
		return SIN_TABLE[(_angle + 360) % 360] << 8;
	}

	/**
	 * Cosine via the 90-degree shift, e.g. cos(0) = SIN_TABLE[90] << 8 = 65280; angles from -450
	 * upward stay in range.
	 */
	public static int cos(int _angle) {
		return SIN_TABLE[(_angle + 90 + 360) % 360] << 8;
	}


}

/*
 * Index constants for trap entries of a map data group, numbered 0 to 43 in hex with no gaps. The
 * names run through FIRE, ICE, ICE1, ICE2 and SONAR blocks in that order, each block ordered by
 * its number suffix, and _NumFile gives the total.
 */
package ldpi.com.digitalcolor.bin;

public class BEffect_data_02 {
	/**
	 * FIRE_01 to FIRE_04 take indices 0 to 3.
	 */
	public final static int MAP_GROUP_DATA_TRAP_FIRE_01_XMLJ      = 0x00000000;
	public final static int MAP_GROUP_DATA_TRAP_FIRE_02_XMLJ      = 0x00000001;
	public final static int MAP_GROUP_DATA_TRAP_FIRE_03_XMLJ      = 0x00000002;
	public final static int MAP_GROUP_DATA_TRAP_FIRE_04_XMLJ      = 0x00000003;
	/**
	 * ICE_01 to ICE_12 take 4 to 15 (0x04 to 0x0f), so ICE_n sits at n + 3.
	 */
	public final static int MAP_GROUP_DATA_TRAP_ICE_01_XMLJ       = 0x00000004;
	public final static int MAP_GROUP_DATA_TRAP_ICE_02_XMLJ       = 0x00000005;
	public final static int MAP_GROUP_DATA_TRAP_ICE_03_XMLJ       = 0x00000006;
	public final static int MAP_GROUP_DATA_TRAP_ICE_04_XMLJ       = 0x00000007;
	public final static int MAP_GROUP_DATA_TRAP_ICE_05_XMLJ       = 0x00000008;
	public final static int MAP_GROUP_DATA_TRAP_ICE_06_XMLJ       = 0x00000009;
	public final static int MAP_GROUP_DATA_TRAP_ICE_07_XMLJ       = 0x0000000a;
	public final static int MAP_GROUP_DATA_TRAP_ICE_08_XMLJ       = 0x0000000b;
	public final static int MAP_GROUP_DATA_TRAP_ICE_09_XMLJ       = 0x0000000c;
	public final static int MAP_GROUP_DATA_TRAP_ICE_10_XMLJ       = 0x0000000d;
	public final static int MAP_GROUP_DATA_TRAP_ICE_11_XMLJ       = 0x0000000e;
	public final static int MAP_GROUP_DATA_TRAP_ICE_12_XMLJ       = 0x0000000f;
	/**
	 * The ICE1 block starts at suffix 00, so ICE1_n sits at 0x10 + n; ICE1_20 is 16 + 20 = 36, or
	 * 0x24.
	 */
	public final static int MAP_GROUP_DATA_TRAP_ICE1_00_XMLJ      = 0x00000010;
	public final static int MAP_GROUP_DATA_TRAP_ICE1_01_XMLJ      = 0x00000011;
	public final static int MAP_GROUP_DATA_TRAP_ICE1_02_XMLJ      = 0x00000012;
	public final static int MAP_GROUP_DATA_TRAP_ICE1_03_XMLJ      = 0x00000013;
	public final static int MAP_GROUP_DATA_TRAP_ICE1_04_XMLJ      = 0x00000014;
	public final static int MAP_GROUP_DATA_TRAP_ICE1_05_XMLJ      = 0x00000015;
	public final static int MAP_GROUP_DATA_TRAP_ICE1_06_XMLJ      = 0x00000016;
	public final static int MAP_GROUP_DATA_TRAP_ICE1_07_XMLJ      = 0x00000017;
	public final static int MAP_GROUP_DATA_TRAP_ICE1_08_XMLJ      = 0x00000018;
	public final static int MAP_GROUP_DATA_TRAP_ICE1_09_XMLJ      = 0x00000019;
	public final static int MAP_GROUP_DATA_TRAP_ICE1_10_XMLJ      = 0x0000001a;
	public final static int MAP_GROUP_DATA_TRAP_ICE1_11_XMLJ      = 0x0000001b;
	public final static int MAP_GROUP_DATA_TRAP_ICE1_12_XMLJ      = 0x0000001c;
	public final static int MAP_GROUP_DATA_TRAP_ICE1_13_XMLJ      = 0x0000001d;
	public final static int MAP_GROUP_DATA_TRAP_ICE1_14_XMLJ      = 0x0000001e;
	public final static int MAP_GROUP_DATA_TRAP_ICE1_15_XMLJ      = 0x0000001f;
	public final static int MAP_GROUP_DATA_TRAP_ICE1_16_XMLJ      = 0x00000020;
	public final static int MAP_GROUP_DATA_TRAP_ICE1_17_XMLJ      = 0x00000021;
	public final static int MAP_GROUP_DATA_TRAP_ICE1_18_XMLJ      = 0x00000022;
	public final static int MAP_GROUP_DATA_TRAP_ICE1_19_XMLJ      = 0x00000023;
	public final static int MAP_GROUP_DATA_TRAP_ICE1_20_XMLJ      = 0x00000024;
	/**
	 * The single ICE2 entry follows at 37.
	 */
	public final static int MAP_GROUP_DATA_TRAP_ICE2_01_XMLJ      = 0x00000025;
	/**
	 * The SONAR suffixes jump from 01 to 11, but the indices stay consecutive: SONAR_01 is 0x26
	 * (38) and SONAR_11 is 0x27 (39).
	 */
	public final static int MAP_GROUP_DATA_TRAP_SONAR_01_XMLJ     = 0x00000026;
	public final static int MAP_GROUP_DATA_TRAP_SONAR_11_XMLJ     = 0x00000027;
	public final static int MAP_GROUP_DATA_TRAP_SONAR_12_XMLJ     = 0x00000028;
	public final static int MAP_GROUP_DATA_TRAP_SONAR_13_XMLJ     = 0x00000029;
	public final static int MAP_GROUP_DATA_TRAP_SONAR_14_XMLJ     = 0x0000002a;
	/**
	 * SONAR_15 at 0x2b, that is 43, is the last index.
	 */
	public final static int MAP_GROUP_DATA_TRAP_SONAR_15_XMLJ     = 0x0000002b;
	
	/**
	 * Forty-four entries: the last index, 43, plus one, which matches 4 FIRE + 12 ICE + 21 ICE1 +
	 * 1 ICE2 + 6 SONAR.
	 */
	public final static int _NumFile = 44;
}

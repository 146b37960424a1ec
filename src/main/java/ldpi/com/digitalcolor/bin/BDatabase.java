/*
 * Index constants for eight database entries with names ending in TXTF, numbered 0 to 7 in
 * alphabetical order.
 */
package ldpi.com.digitalcolor.bin;

public class BDatabase {
	public final static int DATABASE_BOSSACTIONDATA_TXTF        = 0x00000000;
	public final static int DATABASE_BOSSCOLLISIONDATA_TXTF     = 0x00000001;
	public final static int DATABASE_EFFECTDATA_TXTF            = 0x00000002;
	public final static int DATABASE_ELEMENTDATA_TXTF           = 0x00000003;
	public final static int DATABASE_HOOKDATA_TXTF              = 0x00000004;
	public final static int DATABASE_MAPCONFIG_TXTF             = 0x00000005;
	public final static int DATABASE_OLDMANDATA_TXTF            = 0x00000006;
	public final static int DATABASE_TEXT_TXTF                  = 0x00000007;
	
	/**
	 * The last index, 7, plus one.
	 */
	public final static int _NumFile = 8;
}

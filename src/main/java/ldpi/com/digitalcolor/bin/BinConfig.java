/*
 * Holds a single int constant, BINTYPE, equal to 59.
 */
package ldpi.com.digitalcolor.bin;

public class BinConfig  {
	public static final int    BINTYPE		= 59;


}

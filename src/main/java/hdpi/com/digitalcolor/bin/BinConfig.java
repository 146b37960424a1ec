/*
 * Holds one shared constant, BINTYPE, fixed at 59.
 */
package hdpi.com.digitalcolor.bin;

public class BinConfig
{	
	public static final int BINTYPE = 59;
}

/*
 * Holds one shared constant, BINTYPE, set to 59.
 */
package mdpi.com.digitalcolor.bin;

public class BinConfig {
    public static final int BINTYPE = 59;
}

package MS.TJ.golderIII.OAS;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}

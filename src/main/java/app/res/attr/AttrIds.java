/*
 * Holds int constants keyed by attribute name, with no methods, instances or state. Each one is a
 * compile-time constant, so javac copies its value into every class that reads it, and a changed
 * value only reaches those classes once they are recompiled.
 */
package app.res.attr;

/**
 * Attribute resource ids.
 */
public final class AttrIds {
    public static final int alpha = 2130968617;

    public static final int drawerLayoutStyle = 2130968910;

    public static final int elevation = 2130968918;

    public static final int font = 2130969004;

    public static final int fontProviderAuthority = 2130969006;

    public static final int fontProviderCerts = 2130969007;

    public static final int fontProviderFetchStrategy = 2130969008;

    public static final int fontProviderFetchTimeout = 2130969009;

    public static final int fontProviderPackage = 2130969010;

    public static final int fontProviderQuery = 2130969011;

    public static final int fontStyle = 2130969013;

    public static final int fontVariationSettings = 2130969014;

    public static final int fontWeight = 2130969015;

    /**
     * The values rise with the names but are not evenly spaced, so none may be reached by adding
     * an offset to another; read each by its own name.
     */
    public static final int ttcIndex = 2130969612;
}

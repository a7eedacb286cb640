package app.res.ids;

/**
 * String resource ids.
 */
public final class StringIds {
    /**
     * This is a resource id, not text. Resolve it with getString before display.
     */
    public static final int mtrl_badge_content_description = 2131755008;
}

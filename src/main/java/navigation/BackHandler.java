package navigation;

/**
 * A screen shown on the overlay stack that handles the back key itself. The activity hands the
 * back press to it instead of popping the stack.
 */
public interface BackHandler {
    void onBackPressed();
}

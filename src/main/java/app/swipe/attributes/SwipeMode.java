package app.swipe.attributes;

/**
 * How many swipe rows of a list may be open at once: one (Single) or any number (Multiple).
 */
public enum SwipeMode {
    Single,
    Multiple
}

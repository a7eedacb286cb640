/*
 * Immutable holder for two strings, set once in the constructor.
 */
package app.errors2;

/**
 *
 *
 * Holds two pieces of text
 *
 */
public final class TextPair
{
    public final String first;
    public final String second;

    public TextPair(final String first, final String second) {
        this.first = first;
        this.second = second;
    }
}

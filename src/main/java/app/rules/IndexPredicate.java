/*
 * Tests a single int index, returning whether the implementation accepts it.
 */
package app.rules;

public interface IndexPredicate {

    public boolean test(final int index);

}

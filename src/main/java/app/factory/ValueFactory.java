package app.factory;

/**
 * Makes a new value, such as an empty collection, each time it is asked.
 */
public interface ValueFactory {
    Object create();
}

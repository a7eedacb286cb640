package store;

/**
 * Key under which the application registers the model that holds the user's accounts.
 */
public interface AccountProvider {
}

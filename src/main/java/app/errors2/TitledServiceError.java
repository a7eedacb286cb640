package app.errors2;

/**
 *
 * Error which has a title to show for displaying in a dialog if necessary
 */

public class TitledServiceError extends ServiceError {

    /**
     * Null when the message-only constructor is used.
     */
    public String title;


    /**
     * Constructor without a title
     *
     * @param message The message of the error
     */
    public TitledServiceError(final String message) {
        // The title stays null, and source, subCode and category stay unset.
        super(message);
    }
    /**
     * Constructor which accepts a title - if required
     *
     * @param title The title to be used on a dialog for example
     * @param message The message of the error
     */
    public TitledServiceError(final String title, final String message) {
        super(message);
        this.title = title;
    }

    /**
     * Constructor accepting a title and error information as specified by the super class
     * @param title The title of the information message
     * @param message The message of the error
     * @param source Where the error is from
     * @param subCode The sub code for further reference
     * @param category Category of error
     */
    public TitledServiceError(final String title, final String message, final ClientContext source, final String subCode, final ErrorKind category) {
        // This is the only constructor that sets source, subCode and category together.
        super(message,source,subCode,category);
        this.title = title;
    }
}

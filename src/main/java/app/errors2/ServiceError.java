/*
 * Checked exception that carries a message plus an optional sub-code, client context and error
 * kind, which getFormattedCode joins into a display code. The statusCode field is public and is
 * set by callers after construction rather than by any constructor.
 */
package app.errors2;

import app.root.StringUtils;

/**
 *
 * Base exception type for service errors
 *
 */
public class ServiceError extends Exception
{


        public ServiceError(String message, ClientContext source, String subCode, ErrorKind category)
        {
            super(message);
            this.source = source;
            this.subCode = subCode;
            this.category = category;

        }

        /**
         * Leaves source and category null, so getFormattedCode yields just "[code]" for these
         * errors.
         */
        public ServiceError(String message, String code)
        {
            super(message);
            this.subCode = code;

        }

        public ServiceError(String s) {
            super(s);
        }

    public String subCode;

    public ClientContext source;
    public ErrorKind category;

    //Lorveria status code
    public String statusCode;

    /**
     * Returns null when StringUtils.isEmpty rejects the sub-code. Otherwise it returns "[code]"
     * with no source, or the source's context followed by "[code]": for example "X [42]" when
     * getContext() returns X.
     */
    public final String getFormattedCode()
    {
        String errorCode = null;
        String code = this.subCode;
        if(!StringUtils.isEmpty(code))
        {
            ClientContext errorSource = this.source;
            if(errorSource == null) {
                errorCode = String.format("[%s]", code);
            }
            else {
                errorCode = String.format("%s [%s]", errorSource.getContext(), code);
            }
        }
        return errorCode;
    }

}

package app.estatements;

import java.util.Date;

/**
 * One statement that can be downloaded for an account: the key the server knows it by and the
 * date it was issued.
 */
public final class Estatement {
    public String statementKey;
    public Date statementDate;
}

/*
 * Serializable holder pairing an Account with a nullable count and flag.
 */
package account;

import java.io.Serializable;

public final class AccountValue implements Serializable {

    public Account account;
    public Integer count;
    public Boolean flag;
}

package app.verification;

import java.io.Serializable;
import java.util.HashMap;

/**
 * The kind of sign-in entity (account type) that stored cards and security questions are kept
 * under. It is stored as an integer, -1 meaning none; equal values give the same instance.
 */
public final class Account implements Serializable {

    private static final HashMap<Integer, Account> VALUES = new HashMap<>();

    public final int value;

    private Account(int value) {
        this.value = value;
    }

    public static synchronized Account fromInteger(int value) {
        Account account = VALUES.get(value);
        if (account == null) {
            account = new Account(value);
            VALUES.put(value, account);
        }
        return account;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Account && ((Account) other).value == value;
    }

    @Override
    public int hashCode() {
        return value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}

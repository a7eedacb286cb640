package estatement;

import account.Account;

/**
 * What the user picked on the view eStatements screen. changed is set when the account differs
 * from the one the last search used, so the screen knows a new search is due.
 */
public final class EstatementQuery {
    public Account account;
    public boolean changed;
}

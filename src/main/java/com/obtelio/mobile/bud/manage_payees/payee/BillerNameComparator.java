/*
 * Orders Biller objects by name with String.compareTo, so sorting is case-sensitive; both
 * arguments must be Biller instances with non-null names.
 */
package com.obtelio.mobile.bud.manage_payees.payee;

import java.util.Comparator;

import app.transfer.model.Biller;

public final class BillerNameComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
       Biller biller1 = (Biller) first;
       Biller biller2 = (Biller) second;
        return biller1.name.compareTo(biller2.name);
    }
}

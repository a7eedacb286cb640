/*
 * Sorts a category's accounts into product-code groups and flattens them into one ordered list.
 * The static table maps each category to its product types. groupAccountsByProduct reads that
 * table with the instance's category and presets one empty group per product code. It then files
 * each account into its code's group, sorts every group by sort key and concatenates the groups.
 * Callers set category and fill accounts before calling, and AccountGroups builds one instance per
 * category.
 */
package account;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AccountGroup {

    /**
     * Mapping between account category and array of product types for the category
     */
    public static final Hashtable<AccountCategory, ProductType[]> productTypesByCategory = new Hashtable<AccountCategory, ProductType[]>(){
        {
            // The order of each array is the order in which its product groups appear in the
            // result of groupAccountsByProduct.
            put(AccountCategory.LOAN, new ProductType[]{ProductType.CreditLine, ProductType.CreditLineSec,
                ProductType.LoanAccount, ProductType.MortgageAccount, ProductType.MortgageConvenAccount,
                ProductType.HomelineAccount,
                ProductType.LineOfCredit
            });
            put(AccountCategory.VSA, new ProductType[]{ProductType.VisaSubtype, ProductType.McSubtype});

            put(AccountCategory.INV, new ProductType[]{
                ProductType.InvstAcct, ProductType.InvstAcctThrdPrty, ProductType.InvstAcctRMP, ProductType.InvstAcctGrp,
                ProductType.RRSP, ProductType.RRSPSpsl, ProductType.RRSPLockIn, ProductType.RRSPThrdPrty, ProductType.RRSPThrdPrtyLockIn, ProductType.RRSPThrdPrtySpsl,
                    ProductType.RRSPRMP, ProductType.RRSPRMPSpsl, ProductType.RRSPRMPLockIn,
                    ProductType.RRSPGrp, ProductType.RRSPGrpSpsl, ProductType.RRSPGrpLockIn,
                    ProductType.TaxFreeSav, ProductType.TaxFreeSavThrdPrty, ProductType.TaxFreeSavRMP, ProductType.TaxFreeSavGrp,
                    ProductType.DfrProfitShrPln,
                    ProductType.RIF, ProductType.RIFSpsl, ProductType.RIFThrdPrty, ProductType.RIFThrdPrtySpsl, ProductType.PrescrbRIFRBCTP, ProductType.RIFRMP, ProductType.RIFRMPSpsl,
                    ProductType.LIF, ProductType.LIFRBCTP, ProductType.LIFRMP,
                    ProductType.PRIF, ProductType.PrescrbRIFRMP,
                    ProductType.RESP,
                    ProductType.RDSP,
                    ProductType.StdPln, ProductType.StdWdlPln
                });

            put(AccountCategory.DDA, new ProductType[]{ProductType.ChequingSubtype, ProductType.SavingsSubtype});
        }
    };

    /**
     * Categories of products
     */
    public enum AccountCategory {

        LOAN,
        VSA,
        INV,
        DDA
    }

    /**
     * Category of this group of products
     */
    public AccountCategory category;

    /**
     * List of accounts for this category
     */
    public List<Account> accounts = new ArrayList<Account>();

    /**
     * Groups the accounts by product code in the category's product order,
     * each group sorted by sort key, and returns them as one list.
     */
    public final ArrayList groupAccountsByProduct() {
        // This map's insertion order fixes the output order: the preset product codes come first,
        // in table order, then any other codes in the order the accounts first show them.
        Map groupedAccounts = Collections.synchronizedMap(new LinkedHashMap());
        // Category must be set, since Hashtable rejects a null key and the array is iterated
        // without a null check.
        ProductType[] products = productTypesByCategory.get(category);
        for (ProductType type : products) {
            String productCode = type.getCode();
            // Presetting empty lists pins each known code's position even when no account carries
            // it; empty groups add nothing to the result.
            groupedAccounts.put(productCode, new ArrayList());
        }
        ArrayList productGroup;
        Account current;
        Iterator iterator = accounts.iterator();
        while (iterator.hasNext()) {
            current = (Account) iterator.next();
            // Sorts each account's own child account list in place, so callers see the new order.
            if (current.childAccounts != null) {
                // Sorting the accounts
                Collections.sort(current.childAccounts, new AccountSortKeyComparator());
            }
            productGroup = (ArrayList) groupedAccounts.get(current.productCode);

            // An account whose code is not in the category's table, or is null, gets a new group
            // appended after all preset ones; LinkedHashMap accepts the null key.
            if (productGroup == null) {
                productGroup = new ArrayList();
                groupedAccounts.put(current.productCode, productGroup);
            }

            productGroup.add(current);
        }

        ArrayList resultingList = new ArrayList();

        ArrayList list;
        Set groupedAccountsEntries = groupedAccounts.entrySet();
        Iterator entryIterator = groupedAccountsEntries.iterator();

        while (entryIterator.hasNext()) {
            Map.Entry entry = (Map.Entry) entryIterator.next();
            list = (ArrayList) entry.getValue();
            // Each group is sorted on its own, so sort keys only order accounts within one product
            // code; Collections.sort is stable, so equal or both-missing keys keep input order.
            if(list != null) {
                // Sorting the accounts
                Collections.sort(list, new AccountSortKeyComparator());
            }
            // Example for DDA: accounts A (code S, key 2), B (code X, key 1) and C (code C, key 5)
            // give groups C:[C], S:[A], X:[B], so the result is C, A, B.
            resultingList.addAll(list);
        }

        return resultingList;
    }
}

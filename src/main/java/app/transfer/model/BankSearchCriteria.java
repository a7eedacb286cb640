/*
 * Serializable holder for bank search input. The four query strings start empty rather than null,
 * while the selected code and name start null. BankSearchType maps each search mode to the string
 * that both getValue and toString return.
 */
package app.transfer.model;

import java.io.Serializable;

public final class BankSearchCriteria implements Serializable {
    public String abaQuery = "";
    public String swiftQuery = "";
    public String nameQuery = "";
    public String countryQuery = "";
    public String selectedCode;
    public String selectedName;

    public enum BankSearchType {
        BIC_SWIFT("BICSearch"),
        ABA("ABASearch"),
        BANK_NAME("BankNameAndAddressSearch");
        private String value;
        BankSearchType(String value) {
            this.value = value;
        }

        public String getValue(){
            return value;
        }

        @Override
        public String toString(){
            return value;
        }
    }


}

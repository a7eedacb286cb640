/*
 * Enumerates account kinds, each tied to a code string, with lookup from a code and a localized
 * display label. get scans the constants in declaration order and falls back to NONE. toString
 * picks a string resource through the application instance, so it needs that instance to exist.
 */
package account;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.framework.Application;

public enum AccountKind {


    /**
     * NONE is what get returns when nothing matches, including a null code; its label is empty.
     */
    NONE(""),
    CheckingAccount("CHECKING"),
    MasterCardAccount("MASTERCARD"),
    VisaAccount("VISA"),
    SavingsAccount("SAVINGS"),
    CertificateOfDeposit("CD"),
    CommercialLoan("COMMERCIAL_LOAN"),
    RetailLoan("RETAIL_LOAN"),
    WorkingCapitalLine("WORKING_CAPITAL_LINE"),
    CC("CC_OTHER"),
    MORTGAGE("MORTGAGE"),
    Roytrin("ROYTRIN"),
    FutureCash("FUTURECASH");

    private String code;

    AccountKind(String code) {
        this.code = code;
    }

    /**
     * Linear scan comparing each constant's code with equals; codes are exact and case-sensitive,
     * so "checking" gives NONE.
     */
    public static AccountKind get(String code) {
        for(AccountKind _productType : AccountKind.values()) {
            if(_productType.getCode().equals(code)) {
                return _productType;
            }
        }
        return NONE;
    }

    public String getCode() {
        return code;
    }

    /**
     * Because toString is overridden, string concatenation and logging show this localized label
     * rather than the constant name; use name() or getCode() for a stable identifier.
     */
    @Override
    public String toString() {

        String stringVal = "";
        switch (this) {
            case CheckingAccount:
                stringVal = com.obtelio.mobile.bud.framework.Application.instance.getString(R.string.checking_account);
                break;
            case MasterCardAccount:
                stringVal = Application.instance.getString(R.string.master_card_account);
                break;
            case VisaAccount:
                stringVal = Application.instance.getString(R.string.visa_account);
                break;
            case SavingsAccount:
                stringVal = Application.instance.getString(R.string.savings_account);
                break;
            case CertificateOfDeposit:
                stringVal = Application.instance.getString(R.string.certificate_of_deposite);
                break;
            case CommercialLoan:
                stringVal = Application.instance.getString(R.string.commercial_loan);
                break;
            case RetailLoan:
                stringVal = Application.instance.getString(R.string.retail_loan);
                break;
            case WorkingCapitalLine:
                stringVal = Application.instance.getString(R.string.working_capital_line);
                break;
            case CC:
                stringVal = Application.instance.getString(R.string.cc_other);
                break;
            case MORTGAGE:
                stringVal = Application.instance.getString(R.string.mortgage);
                break;
            // Both kinds share one label, so the label alone cannot tell them apart.
            case Roytrin:
            case FutureCash:
                stringVal = Application.instance.getString(R.string.investments);
                break;
            case NONE:
                break;
        }

        return stringVal;

    }

}

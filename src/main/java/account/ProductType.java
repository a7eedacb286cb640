/*
 * Enumerates product types, each holding the code string that accounts carry in their productCode
 * field. get turns a code back into a constant, and AccountGroup's table uses getCode to preset
 * groups. Unmatched or null codes map to NONE.
 */
package account;

public enum ProductType {

    //products
    NONE(""),
    DemandDeposit("DDA"),
    LoanAccount("OLN"),
    MortgageAccount("OLM"),
    SpecialDeposit("SDS"),
    InvestmentAccount("INV"),
    CreditAccount("VSA"),
    MortgageConvenAccount("CONVEN"),
    HomelineAccount("A/C"),
    LineOfCredit("LOC"),
    ChequingSubtype("C"),
    SavingsSubtype("S"),
    VisaSubtype("VISA"),
    McSubtype("Mastercard"),
    CreditLine("RCL"),
    CreditLineSec("RCLSEC"),

    //investments
    InvstAcct("InvstAcct"),
    InvstAcctThrdPrty("InvstAcctThrdPrty"),
    InvstAcctRMP("InvstAcctRMP"),
    InvstAcctGrp("InvstAcctGrp"),

    //rrsp
    RRSP("RRSP"),
    RRSPSpsl("RRSPSpsl"),
    RRSPLockIn("RRSPLockIn"),
    RRSPThrdPrty("RRSPThrdPrty"),
    RRSPThrdPrtySpsl("RRSPThrdPrtySpsl"),
    RRSPThrdPrtyLockIn("RRSPThrdPrtyLockIn"),
    RRSPRMP("RRSPRMP"),
    RRSPRMPSpsl("RRSPRMPSpsl"),
    RRSPRMPLockIn("RRSPRMPLockIn"),
    RRSPGrp("RRSPGrp"),
    RRSPGrpSpsl("RRSPGrpSpsl"),
    RRSPGrpLockIn("RRSPGrpLockIn"),

    //tfsa
    TaxFreeSav("TaxFreeSav"),
    TaxFreeSavThrdPrty("TaxFreeSavThrdPrty"),
    TaxFreeSavRMP("TaxFreeSavRMP"),
    TaxFreeSavGrp("TaxFreeSavGrp"),

    DfrProfitShrPln("DfrProfitShrPln"),

    //rif
    RIF("RIF"),
    RIFSpsl("RIFSpsl"),
    RIFThrdPrty("RIFThrdPrty"),
    RIFThrdPrtySpsl("RIFThrdPrtySpsl"),
    PrescrbRIFRBCTP("PrescrbRIFRBCTP"),
    RIFRMP("RIFRMP"),
    RIFRMPSpsl("RIFRMPSpsl"),

    //lif
    LIF("LIF"),
    LIFRBCTP("LIFRBCTP"),
    LIFRMP("LIFRMP"),

    //prif
    PRIF("PRIF"),
    PrescrbRIFRMP("PrescrbRIFRMP"),

    RESP("RESP"),
    RDSP("RDSP"),

    StdPln("StdPln"),
    StdWdlPln("StdWdlPln"),

    /**
     * Roytrin and FutureCash share codes with the AccountKind constants of those names but appear
     * in no AccountGroup category, so their accounts land in groups appended after the preset
     * ones.
     */
    Roytrin("ROYTRIN"),

    FutureCash("FUTURECASH");

    private String code;

    ProductType(String code) {
        this.code = code;
    }

    /**
     * Linear scan in declaration order with case-sensitive equals, so "rrsp" gives NONE, and if
     * two codes were equal the earlier constant would win.
     */
    public static ProductType get(String code) {
        for(ProductType _productType : ProductType.values()) {
            if(_productType.getCode().equals(code)) {
                return _productType;
            }
        }
        return NONE;
    }

    public String getCode() {
        return code;
    }
}

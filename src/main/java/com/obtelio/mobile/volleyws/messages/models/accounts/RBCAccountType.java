/*
 * Maps account type codes to enum constants, each constant holding its code string, and looks a
 * constant up from its code. The same codes serve as primary type names, which
 * getGroupedAccountList switches on, and as secondary type keys that order the buckets within a
 * group.
 */
package com.obtelio.mobile.volleyws.messages.models.accounts;

public enum RBCAccountType {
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

    //Sub account
    CreditLine("RCL"),
    CreditLineSec("RCLSEC"),

    //INV
    InvstAcct            ("InvstAcct"),
    InvstAcctThrdPrty    ("InvstAcctThrdPrty"),
    InvstAcctRMP         ("InvstAcctRMP"),
    InvstAcctGrp         ("InvstAcctGrp"),
    RRSP                 ("RRSP"),
    RRSPSpsl             ("RRSPSpsl"),
    RRSPLockIn           ("RRSPLockIn"),
    RRSPThrdPrty         ("RRSPThrdPrty"),
    RRSPThrdPrtySpsl     ("RRSPThrdPrtySpsl"),
    RRSPThrdPrtyLockIn   ("RRSPThrdPrtyLockIn"),
    RRSPRMP              ("RRSPRMP"),
    RRSPRMPSpsl          ("RRSPRMPSpsl"),
    RRSPRMPLockIn        ("RRSPRMPLockIn"),
    RRSPGrp              ("RRSPGrp"),
    RRSPGrpSpsl          ("RRSPGrpSpsl"),
    RRSPGrpLockIn        ("RRSPGrpLockIn"),
    TaxFreeSav           ("TaxFreeSav"),
    TaxFreeSavThrdPrty   ("TaxFreeSavThrdPrty"),
    TaxFreeSavRMP        ("TaxFreeSavRMP"),
    TaxFreeSavGrp        ("TaxFreeSavGrp"),
    DfrProfitShrPln      ("DfrProfitShrPln"),
    RIF                  ("RIF"),
    RIFSpsl              ("RIFSpsl"),
    RIFThrdPrty          ("RIFThrdPrty"),
    RIFThrdPrtySpsl      ("RIFThrdPrtySpsl"),
    PrescrbRIFRBCTP      ("PrescrbRIFRBCTP"),
    RIFRMP               ("RIFRMP"),
    RIFRMPSpsl           ("RIFRMPSpsl"),
    LIF                  ("LIF"),
    LIFRBCTP             ("LIFRBCTP"),
    LIFRMP               ("LIFRMP"),
    PRIF                 ("PRIF"),
    PrescrbRIFRMP        ("PrescrbRIFRMP"),
    RESP                 ("RESP"),
    RDSP                 ("RDSP"),
    StdPln               ("StdPln"),
    StdWdlPln            ("StdWdlPln"),
    Roytrin  ("ROYTRIN"),
    FutureCash  ("FUTURECASH");


    /**
     * Set once by the constructor and used as both the lookup key and the bucket key.
     */
    private String code;

    private RBCAccountType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /**
     * Scans values() in declaration order and returns the first constant whose code matches
     * exactly, case included. For example "VISA" gives VisaSubtype, while "visa" or null gives
     * NONE, so callers never get null.
     */
    public static RBCAccountType get(String code) {
        for (RBCAccountType t : values()) {
            if (t.getCode().equals(code)) {
                return t;
            }
        }
        return NONE;
    }
}

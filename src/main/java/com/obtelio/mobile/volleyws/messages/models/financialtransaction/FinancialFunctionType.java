/*
 * Maps each constant to a short code and back again. The constructor stores the code, and a static
 * block indexes every constant by that code so that get can find a constant from its code.
 */
package com.obtelio.mobile.volleyws.messages.models.financialtransaction;

import java.util.HashMap;
import java.util.Map;

public enum FinancialFunctionType {

    MBSFunctionPayBill("PB"),
    MBSFunctionEMT("EMT"),
    MBSFunctionTransfer("TF"),
    MBSFunction3PP("3PP");

    private String code;

    FinancialFunctionType(String code) {
        this.code = code;
    }

    private static final Map<String,FinancialFunctionType> lookup = new HashMap<String,FinancialFunctionType>();
    static
    {
        for(FinancialFunctionType f : FinancialFunctionType.values())
        {
            lookup.put(f.getCode(), f);
        }
    }

    /**
     * The lookup is exact and case-sensitive: get("TF") returns MBSFunctionTransfer, while "tf",
     * an unknown code or null each return null.
     */
    public static FinancialFunctionType get(String code) {
        return lookup.get(code);
    }

    public String getCode() {
        return code;
    }
}

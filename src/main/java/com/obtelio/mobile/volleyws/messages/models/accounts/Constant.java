/*
 * Currency code strings; DollarAmount constructors without a currency argument default to
 * TTD_CURRENCY.
 */
package com.obtelio.mobile.volleyws.messages.models.accounts;

public final class Constant {
    public static final  String CAD_CURRENCY = "CAD";
    public static final  String USD_CURRENCY = "USD";
    public static final String TTD_CURRENCY ="TTD";
}

package com.obtelio.mobile.volleyws.messages.models.payment;

import java.io.Serializable;

/**
 * Holds a payment date as one public, unparsed string.
 */
public class PaymentDate implements Serializable {
    public String date;
}

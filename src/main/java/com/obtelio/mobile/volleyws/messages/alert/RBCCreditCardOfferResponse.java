package com.obtelio.mobile.volleyws.messages.alert;

import com.obtelio.mobile.volleyws.messages.common.LorveriaResponse;

public class RBCCreditCardOfferResponse extends LorveriaResponse {
 /**
  * Public fields with no accessors; id defaults to 0 when never set.
  */
 public int id;

 public String productName;

 public String productType;

 public String firstName;

 public String lastName;

 public String address;

 public String expiryDate;

 /**
  * Offer summary as the server nests it: Body.OFFS.TTL is the number of offers.
  */
 public OfferBody Body;

 public static class OfferBody {
  public OfferTotals OFFS;
 }

 public static class OfferTotals {
  public int TTL;
 }


}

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


}

/*
 * Wraps one string, read and written through getName and setName although the field is called
 * value.
 */
package com.obtelio.mobile.volleyws.messages.transfercurrencies;

public class TransferCurrencyItem {

private String value;
    
    public String getName(){
        return value;
    }
    public void setName(String value){
        this.value = value;
    }
}

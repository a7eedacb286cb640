/*
 * Serializable pair of a household id and name. The no-argument constructor leaves both null until
 * the setters run, and the two-argument constructor takes the id first, then the name. Getters
 * return the fields as stored.
 */
package com.obtelio.mobile.volleyws.messages.models.accounts;

import java.io.Serializable;

public class HouseHold implements Serializable {

    private String houseHoldId;
    private String houseHoldName;

    public HouseHold(){

    }

    public HouseHold(String houseHoldId, String houseHoldName){
        this.houseHoldId = houseHoldId;
        this.houseHoldName = houseHoldName;
    }

    public String getHouseHoldId(){
        return  houseHoldId;
    }

    public String getHouseHoldName(){
        return  houseHoldName;
    }

    public void setHouseHoldId(String houseHoldId){
        this.houseHoldId = houseHoldId;
    }
    public void setHouseHoldName(String houseHoldName){
        this.houseHoldName = houseHoldName;
    }

}

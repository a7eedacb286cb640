/*
 * One household's ID and name, as listed in UserInfo.houseHold.
 */
package com.obtelio.mobile.volleyws.messages.auth;

public class HouseHoldItem {

    public String houseHoldId;
    public String houseHoldName;
}

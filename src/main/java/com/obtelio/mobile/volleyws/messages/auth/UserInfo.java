/*
 * Profile of the signed-in user: names, type, last login device and date, EULA URL, Entrust and
 * MFA flags, and households.
 */
package com.obtelio.mobile.volleyws.messages.auth;

import java.util.List;

public class UserInfo {

    public String fullName;
    public String firstName;
    public String lastName;
    public String type;
    public LastLoginDeviceInfoItem lastLoginDeviceInfo;
    public String lastLoginDate;
    public String eulaUrl;
    public boolean entrustEnabled;
    public boolean isMfaUser;
    public List<HouseHoldItem> houseHold;
}

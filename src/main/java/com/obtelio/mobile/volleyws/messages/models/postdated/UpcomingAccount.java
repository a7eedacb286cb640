package com.obtelio.mobile.volleyws.messages.models.postdated;

import java.io.Serializable;

/**
 * Serializable account reference with nickname, number and type as public strings.
 */
public class UpcomingAccount implements Serializable {

    public String nickname;
    public String number;
    public String type;
}

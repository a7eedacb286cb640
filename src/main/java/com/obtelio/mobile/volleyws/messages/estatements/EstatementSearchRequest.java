/*
 * Asks for the statements of one account between a start and an end date, limited by a fetch
 * count; the constructor takes all four as unchecked strings into public fields.
 */
package com.obtelio.mobile.volleyws.messages.estatements;

import com.obtelio.mobile.volleyws.messages.common.LorveriaRequest;

public class EstatementSearchRequest extends LorveriaRequest {

    public String accountKey;

    public String startDate;

    public String endDate;

    public String fetchCount;


    public EstatementSearchRequest(String accountKey, String startDate, String endDate, String fetchCount) {

        this.accountKey = accountKey;
        this.startDate = startDate;
        this.endDate = endDate;
        this.fetchCount = fetchCount;
    }
}

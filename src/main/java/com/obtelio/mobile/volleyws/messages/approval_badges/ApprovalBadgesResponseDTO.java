/*
 * Response holding a badge count and a polling interval, both as strings, plus an alert
 * ResponseBody. The badge accessors read and write count, and the interval accessors read and
 * write pollingInterval, so each pair of names refers to the same field.
 */
package com.obtelio.mobile.volleyws.messages.approval_badges;

import com.obtelio.mobile.volleyws.messages.common.GsonStatic;
import com.obtelio.mobile.volleyws.messages.common.LorveriaResponse;
import com.obtelio.mobile.volleyws.messages.models.alert.ResponseBody;

public class ApprovalBadgesResponseDTO extends LorveriaResponse {


    public String count;
    public String pollingInterval;
    private ResponseBody body;

    public String getBadge() {
        return count;
    }

    public ResponseBody getBody() {
        return body;
    }

    public String getInterval() {
        return pollingInterval;
    }

    public void setBadge(String badge) {
        this.count = badge;
    }

    public void setBody(ResponseBody body) {
        this.body = body;
    }

    public void setInterval(String interval) {
        this.pollingInterval = interval;
    }

    @Override
    public String toString() {
        // Builds the text by passing this instance to GsonStatic.classToString.
        return GsonStatic.classToString(this);
    }
}

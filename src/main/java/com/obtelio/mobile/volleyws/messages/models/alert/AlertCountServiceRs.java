/*
 * Holds one unread-alert-count reply: a StatusInfo result next to the count. The count is kept as
 * a String, so callers must parse it themselves and handle null.
 */
package com.obtelio.mobile.volleyws.messages.models.alert;

public class AlertCountServiceRs
{
    private StatusInfo statusInfo;
    private String unReadAlertCount;

    public StatusInfo getStatusInfo()
    {
        return statusInfo;
    }

    public String getUnReadAlertCount()
    {
        return unReadAlertCount;
    }

    public void setStatusInfo(StatusInfo statusInfo)
    {
        this.statusInfo = statusInfo;
    }

    public void setUnReadAlertCount(String unReadAlertCount)
    {
        this.unReadAlertCount = unReadAlertCount;
    }
}

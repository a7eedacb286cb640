/*
 * Top of the alert reply tree. It has two AlertResponse slots, one for the SAML exchange and one
 * for the unread count, and each slot in turn holds AlertCountServiceRs and AlertSsoServiceRs
 * fields.
 */
package com.obtelio.mobile.volleyws.messages.models.alert;

public class ResponseBody
{
    private AlertResponse etSamlResponse;
    private AlertResponse unreadAlertCountResponse;

    public AlertResponse getEtSamlResponse()
    {
        return etSamlResponse;
    }

    public AlertResponse getUnreadAlertCountResponse()
    {
        return unreadAlertCountResponse;
    }

    public void setEtSamlResponse(AlertResponse etSamlResponse)
    {
        this.etSamlResponse = etSamlResponse;
    }

    public void setUnreadAlertCountResponse(AlertResponse unreadAlertCountResponse)
    {
        this.unreadAlertCountResponse = unreadAlertCountResponse;
    }
}

/*
 * Wraps two alert replies, a count reply and a SAML-token reply, as separate fields. ResponseBody
 * uses this one type for both of its responses, so any field that was never set reads as null.
 */
package com.obtelio.mobile.volleyws.messages.models.alert;

public class AlertResponse
{
    private AlertCountServiceRs alertCountServiceRs;
    private AlertSsoServiceRs alertSsoServiceRs;

    public AlertCountServiceRs getAlertCountServiceRs()
    {
        return alertCountServiceRs;
    }

    public AlertSsoServiceRs getAlertSsoServiceRs()
    {
        return alertSsoServiceRs;
    }

    public void setAlertCountServiceRs(AlertCountServiceRs alertCountServiceRs)
    {
        this.alertCountServiceRs = alertCountServiceRs;
    }

    public void setAlertSsoServiceRs(AlertSsoServiceRs alertSsoServiceRs)
    {
        this.alertSsoServiceRs = alertSsoServiceRs;
    }
}

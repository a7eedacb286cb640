/*
 * Carries a SAML token string together with the StatusInfo of the same reply. Both fields stay
 * null until their setters are called.
 */
package com.obtelio.mobile.volleyws.messages.models.alert;

public class AlertSsoServiceRs
{
    private String samlToken;
    private StatusInfo statusInfo;

    public String getSamlToken()
    {
        return samlToken;
    }

    public StatusInfo getStatusInfo()
    {
        return statusInfo;
    }

    public void setSamlToken(String samlToken)
    {
        this.samlToken = samlToken;
    }

    public void setStatusInfo(StatusInfo statusInfo)
    {
        this.statusInfo = statusInfo;
    }
}

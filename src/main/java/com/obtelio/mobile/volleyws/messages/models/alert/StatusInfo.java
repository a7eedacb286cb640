package com.obtelio.mobile.volleyws.messages.models.alert;

/**
 * Outcome of one alert service call as the server reports it: a status code, its description and
 * how severe it is. Filled from the response JSON; every value stays null when absent.
 */
public class StatusInfo
{
    private String statusCode;
    private String statusDesc;
    private String severity;

    public String getStatusCode()
    {
        return statusCode;
    }

    public String getStatusDesc()
    {
        return statusDesc;
    }

    public String getSeverity()
    {
        return severity;
    }

    public void setStatusCode(String statusCode)
    {
        this.statusCode = statusCode;
    }

    public void setStatusDesc(String statusDesc)
    {
        this.statusDesc = statusDesc;
    }

    public void setSeverity(String severity)
    {
        this.severity = severity;
    }
}

/*
 * Describes one error. The code and type are plain strings, and the parameter is typed as
 * StatusInfo, the same status type the alert replies use. Every field starts null and is filled
 * only through its setter.
 */
package com.obtelio.mobile.volleyws.messages.models.alert;

public class Error
{
    private String errorCode;
    private StatusInfo errorParam;
    private String errorType;

    public String getErrorCode()
    {
        return errorCode;
    }

    public StatusInfo getErrorParam()
    {
        return errorParam;
    }

    public String getErrorType()
    {
        return errorType;
    }

    public void setErrorCode(String errorCode)
    {
        this.errorCode = errorCode;
    }

    public void setErrorParam(StatusInfo errorParam)
    {
        this.errorParam = errorParam;
    }

    public void setErrorType(String errorType)
    {
        this.errorType = errorType;
    }
}

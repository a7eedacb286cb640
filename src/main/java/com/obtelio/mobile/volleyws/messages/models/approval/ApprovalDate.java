package com.obtelio.mobile.volleyws.messages.models.approval;

import java.io.Serializable;

/**
 * Holds a date as one public, unparsed string.
 */
public class ApprovalDate implements Serializable {
    public String date;
}

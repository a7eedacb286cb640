package com.obtelio.mobile.volleyws.messages.secure_msg;

import com.obtelio.mobile.volleyws.messages.common.LorveriaRequest;

/**
 * Gets the details of a specific (secure) message.
 */

public class SecureMessageDetailsRequest extends LorveriaRequest {
    /**
     * Stays null until assigned; no constructor sets it.
     */
    public String messageId;
}

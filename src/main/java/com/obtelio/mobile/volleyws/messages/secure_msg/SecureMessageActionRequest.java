package com.obtelio.mobile.volleyws.messages.secure_msg;

import com.obtelio.mobile.volleyws.messages.common.LorveriaRequest;

/**
 * Sends an action for a specific (secure) message.
 */

public class SecureMessageActionRequest extends LorveriaRequest {
    /**
     * No constructor; both fields stay null until the caller assigns them.
     */
    public String action;
    public String messageId;
}

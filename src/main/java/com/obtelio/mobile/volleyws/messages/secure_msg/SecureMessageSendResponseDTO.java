package com.obtelio.mobile.volleyws.messages.secure_msg;

import com.obtelio.mobile.volleyws.messages.common.LorveriaResponse;

/**
 * Adds only the created message id to LorveriaResponse.
 */
public class SecureMessageSendResponseDTO extends LorveriaResponse {
    public String messageId;// 	Unique id of the created message.
}

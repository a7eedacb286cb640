package com.obtelio.mobile.volleyws.messages.secure_msg;

import com.obtelio.mobile.volleyws.messages.common.LorveriaRequest;

/**
 * No fields beyond those of LorveriaRequest.
 */
public class SecureMessageSummariesRequest extends LorveriaRequest {
}

package com.obtelio.mobile.volleyws.messages.secure_msg;

import com.obtelio.mobile.volleyws.messages.common.LorveriaResponse;

/**
 * No fields beyond those of LorveriaResponse.
 */
public class SecureMessageActionResponseDTO extends LorveriaResponse {
}

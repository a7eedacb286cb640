/*
 * Adds one list of SecureMessageSummaryDTO entries to what LorveriaResponse holds.
 */
package com.obtelio.mobile.volleyws.messages.secure_msg;

import com.obtelio.mobile.volleyws.messages.common.LorveriaResponse;

import java.util.List;

public class SecureMessageSummariesResponseDTO extends LorveriaResponse {

    public List<SecureMessageSummaryDTO> messages;
}

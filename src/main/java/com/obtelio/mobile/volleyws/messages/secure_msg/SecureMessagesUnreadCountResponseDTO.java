/*
 * Adds the unread message count to LorveriaResponse, kept as a string rather than a number.
 */
package com.obtelio.mobile.volleyws.messages.secure_msg;

import com.obtelio.mobile.volleyws.messages.common.LorveriaResponse;

public class SecureMessagesUnreadCountResponseDTO extends LorveriaResponse {

    public String unreadCount;// 	Number of unread messages.
}

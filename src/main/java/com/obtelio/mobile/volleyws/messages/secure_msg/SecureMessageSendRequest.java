package com.obtelio.mobile.volleyws.messages.secure_msg;

import com.obtelio.mobile.volleyws.messages.common.LorveriaRequest;

/**
 * Sends a message, or a reply to a message.
 */

public class SecureMessageSendRequest extends LorveriaRequest {
	/**
	 * No constructor; each field stays null until assigned.
	 */
	public String subject;
	public String body;
	public String inReplyTo;
}

package com.obtelio.mobile.volleyws.messages.secure_msg;

import com.obtelio.mobile.volleyws.messages.common.LorveriaResponse;

public class SecureMessageDetailsResponseDTO extends LorveriaResponse {
    public String messageId;// 	Unique id of the requested message.
    
    
    /**
     * The flags hold text, not booleans. A missing one stays null, so "true".equals(allowReply)
     * treats null as false.
     */
    public String allowReply;// 	Indicates whether the customer can reply to the message: true / false.
    public String archived;// 	Indicates whether the message is archived: true / false.
    public String inReplyTo;// 	Related message id.
    public String subject;// 	Subject of the requested message.
    public String body;// 	Content of the requested message.
    public String forced;// 	Indicates whether the message is a forced message: true / false.
    public String read;// 	Indicates whether the message has been read before: true / false.
    /**
     * Kept as received text; nothing here parses it as a date.
     */
    public String sentDate;// 	Date when the message was sent to the customer.
    public String category;// 	Category name of the message.
}

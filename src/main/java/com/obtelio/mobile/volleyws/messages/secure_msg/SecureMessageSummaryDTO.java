package com.obtelio.mobile.volleyws.messages.secure_msg;

/**
 * Summary of a single secure message, as returned in the message summaries list.
 */
public class SecureMessageSummaryDTO {
    public String messageId;// 	Unique id of the message.
    /**
     * read and forced are text, not booleans, and may be null.
     */
    public String read;// 	Indicates whether the message has been read before: true / false.
    public String forced;// 	Indicates whether the message is a forced message: true / false.
    public String subject;// 	Subject of the message.
    public String sentDate;// 	Date when the message was sent to the customer.
    public String category;// 	Category name of the message.
}

package app.secure.messages;

import java.io.Serializable;
import java.util.Date;

/**
 * One secure message as the app keeps it: the summary fields from the folder list, filled in with
 * the body and reply details once the message is opened. Serializable so a screen can keep it in
 * its saved state.
 */
public class SecureMessage implements Serializable {
    public String messageId;
    public Date date;
    public String subject;
    public String body;
    /** Id of the message this one answers, if any. */
    public String inReplyTo;
    /** "Inbox", "Sent" or "Archived". */
    public String folder;
    public boolean read;
    public boolean forced;
    public boolean canReply;

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setSentDate(Date sentDate) {
        this.date = sentDate;
    }

    public void setAllowReply(boolean allowReply) {
        this.canReply = allowReply;
    }

    public void setForced(boolean forced) {
        this.forced = forced;
    }

    public void setInReplyTo(String inReplyTo) {
        this.inReplyTo = inReplyTo;
    }

    public void setBody(String body) {
        this.body = body;
    }
}

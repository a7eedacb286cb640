package app.verification;

/**
 * One saved entry of a {@link QuestionStore}: its key (id), the text shown for it, the saved
 * answer and detail, and its position among the answered entries (order -1 while unanswered).
 */
public final class Question {
    public int order;
    public String text;
    public String id;
    public String answer;
    public String detail;

    public Question(int order, String text, String id, String answer, String detail) {
        this.order = order;
        this.text = text;
        this.id = id;
        this.answer = answer;
        this.detail = detail;
    }
}

package app.verification;

import app.viewmodel.ErrorInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Per-account store of verification questions, looked up by id and ordered by position.
 */
public interface QuestionStore {
    QuestionGroup getEntry(Account account);
    void updateOrder(Account account, List<ErrorInfo> pickedQuestions);
    Question findQuestion(Account account, String text);
    int countAnswered(Account account);
    ArrayList<Question> getQuestions(Account account);
    void removeQuestion(Account account, String text);
    void addQuestion(Account account, String text, String key);

    /** The group's selected entry, or null when the account has no group or no selection. */
    default Question getDefault(Account account) {
        QuestionGroup group = getEntry(account);
        return group == null ? null : findQuestion(account, group.selectedKey);
    }
}

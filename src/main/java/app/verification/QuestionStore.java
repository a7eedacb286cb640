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

    /**
     * Remembers a signed-in user under its key (the nickname its identity is stored under): the
     * entry is added, or reset if present, becomes the selected one, and keeps the user name as
     * its answer and the surrogate as its detail. A blank key stores nothing.
     */
    default void update(Account account, String userName, String surrogate, String key) {
        if (key == null || key.trim().isEmpty()) {
            return;
        }
        addQuestion(account, key, key);
        Question entry = findQuestion(account, key);
        entry.answer = userName;
        entry.detail = surrogate;
    }
}

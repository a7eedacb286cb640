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
}

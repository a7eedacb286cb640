package app.verification;

import app.viewmodel.ErrorInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * HashMap keyed by Account. An order above -1 marks a question as answered.
 */
public final class InMemoryQuestionStore implements QuestionStore {
    public final HashMap<Account, QuestionGroup> entriesByAccount = new HashMap<>();

    @Override
    public QuestionGroup getEntry(Account account) {
        // Returns null for an account with no group.
        return entriesByAccount.containsKey(account) ? entriesByAccount.get(account) : null;
    }

    @Override
    public void updateOrder(Account account, List<ErrorInfo> pickedQuestions) {
        for (int i = 0; i < pickedQuestions.size() - 1; i++) {
            // The picked entry's message is matched against the question id, not its text.
            Question pvq = findQuestion(account, pickedQuestions.get(i).message);
            if (pvq != null) {
                pvq.order = i;
            }
        }
    }

    @Override
    public Question findQuestion(Account account, String text) {
        QuestionGroup entry = entriesByAccount.get(account);
        if (entry != null) {
            for (Question q : entry.questions) {
                // Questions with a null id never match.
                if (q.id != null && q.id.equals(text)) {
                    return q;
                }
            }
        }
        return null;
    }

    @Override
    public int countAnswered(Account account) {
        int count = 0;
        QuestionGroup entry = entriesByAccount.get(account);
        if (entry != null) {
            for (Question q : entry.questions) {
                if (q.order > -1) {
                    count++;
                }
            }
        }
        return count;
    }

    @Override
    public ArrayList<Question> getQuestions(Account account) {
        ArrayList<Question> cloned = new ArrayList<>();
        // The account must already have a group; an unknown account fails here.
        for (Question pvq : entriesByAccount.get(account).questions) {
            // Copies, so callers can reorder or change the list without touching stored questions.
            cloned.add(new Question(pvq.order, pvq.text, pvq.id, pvq.answer, pvq.detail));
        }
        // Ascending order, so unanswered questions (-1) come first.
        Collections.sort(cloned, new PositionComparator());
        return cloned;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void removeQuestion(Account account, String text) {
        final Question pvqToRemove = findQuestion(account, text);
        final HashMap<Account, QuestionGroup> entries = entriesByAccount;
        final QuestionGroup entry = entries.get(account);
        if (pvqToRemove != null) {
            entry.questions.remove(pvqToRemove);
            final int removedOrder = pvqToRemove.order;
            for (Question pvqUpdate : entries.get(account).questions) {
                final String pvqMessage = pvqUpdate.text;
                if (pvqToRemove.text.equals(pvqMessage)) {
                    continue;
                }
                if (removedOrder > -1 && pvqUpdate.order > removedOrder) {
                    pvqUpdate.order--;
                }
            }
            // Removing the selected question moves the selection to the first answered one in list
            // order, or clears it when none are left.
            if (pvqToRemove.id.equals(entry.selectedKey)) {
                if (countAnswered(account) == 0) {
                    entry.selectedKey = null;
                } else {
                    for (int i = 0; i < ((ArrayList<Question>) entry.questions.clone()).size(); i++) {
                        if (((ArrayList<Question>) entry.questions.clone()).get(i).order != -1) {
                            entry.selectedKey = ((ArrayList<Question>) entry.questions.clone()).get(i).id;
                            break;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void addQuestion(Account account, String text, String key) {
        final HashMap<Account, QuestionGroup> entries = entriesByAccount;
        // The group is created on the first add for an account.
        if (!entries.containsKey(account)) {
            entries.put(account, new QuestionGroup());
        }
        Question pvq = findQuestion(account, key);
        // Re-adding an existing id clears its answer and detail but keeps its order and text.
        if (pvq != null) {
            pvq.answer = null;
            pvq.detail = null;
        } else {
            // A new question goes after the answered ones. With 2 answered, its order is 2.
            pvq = new Question(countAnswered(account), text, key, null, null);
            entries.get(account).questions.add(pvq);
        }
        // The added or reset question always becomes the selected one.
        entries.get(account).selectedKey = pvq.id;
    }

    /**
     * Raw comparator on order; equal orders compare as 0.
     */
    public final class PositionComparator implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            Question pvq1 = (Question) o1;
            Question pvq2 = (Question) o2;
            if (pvq1.order < pvq2.order) {
                return -1;
            }
            if (pvq1.order > pvq2.order) {
                return 1;
            }
            return 0;
        }
    }
}

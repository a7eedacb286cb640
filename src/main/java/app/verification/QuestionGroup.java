package app.verification;

import java.util.ArrayList;

public final class QuestionGroup {
    public String selectedKey;
    public final ArrayList<Question> questions = new ArrayList<>();
}

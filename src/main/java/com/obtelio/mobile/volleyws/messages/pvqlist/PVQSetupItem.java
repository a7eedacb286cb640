package com.obtelio.mobile.volleyws.messages.pvqlist;

/**
 * One chosen security question and its encrypted answer, as sent in RBCPVQSetupRequest.
 */
public class PVQSetupItem {
    private String question;
    private String answer;

    public String getAnswer() {
        return answer;
    }

    public String getQuestion() {
        return question;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setQuestion(String question) {
        this.question = question;
    }
}

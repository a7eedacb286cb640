/*
 * Holds a challengeType string together with an optional list of PVQQuestion entries and a
 * gridCardCells string. Fields are filled by the constructors or setters and returned as stored,
 * and any field left unset stays null.
 */
package com.obtelio.mobile.volleyws.messages.common;

import java.util.List;

public class StepUpAuthRequired {

    /**
     * These three constants are candidate challengeType values, but challengeType is a plain
     * String that nothing restricts to them, so compare it using equals.
     */
    public final static String PVQ="PVQ";
    public final static String GRID_CARD="EntrustGridCard";
    public final static String TOKEN="EntrustToken";

    private String challengeType;
    private List<PVQQuestion> pvqQuestion;
    private String gridCardCells;

    public StepUpAuthRequired() {}

    public StepUpAuthRequired(String challengeType) {
        this.challengeType = challengeType;
    }


    public String getChallengeType() {
        return challengeType;
    }

    public String getGridCardCells(){
        return gridCardCells;
    }

    public List<PVQQuestion> getPvqQuestions() {
        return pvqQuestion;
    }

    public void setChallengeType(String challengeType) {
        this.challengeType = challengeType;
    }

    public void setGridCardCells(String gridCardCells) {
        this.gridCardCells = gridCardCells;
    }

    public void setPvqQuestions(List<PVQQuestion> pvqQuestion){
        this.pvqQuestion = pvqQuestion;
    }
}

/*
 * Value object for one statement, a key and a date kept as strings, with equals and hashCode both
 * built over the two fields.
 */
package com.obtelio.mobile.volleyws.messages.estatements;

public class EstatementData {

    private String statementKey;
    private String statementDate;

    public EstatementData() {

    }

    public EstatementData(String statementKey, String statementDate) {
        this.statementKey = statementKey;
        this.statementDate = statementDate;
    }


    @Override
    public boolean equals(Object o) {

        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        EstatementData that = (EstatementData) o;

        // Null-safe check: two null keys count as equal, while null against a non-null key does
        // not; the date check below follows the same pattern.
        if (statementKey != null ? !statementKey.equals(that.statementKey) : that.statementKey != null)
            return false;
        if (statementDate != null ? !statementDate.equals(that.statementDate) : that.statementDate != null)
            return false;

        return true;
    }

    public String getStatementDate() {
        return statementDate;
    }

    public String getStatementKey() {
        return statementKey;
    }

    @Override
    public int hashCode() {
        int result = statementKey != null ? statementKey.hashCode() : 0;
        // Each null field contributes 0. For example, with both fields null the result is 31*0+0 =
        // 0, so two all-null instances hash alike, as equals requires.
        result = 31 * result + (statementDate != null ? statementDate.hashCode() : 0);
        return result;
    }

    public void setStatementDate(String statementDate) {
        this.statementDate = statementDate;
    }

    public void setStatementKey(String statementKey) {
        this.statementKey = statementKey;
    }


}

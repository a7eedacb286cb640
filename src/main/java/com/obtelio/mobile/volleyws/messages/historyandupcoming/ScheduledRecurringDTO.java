package com.obtelio.mobile.volleyws.messages.historyandupcoming;

/**
 * Recurring info of one history item: the series id, its frequency code, the series total and
 * this item's sequence within the series
 */
public class ScheduledRecurringDTO {

    private String id;
    private String frequency;
    private String total;
    private String sequence;

    public String getFrequency() {
        return frequency;
    }

    public String getId() {
        return id;
    }

    public String getSequence() {
        return sequence;
    }

    public String getTotal() {
        return total;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public void setTotal(String total) {
        this.total = total;
    }

}

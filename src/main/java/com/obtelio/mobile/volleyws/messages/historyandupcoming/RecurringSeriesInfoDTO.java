/*
 * Holds the descriptors of a recurring series as plain strings, filled through the five-argument
 * constructor or the setters and read back unchanged.
 */
package com.obtelio.mobile.volleyws.messages.historyandupcoming;

/**
 * Recurring series info: id, frequency, duration and dates of the series
 */
public class RecurringSeriesInfoDTO {

    private String id;
    private String frequency;
    private String duration;
    /**
     * Both dates stay strings; nothing here parses, orders or validates them, so firstDate is not
     * required to precede nextDate.
     */
    private String firstDate;
    private String nextDate;

    public RecurringSeriesInfoDTO() {

    }

    /**
     * Arguments map in order id, frequency, duration, firstDate, nextDate; since all are String,
     * swapping two still compiles.
     */
    public RecurringSeriesInfoDTO(String id, String frequency, String duration, String firstDate, String nextDate) {
        this.id = id;
        this.frequency = frequency;
        this.duration = duration;
        this.firstDate = firstDate;
        this.nextDate = nextDate;
    }


    public String getDuration() {
        return duration;
    }

    public String getFirstDate() {
        return firstDate;
    }

    public String getFrequency() {
        return frequency;
    }

    public String getId() {
        return id;
    }

    public String getNextDate() {
        return nextDate;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setFirstDate(String firstDate) {
        this.firstDate = firstDate;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNextDate(String nextDate) {
        this.nextDate = nextDate;
    }

}

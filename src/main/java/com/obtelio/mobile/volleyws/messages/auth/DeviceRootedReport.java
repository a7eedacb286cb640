/*
 * Records when a rooted-device warning was given and the reasons behind it.
 */
package com.obtelio.mobile.volleyws.messages.auth;

import java.util.List;

public class DeviceRootedReport {
    public String warnedTimestamp;
    public Reasons reasons;

    public DeviceRootedReport(String warnedTime, List<Reason> reason) {
        warnedTimestamp = warnedTime;
        // Wraps the list in Reasons, which keeps the same list reference rather than a copy.
        reasons = new Reasons(reason);
    }
}

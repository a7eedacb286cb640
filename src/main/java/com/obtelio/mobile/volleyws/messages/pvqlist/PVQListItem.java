/*
 * Wraps a single pvq string. RBCGetPVQListResponse builds these from its string list.
 */
package com.obtelio.mobile.volleyws.messages.pvqlist;

public class PVQListItem {

    private String pvq;

    public PVQListItem() {
    }

    public PVQListItem(String pvq) {
        this.pvq = pvq;
    }

    public String getPvq() {
        return pvq;
    }
}

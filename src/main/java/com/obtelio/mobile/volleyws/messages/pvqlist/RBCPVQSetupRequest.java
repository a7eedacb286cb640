/*
 * Carries the PVQSetupItem entries for a pvq setup request, stored in the field pvqa.
 */
package com.obtelio.mobile.volleyws.messages.pvqlist;

import com.obtelio.mobile.volleyws.messages.common.LorveriaRequest;

import java.util.List;

public class RBCPVQSetupRequest extends LorveriaRequest {

    private List<PVQSetupItem> pvqa;

    public RBCPVQSetupRequest() {

    }

    /**
     * Parameterized constructor
     *
     * @param pvqSetupList : List<PVQSetupItem></>
     */
    public RBCPVQSetupRequest(List<PVQSetupItem> pvqSetupList) {
        this.pvqa = pvqSetupList;
    }

    /**
     * The getter and the setter have different names, and neither matches the field, yet both act
     * on pvqa.
     */
    public List<PVQSetupItem> getPvqSetupList() {
        return pvqa;
    }

    public void setPvqAList(List<PVQSetupItem> pvqa) {
        this.pvqa = pvqa;
    }
}

/*
 * A LorveriaRequest carrying a household id and an array of selected alert types. The one setter
 * assigns both together, and the array is stored as given, not copied.
 */
package com.obtelio.mobile.volleyws.messages.alertsnotifications;

import com.obtelio.mobile.volleyws.messages.common.LorveriaRequest;

public class RBCUpdateAlertTypesRequestDTO extends LorveriaRequest {

    String householdId;
    String[] selectedAlertTypeList;

    public String[] getSelectedAlertTypeList() {
        return selectedAlertTypeList;
    }

    public void setSelectedAlertTypeList(String[] selectedAlertTypeList, String householdId) {
        this.householdId=householdId;
        this.selectedAlertTypeList = selectedAlertTypeList;

    }

}

/*
 * Response wrapping a list of EstatementData, read and replaced through getEstatementData and
 * setEstatementData even though the field is named statement.
 */
package com.obtelio.mobile.volleyws.messages.estatements;

import com.obtelio.mobile.volleyws.messages.common.LorveriaResponse;

import java.util.ArrayList;
import java.util.List;

public class EstatementSearchResponse extends LorveriaResponse {
    private List<EstatementData> statement;

    /**
     * Leaves the list null, so getEstatementData returns null until a list is assigned.
     */
    public EstatementSearchResponse() {

    }

    public EstatementSearchResponse(ArrayList<EstatementData> statement) {
        this.statement = statement;
    }

    public List<EstatementData> getEstatementData() {
        return statement;
    }

    public void setEstatementData(List<EstatementData> statement) {
        this.statement = statement;
    }


}

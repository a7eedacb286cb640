/*
 * Holds pvq entries as plain strings and exposes them as PVQListItem wrappers through getPvqLists.
 */
package com.obtelio.mobile.volleyws.messages.pvqlist;

import com.obtelio.mobile.volleyws.messages.common.LorveriaResponse;

import java.util.ArrayList;
import java.util.List;

public class RBCGetPVQListResponse extends LorveriaResponse {

    private List<String> pvqList;

    private List<PVQListItem> pvqListXML;

    /**
     * Returns the pvq entries wrapped as list items, built on first call.
     *
     **/
    public List<PVQListItem> getPvqLists() {
        // The list is built once and cached, so later changes to pvqList do not show. A null
        // pvqList yields an empty list rather than null.
        if(pvqListXML == null){
            pvqListXML = new ArrayList<PVQListItem>();
            if(pvqList != null){
                for(String pvqItem : pvqList){
                    pvqListXML.add(new PVQListItem(pvqItem));
                }
            }
        }
        return pvqListXML;
    }

}

/*
 * Request carrying the list of ChangeOptionData entries, each naming an account key and its new
 * option, kept as given in a public field.
 */
package com.obtelio.mobile.volleyws.messages.estatements;

import com.obtelio.mobile.volleyws.messages.common.LorveriaRequest;

import java.util.List;

public class ModifyEstatementRequest extends LorveriaRequest {

    public List<ChangeOptionData> optionChange;

    public ModifyEstatementRequest(List<ChangeOptionData> optionChange) {
        this.optionChange = optionChange;
    }




}

/*
 * Response that exposes its jurisdiction list through getJurisdictionList, which returns the
 * public field's list itself, or null when unset.
 */
package com.obtelio.mobile.volleyws.messages.jurisdiction;

import com.obtelio.mobile.volleyws.messages.common.LorveriaResponse;

import java.util.List;

public class GetJurisdictionListResponse extends LorveriaResponse {

	public List<JurisdictionDTO> jurisdiction;

	public List<JurisdictionDTO> getJurisdictionList(){
		return jurisdiction;
	}
}

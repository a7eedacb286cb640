/*
 * Wraps a JSONObject on a LorveriaResponse; the setter stores it and the getter returns it as is.
 */
package com.obtelio.mobile.volleyws.messages.biometrics;

import com.obtelio.mobile.volleyws.messages.common.LorveriaResponse;

import org.json.JSONObject;

public class RBCBiometricsRegistrationResponse extends LorveriaResponse {

  JSONObject jsonObject;

	public JSONObject getJsonObject() {
		return jsonObject;
	}

	public void setJsonObject(JSONObject jsonObject) {
		this.jsonObject = jsonObject;
	}
  
}

package com.obtelio.mobile.volleyws.messages.alert;

import com.obtelio.mobile.volleyws.messages.common.LorveriaResponse;

/**
 * Adds no fields or methods of its own to LorveriaResponse.
 */
public class RBCDeleteAlertResponse extends LorveriaResponse {
    
     // Defined as it is, as it inherits from LorveriaResponse
	
}

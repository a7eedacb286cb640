package com.obtelio.mobile.volleyws.messages.entrust;

import com.obtelio.mobile.volleyws.messages.common.LorveriaResponse;

/**
 * Adds no fields; only members inherited from LorveriaResponse are carried.
 */
public class GetTwoFactorDefaultName extends LorveriaResponse {
}

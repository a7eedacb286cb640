/*
 * Response whose countries are reached through countryList.country, both of which are public
 * fields.
 */
package com.obtelio.mobile.volleyws.messages.wiretransfers;

import com.obtelio.mobile.volleyws.messages.common.LorveriaResponse;

public class GetCountriesResponse extends LorveriaResponse {
    public CountryListData countryList;
}

/*
 * Wraps the country list in a single public field with no accessors.
 */
package com.obtelio.mobile.volleyws.messages.wiretransfers;

import java.util.List;

public class CountryListData {
    public List<CountryDTO> country;
}

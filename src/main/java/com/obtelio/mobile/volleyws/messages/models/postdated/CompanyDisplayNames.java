package com.obtelio.mobile.volleyws.messages.models.postdated;

/**
 * Holds a company name in two languages, en and fr.
 */
public class CompanyDisplayNames {

    public String en;
    public String fr;
}

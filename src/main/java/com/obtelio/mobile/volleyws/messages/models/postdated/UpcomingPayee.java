/*
 * Describes the payee of an upcoming payment: account and company IDs, a nickname, and display
 * names held in CompanyDisplayNames. Every field starts null and is filled only through its
 * setter.
 */
package com.obtelio.mobile.volleyws.messages.models.postdated;

import java.io.Serializable;

public class UpcomingPayee implements Serializable {

    private String accountId;
    private CompanyDisplayNames companyDisplayNames;
    private String companyId;
    private String nickname;

    public String getAccountId() {
        return accountId;
    }

    /**
     * Returns the CompanyDisplayNames object itself, not a copy. Changing its en or fr field
     * therefore also changes what this payee reports.
     */
    public CompanyDisplayNames getCompanyDisplayNames() {
        return companyDisplayNames;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setCompanyDisplayNames(CompanyDisplayNames companyDisplayNames) {
        this.companyDisplayNames = companyDisplayNames;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}

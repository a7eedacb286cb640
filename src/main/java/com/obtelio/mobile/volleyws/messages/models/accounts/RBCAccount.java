/*
 * Holds one account's fields plus a set of extra key/value strings that most getters read by key.
 * The extra strings live either in additionalDataMap or in the additionalData list; findDataForKey
 * and setDataForKey both check the map first and fall back to the list, so a non-null map hides
 * the list. Balances and limits are DollarAmount references. Identity and hashing use the account
 * number, while sorting uses the numeric short number.
 */
package com.obtelio.mobile.volleyws.messages.models.accounts;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The <code>RBCAccount</code> object holds information about a user's bank account.
 */

public class RBCAccount implements Serializable, Comparable<RBCAccount> {

    private static final long serialVersionUID = -402251975655465050L;
    private String id;
    private String accountNumber;
    private String name;
    private DollarAmount balance;
    private String typeName;
    private DollarAmount creditLimit;
    private DollarAmount availableFunds;
    private String currency;
    private String alias;
    private boolean dormant;
    /**
     * Optional table for extra data; when non-null it is the only source and target for
     * findDataForKey and setDataForKey, and the list below is ignored.
     */
    private Map<String, String> additionalDataMap;
    /**
     * Fallback list of extra key/value pairs, used only while the map is null; lookups scan it in
     * order and take the first matching key.
     */
    private List<AdditionalData> additionalData;
    private List<RBCTransaction> RBCTransaction;
    /**
     * Distinct from childAccounts: each list has its own getter and setter, and the class never
     * copies between them.
     */
    private List<RBCAccount> RBCChildAccountList;
    private RBCParentAccount RBCParentAccount;

    private List<RBCAccount> childAccounts;
    private boolean isChild;
    private String productName;
    private List<AdditionalBalanceData> additionalBalanceData;
    private String balanceTimestamp;
    private String lastStatement;
    /**
     * The account number has no setter in this class; equals and hashCode rely on it.
     */
    public String getAccountNumber() {
        return accountNumber;
    }

    public List<AdditionalBalanceData> getAdditionalBalanceData() {
        return additionalBalanceData;
    }

    /**
     * If the map exists, its answer is final, even null for a missing key, and the list is not
     * scanned. Otherwise the first list entry with a matching key wins. Returns null when neither
     * store exists or the key is absent.
     */
    private String findDataForKey(String key) {
        if (additionalDataMap != null) {
            return additionalDataMap.get(key);
        }

        if (additionalData != null) {
            for (AdditionalData ad : additionalData) {
                if (key.equals(ad.key)) {
                    return ad.value;
                }
            }
        }
        return null;
    }

    /**
     * Like the getters below, returns the raw string stored under a fixed key, or null when
     * absent; nothing is parsed or formatted.
     */
    public String getMortgageType()
    {
        return findDataForKey("mortgageType");
    }

    /**
     * Reads the string stored under creditLimit in the extra data, which is independent of the
     * creditLimit DollarAmount field returned by getCreditLimit.
     */
    public String getAdditionalCreditLimit(){
        return findDataForKey("creditLimit");
    }

    public String getAvailableCredit(){
        return findDataForKey("availableCredit");
    }

    public String getInterestRate(){
        return findDataForKey("interestRate");
    }
    public String getTermYears(){
        return findDataForKey("termYears");
    }
    public String getMinimumPayment(){
        return findDataForKey("minimumPayment");
    }

    public String getPaymentFrequency(){
        return findDataForKey("paymentFrequency");
    }
    public String getMaturityDate(){
        return findDataForKey("maturityDate");
    }
    public String getTermDays(){
        return findDataForKey("termDays");
    }
    public String getIssueDate(){
        return findDataForKey("issueDate");
    }

    public String getCurrentTerm(){
        return findDataForKey("currentTerm");
    }
    /**
     * Reads the key interestAccrued; the method name is spelled differently from the key, so
     * search by key when tracing this value.
     */
    public String getInterestAccuredDate(){
        return findDataForKey("interestAccrued");
    }

    public String getDueDate(){
        return findDataForKey("dueDate");
    }
    public String getPaymentAmount(){
        return findDataForKey("paymentAmount");
    }
    public String getInterestDueDate(){
        return findDataForKey("interestDueDate");
    }
    public String getInterestPayment(){
        return findDataForKey("interestPayment");
    }

    public String getSecondaryType(){
        return findDataForKey("secondaryType");
    }
    public String getShortNumber(){
        return findDataForKey("shortNumber");
    }

    public String getNextPaymentDate(){
        return findDataForKey("nextPaymentDate");
    }
    /**
     * Reads the key rewardsPoints, with an s on rewards, unlike the method name.
     */
    public String getRewardPoints(){
        return findDataForKey("rewardsPoints");
    }
    public String getLastPaymentAmount(){
        return findDataForKey("lastPaymentAmount");
    }
    public String getLastPaymentDate(){
        return findDataForKey("lastPaymentDate");
    }
    public String getServicingAccount(){
        return findDataForKey("servicingAccount");
    }

    public String getBranchId(){
        return findDataForKey("branchId");
    }
    public String getDescription(){
        return findDataForKey("description");
    }
    /**
     * The investment getters read keys with an inv prefix; getInvestmentAccumulatedValue, for
     * example, reads invAccumulatedBalance.
     */
    public String getInvestmentCurrency() { return findDataForKey("invCurrency"); }
    public String getInvestmentBalanceDate() { return findDataForKey("invBalanceDate"); }
    public String getInvestmentUnitBalance() { return findDataForKey("invUnitBalance"); }
    public String getInvestmentNAV() { return findDataForKey("invNav"); }
    public String getInvestmentAccumulatedValue() { return findDataForKey("invAccumulatedBalance"); }
    public String getInvestmentQueryType() { return findDataForKey("invQueryType"); }
    public String getRewardsCardEligible() { return findDataForKey("rewardsCardEligible"); }
    public String getLastStatementDate(){ return findDataForKey("lastStatementDate"); }
    public String getLastStatementBalance(){ return findDataForKey("lastStatementBalance"); }
    public String getStatementBalance(){ return findDataForKey("statementBalance"); }
    public String getOperatingAccount(){ return findDataForKey("operatingAccount"); }
    public String getTechnology(){ return findDataForKey("technology"); }
    public String getownerType(){ return findDataForKey("ownerType"); }
    public String getPaymentDueDate(){ return findDataForKey("paymentDueDate"); }
    public String getPaymentDue(){ return findDataForKey("paymentDue"); }
    public String getendOfTransactionHistoryRecords() { return findDataForKey("endOfTransactionHistoryRecords"); }
    public String gettermCount() { return findDataForKey("termCount"); }

    /**
     * When both stores are null it creates the list, never the map. With a map present it puts
     * into the map; otherwise it updates the first list entry with the same key in place or
     * appends one. Example: on a fresh account, setBranchId("12") creates the list with one entry,
     * and a later setBranchId("34") overwrites that entry's value.
     */
    private void setDataForKey(String key, String value) {
        if (additionalDataMap == null && additionalData == null) {
            additionalData = new ArrayList<AdditionalData>();
        }
        if (additionalDataMap != null) {
            additionalDataMap.put(key, value);
        } else if (additionalData != null) {
            AdditionalData ad = null;
            Iterator<AdditionalData> iterator = additionalData.iterator();
            while (iterator.hasNext()) {
                AdditionalData entry = iterator.next();
                if (key.equals(entry.key)) {
                    ad = entry;
                    break;
                }
            }
            if (ad == null) {
                ad = new AdditionalData();
                ad.key = key;
                additionalData.add(ad);
            }
            // When both the map and the list were null, a new list was created above to hold the
            // value.
            ad.value = value;
        }
    }

    public String getName() {
        return name;
    }

    public DollarAmount getAvailableFunds() {
        return availableFunds;
    }

    public DollarAmount getCreditLimit() {
        return creditLimit;
    }

    public DollarAmount getBalance() {
        return balance;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getId() {
        return id;
    }

    public String getCurrency() {
        return currency;
    }

    public String getNickName() {
        return alias;
    }

    public boolean isDormant() {
        return dormant;
    }

    public String getBalanceTimestamp() {
        return balanceTimestamp;
    }

    public String getLastStatement() {
        return lastStatement;
    }
    public boolean isChild() {
        return isChild;
    }

    public List<RBCAccount> getChildAccounts() {
        return childAccounts;
    }

    public String getProductName(){
        return productName;
    }

    /**
     * Returns the parent account object itself, not an id string, despite the method name.
     */
    public RBCParentAccount getParentAccountId() {    return RBCParentAccount;}

    public List<RBCAccount> getRBCChildAccountList() {
        return RBCChildAccountList;
    }

    public List<RBCTransaction> getRbcTransactionsList() {
        return RBCTransaction;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDormant(boolean dormant) {
        this.dormant = dormant;
    }

    /**
     * Accepts only an ArrayList and keeps the caller's list reference, so later changes to that
     * list show through getChildAccounts.
     */
    public void setChildAccounts(ArrayList<RBCAccount> childAccounts) {
        this.childAccounts = childAccounts;
    }

    public void setChild(boolean isChild) {
        this.isChild = isChild;
    }

    /**
     * Stores the DollarAmount reference; since DollarAmount is mutable, calling add or subtract on
     * it later changes this account's balance too.
     */
    public void setBalance(DollarAmount balance) {
        this.balance = balance;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setParentAccountId(RBCParentAccount parentAccountId) {  this.RBCParentAccount = parentAccountId; }

    public void setRBCChildAccountList(List<RBCAccount> RBCChildAccountList) {
        this.RBCChildAccountList = RBCChildAccountList;
    }

    public void setRbcTransactionsList(List<RBCTransaction> RBCTransaction) {
        this.RBCTransaction = RBCTransaction;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setNickName(String nickName) {
        this.alias = nickName;
    }

    public void setBranchId(String value) {
        setDataForKey("branchId", value);
    }

    public void setShortNumber(String value  ){
        setDataForKey("shortNumber", value);
    }

    public void setSecondaryType(String value){
        setDataForKey("secondaryType", value);
    }

    /**
     * Returns the short number, prefixed with the secondary type when the short number has fewer than 4 characters.
     */
    public String secondaryTypeAndShortNumber() {
        // A short number must be present here, since its length is read directly.
        String shortNumber = this.getShortNumber();
        StringBuilder macc = new StringBuilder();
        // Short numbers under four characters get the secondary type prepended: secondary type C
        // with short number 123 yields C123, while short number 12345 is returned alone.
        if (shortNumber.length() < 4) {
            macc.append(this.getSecondaryType());
            macc.append(this.getShortNumber());
        } else {
            macc.append(this.getShortNumber());
        }
        return macc.toString();
    }

    /**
     * Two accounts are equal when their account numbers are equal; names, balances and other
     * fields are ignored. A null or non-RBCAccount argument fails the instanceof test and returns
     * false.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof RBCAccount)) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        RBCAccount rhs = (RBCAccount) obj;
        return getAccountNumber().equals(rhs.getAccountNumber());
    }

    /**
     * Hashes only the account number, matching equals; a null account number hashes to 0.
     */
    @Override
    public int hashCode() {
        return accountNumber == null ? 0 : accountNumber.hashCode();
    }

    /**
     * Orders ascending by the short number read as an int, so 45 sorts before 120, where a string
     * comparison would put 120 first. Both short numbers must parse, or Integer.parseInt throws
     * NumberFormatException.
     */
    @Override
    public int compareTo(RBCAccount acc) {
        int rhs = Integer.parseInt(acc.getShortNumber());
        return Integer.parseInt(this.getShortNumber()) - rhs;
    }
}

/*
 * Holds one pending transfer for the mobile client: its identifiers, amounts, memos and status,
 * the people who created, approved, released and last modified it, and per-type detail objects for
 * personal, bill pay, business pay, c2c, ACH, wire and multi-wire transfers. The full constructor
 * turns each actor's loose name, flag and date arguments into a PendingTransferModificationAction
 * and wraps the destination account and payee in detail objects. The no-arg constructor leaves
 * everything null for setter-based filling. Derived getters read through the nested objects, and
 * the wasXByLoggedInUser methods turn a missing flag into false.
 */
package com.obtelio.mobile.volleyws.messages.pendingtransfers;

import com.obtelio.mobile.volleyws.messages.achtransfers.ACHDetailsDTO;
import com.obtelio.mobile.volleyws.messages.common.AmountItem;
import com.obtelio.mobile.volleyws.messages.historyandupcoming.RbcDetailsDTO;
import com.obtelio.mobile.volleyws.messages.historyandupcoming.ScheduledAccountTransferDetailsDTO;
import com.obtelio.mobile.volleyws.messages.historyandupcoming.ScheduledBillPayDetailsDTO;
import com.obtelio.mobile.volleyws.messages.historyandupcoming.ScheduledTransferPayeeDTO;
import com.obtelio.mobile.volleyws.messages.models.accounts.DollarAmount;
import com.obtelio.mobile.volleyws.messages.models.accounts.RBCTransferAccount;
import com.obtelio.mobile.volleyws.messages.multiwire.MultiWireTransferDetailsDTO;
import com.obtelio.mobile.volleyws.messages.wiretransfers.WireDetailsDTO;

import java.util.ArrayList;

/**
 * Mutable and unvalidated: every field starts null, and no setter checks its argument, so a caller
 * of any plain getter must be ready for null.
 */
public class PendingTransferResponseData {

    /**
     * type, status and transferId come first in both equals and hashCode.
     */
    private String type;

    /**
     * Read and written through getName and setName rather than accessors named after the field. It
     * is not part of equals or hashCode.
     */
    private String transferName;
    /**
     * Boxed, so it can be null, and getDocsRequired returns it as is without turning null into
     * false.
     */
    private Boolean docsReqd;
    private String houseHoldId;
    private String companyName;
    /**
     * Two pairs of aliases, getTranID/getTransferId and setTranID/setTransferId, all read or write
     * this one field.
     */
    private String transferId;
    private String approvalId;

    private RBCTransferAccount fromAccount;

    private DollarAmount amount;
    private String effectiveDate;
    private String bankCode;
    private String memo;
    private String clientMemo;
    private String creditMemo;
    private String category;
    private String status;
    private String exchangeRate;
    /**
     * The full constructor always builds all seven actor records, so none is null after it. The
     * no-arg constructor leaves them all null, which is why most derived getters test for null
     * first.
     */
    private PendingTransferModificationAction created;
    private PendingTransferModificationAction approved;
    private PendingTransferModificationAction approver1;
    private PendingTransferModificationAction approver2;
    private PendingTransferModificationAction approver3;
    private PendingTransferModificationAction released;
    private PendingTransferModificationAction lastModified;
    /**
     * Stored by reference exactly as passed to the constructor or setter.
     */
    private Recurring recurring;

    /**
     * personalTransferDetails and billPayDetails are wrappers around the destination account and
     * the payee. getDestinationAccount, getPayee and their setters reach through them.
     */
    private ScheduledAccountTransferDetailsDTO personalTransferDetails;
    private ScheduledBillPayDetailsDTO billPayDetails;
    private BusinessPayDetails businessPayTransferDetails;
    private RbcDetailsDTO c2cTransferDetails;
    private ACHDetailsDTO achTransferDetails;
    private WireDetailsDTO wireTransferDetails;
    private MultiWireTransferDetailsDTO multiWireTransferDetails;

    /**
     * actionList, currentStep, noOfSteps and convertedAmount, like creditMemo, exchangeRate and
     * businessPayTransferDetails, are not constructor parameters and can only be filled through
     * setters.
     */
    private ArrayList<String> actionList;
    private String currentStep;
    private String noOfSteps;
    private AmountItem convertedAmount;

    /**
     * Leaves every field null. Set created with setCreated before calling getCreatedByFirstName,
     * getCreatedByLastName, getCreatedDate or wasCreatedByLoggedInUser, because those read it
     * without a null check.
     */
    public PendingTransferResponseData(){}

    /**
     * Builds the nested actor and detail objects itself from flat arguments. Parameter order
     * differs from field order: docsReqd comes after the creator's names, and the logged-in flags
     * come before createdDate. Positional arguments must therefore be matched to the signature,
     * not to the field list.
     */
    public PendingTransferResponseData(String type,
                                       String transferName,
                                       String houseHoldId,
                                       String companyName,
                                       String transferId,
                                       String approvalId,
                                       RBCTransferAccount fromAccount,
                                       DollarAmount amount,
                                       String effectiveDate,
                                       String bankCode,
                                       String memo,
                                       String clientMemo,
                                       String category,
                                       String status,
                                       String createdByFirstName,
                                       String createdByLastName,
                                       Boolean docsReqd,
                                       Boolean createdByLoggedInUser,
                                       Boolean approvedByLoggedInUser,
                                       Boolean releasedByLoggedInUser,
                                       String createdDate,
                                       String approvedByFirstName,
                                       String approvedByLastName,
                                       String approvedDate,
                                       String approver1FirstName,
                                       String approver1LastName,
                                       String approver1Date,
                                       String approver2FirstName,
                                       String approver2LastName,
                                       String approver2Date,
                                       String approver3FirstName,
                                       String approver3LastName,
                                       String approver3Date,
                                       String releasedByFirstName,
                                       String releasedByLastName,
                                       String releasedDate,
                                       String lastModifiedFirstName,
                                       String lastModifiedLastName,
                                       String lastModifiedDate,
                                       Recurring r,
                                       RBCTransferAccount destAccount,
                                       ScheduledTransferPayeeDTO payee,
                                       RbcDetailsDTO c2cTransferDetails,
                                       ACHDetailsDTO achDetailsDTO,
                                       WireDetailsDTO wireDetailsDTO,
                                       MultiWireTransferDetailsDTO multiWireDetailsDTO){
        this.type = type;
        this.transferName = transferName;
        this.docsReqd = docsReqd;
        this.houseHoldId = houseHoldId;
        this.companyName = companyName;
        this.transferId = transferId;
        this.approvalId = approvalId;
        this.fromAccount = fromAccount;
        this.amount = amount;
        this.effectiveDate = effectiveDate;
        this.bankCode = bankCode;
        this.memo = memo;
        this.clientMemo = clientMemo;
        this.category = category;
        this.status = status;
        // created, approved and released take the caller's logged-in flags.
        this.created = new PendingTransferModificationAction(createdByFirstName, createdByLastName, createdByLoggedInUser, createdDate);
        this.approved = new PendingTransferModificationAction(approvedByFirstName, approvedByLastName, approvedByLoggedInUser, approvedDate);
        // The three approver slots always get a fixed false flag, whatever the caller knows.
        this.approver1 = new PendingTransferModificationAction(approver1FirstName, approver1LastName, false, approver1Date);
        this.approver2 = new PendingTransferModificationAction(approver2FirstName, approver2LastName, false, approver2Date);
        this.approver3 = new PendingTransferModificationAction(approver3FirstName, approver3LastName, false, approver3Date);
        this.released = new PendingTransferModificationAction(releasedByFirstName, releasedByLastName, releasedByLoggedInUser, releasedDate);
        // lastModified gets a null flag, so its wasByLoggedInUser reports null.
        this.lastModified = new PendingTransferModificationAction(lastModifiedFirstName, lastModifiedLastName, null, lastModifiedDate);

        this.recurring = r;
        // Both wrappers are always created, even for a null destAccount or payee. In that case
        // getDestinationAccount and getPayee return null from inside the wrapper rather than
        // because the wrapper is missing.
        this.personalTransferDetails = new ScheduledAccountTransferDetailsDTO(destAccount);
        this.billPayDetails = new ScheduledBillPayDetailsDTO(payee);
        // The remaining detail objects are stored by reference as given.
        // businessPayTransferDetails is not a parameter and stays null.
        this.c2cTransferDetails = c2cTransferDetails;
        this.achTransferDetails = achDetailsDTO;
        this.wireTransferDetails = wireDetailsDTO;
        this.multiWireTransferDetails = multiWireDetailsDTO;
    }

    /**
     * Requires the exact same class, so a subclass instance never equals a base instance. It
     * compares type, status, transferId, fromAccount, amount, effectiveDate, bankCode, memo,
     * category, the seven actor records, recurring, both wrappers, actionList and
     * c2cTransferDetails. Fields such as transferName, companyName, approvalId, docsReqd and the
     * ACH, wire and multi-wire details are ignored.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PendingTransferResponseData that = (PendingTransferResponseData) o;

        // Every check follows one pattern. If this side is non-null, its equals decides; otherwise
        // the other side must also be null. Two nulls match, and null against non-null does not.
        if (type != null ? !type.equals(that.type) : that.type != null) return false;
        if (status != null ? !status.equals(that.status) : that.status != null) return false;
        if (transferId != null ? !transferId.equals(that.transferId) : that.transferId != null)
            return false;
        if (fromAccount != null ? !fromAccount.equals(that.fromAccount) : that.fromAccount != null)
            return false;
        if (amount != null ? !amount.equals(that.amount) : that.amount != null) return false;
        if (effectiveDate != null ? !effectiveDate.equals(that.effectiveDate) : that.effectiveDate != null)
            return false;
        if (bankCode != null ? !bankCode.equals(that.bankCode) : that.bankCode != null)
            return false;
        if (memo != null ? !memo.equals(that.memo) : that.memo != null) return false;
        if (category != null ? !category.equals(that.category) : that.category != null)
            return false;
        // Nested actor, recurring and detail objects are compared through their own equals, so
        // whole-object equality depends on how those classes define it.
        if (created != null ? !created.equals(that.created) : that.created != null) return false;
        if (approved != null ? !approved.equals(that.approved) : that.approved != null)
            return false;
        if (approver1 != null ? !approver1.equals(that.approver1) : that.approver1 != null)
            return false;
        if (approver2 != null ? !approver2.equals(that.approver2) : that.approver2 != null)
            return false;
        if (approver3 != null ? !approver3.equals(that.approver3) : that.approver3 != null)
            return false;
        if (released != null ? !released.equals(that.released) : that.released != null)
            return false;
        if (lastModified != null ? !lastModified.equals(that.lastModified) : that.lastModified != null)
            return false;
        if (recurring != null ? !recurring.equals(that.recurring) : that.recurring != null)
            return false;
        if (personalTransferDetails != null ? !personalTransferDetails.equals(that.personalTransferDetails) : that.personalTransferDetails != null)
            return false;
        if (billPayDetails != null ? !billPayDetails.equals(that.billPayDetails) : that.billPayDetails != null)
            return false;
        if (actionList != null ? !actionList.equals(that.actionList) : that.actionList != null)
            return false;
        if (c2cTransferDetails != null ? !c2cTransferDetails.equals(that.c2cTransferDetails) : that.c2cTransferDetails != null)
            return false;

        return true;
    }

    /**
     * This getter and getWireDetails are named differently from their fields. Neither field has a
     * setter, so ACH and wire details arrive only through the full constructor.
     */
    public ACHDetailsDTO getACHDetails(){
        return achTransferDetails;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show up in this
     * object and in equals and hashCode.
     */
    public ArrayList<String> getActionList() {
        return actionList;
    }

    public DollarAmount getAmount(){
        return amount;
    }

    public String getApprovalId(){
        return approvalId;
    }

    public PendingTransferModificationAction getApproved(){
        return approved;
    }

    /**
     * Joins first and last name with one space: "A" and "B" give "A B". Java string concatenation
     * renders a null part as the text "null". Because the full constructor always builds approved,
     * null names from it yield "null null" here rather than null.
     */
    public String getApprovedBy(){
        return (approved == null)?null:(approved.getFirstName() + " " + approved.getLastName());
    }

    /**
     * Returns null only when approved itself is null; otherwise it returns whatever date the
     * record holds, which may also be null.
     */
    public String getApprovedDate(){
        return (approved == null)?null:approved.getDate();
    }

    public PendingTransferModificationAction getApprover1(){
        return approver1;
    }

    /**
     * Each approver slot has a record getter and a date getter but no joined-name getter.
     */
    public String getApprover1Date(){
        return (approver1 == null)?null:approver1.getDate();
    }

    public PendingTransferModificationAction getApprover2(){
        return approver2;
    }

    public String getApprover2Date(){
        return (approver2 == null)?null:approver2.getDate();
    }

    public PendingTransferModificationAction getApprover3(){
        return approver3;
    }

    public String getApprover3Date(){
        return (approver3 == null)?null:approver3.getDate();
    }

    public String getBankCode(){
        return bankCode;
    }

    public BusinessPayDetails getBusinessPayTransferDetails() {
        return businessPayTransferDetails;
    }

    public RbcDetailsDTO getC2cTransferDetails() {
        return c2cTransferDetails;
    }

    public String getCategory(){
        return category;
    }

    public String getClientMemo() {
        return clientMemo;
    }

    public String getCompanyName() {
        return companyName;
    }

    public AmountItem getConvertedAmount() {
        return convertedAmount;
    }

    public PendingTransferModificationAction getCreated(){
        return created;
    }

    /**
     * Reads created with no null check, unlike the approved, released and lastModified helpers. It
     * relies on created having been set by the full constructor or by setCreated.
     */
    public String getCreatedByFirstName(){
        return created.getFirstName();
    }

    public String getCreatedByLastName(){
        return created.getLastName();
    }

    public String getCreatedDate(){
        return created.getDate();
    }

    public String getCreditMemo() {
        return creditMemo;
    }

    public String getCurrentStep() {
        return currentStep;
    }

    /**
     * Null when the wrapper is absent; otherwise it returns the wrapper's destination, which may
     * itself be null.
     */
    public RBCTransferAccount getDestinationAccount(){
        return (personalTransferDetails == null)?null:personalTransferDetails.getDestination();
    }

    public Boolean getDocsRequired(){
        return docsReqd;
    }

    public String getEffectiveDate(){
        return effectiveDate;
    }

    public String getExchangeRate() {
        return exchangeRate;
    }

    public RBCTransferAccount getFromAccount(){
        return fromAccount;
    }

    public String getHouseHoldId() {
        return houseHoldId;
    }

    public PendingTransferModificationAction getLastModified() {
        return lastModified;
    }

    /**
     * Uses the same "first last" join as getApprovedBy. After the full constructor lastModified is
     * never null, so this returns a string even when both names were null.
     */
    public String getLastModifiedBy(){
        return (lastModified == null)?null:(lastModified.getFirstName() + " " + lastModified.getLastName());
    }

    public String getLastModifiedDate(){
        return (lastModified == null)?null:lastModified.getDate();
    }

    public String getMemo(){
        return memo;
    }

    public MultiWireTransferDetailsDTO getMultiWireTransferDetails() {
        return multiWireTransferDetails;
    }

    public String getName(){
        return transferName;
    }

    public String getNoOfSteps() {
        return noOfSteps;
    }

    /**
     * Null when billPayDetails is absent; otherwise it returns the wrapped payee, which may be
     * null.
     */
    public ScheduledTransferPayeeDTO getPayee() {
        return (billPayDetails == null)?null:billPayDetails.getPayee();
    }

    public ScheduledAccountTransferDetailsDTO getPersonalTransferDetails() {
        return personalTransferDetails;
    }

    public Recurring getRecurring() {
        return  recurring;
    }

    public PendingTransferModificationAction getReleased(){
        return released;
    }

    public String getReleasedBy(){
        return (released == null)?null:(released.getFirstName() + " " + released.getLastName());
    }

    public String getReleasedDate(){
        return (released == null)?null:released.getDate();
    }

    public String getStatus(){
        return status;
    }

    /**
     * Returns the same field as getTransferId.
     */
    public String getTranID(){
        return transferId;
    }

    public String getTransferId(){
        return transferId;
    }

    public String getType(){
        return type;
    }

    public WireDetailsDTO getWireDetails(){
        return wireTransferDetails;
    }

    /**
     * Folds fields in a fixed order, multiplying the running value by 31 before adding each
     * field's hash, with null adding 0. For example, if type hashes to 5 and status to 7, the
     * value after two steps is 5 × 31 + 7 = 162. Later steps continue from there, and int overflow
     * wraps silently.
     */
    @Override
    public int hashCode() {
        // The order of these lines shapes the result: swapping two of them changes the hash values
        // produced, though not equality.
        int result = type != null ? type.hashCode() : 0;
        result = 31 * result + (status != null ? status.hashCode() : 0);
        result = 31 * result + (transferId != null ? transferId.hashCode() : 0);
        result = 31 * result + (fromAccount != null ? fromAccount.hashCode() : 0);
        result = 31 * result + (amount != null ? amount.hashCode() : 0);
        result = 31 * result + (effectiveDate != null ? effectiveDate.hashCode() : 0);
        result = 31 * result + (bankCode != null ? bankCode.hashCode() : 0);
        result = 31 * result + (memo != null ? memo.hashCode() : 0);
        result = 31 * result + (category != null ? category.hashCode() : 0);
        result = 31 * result + (created != null ? created.hashCode() : 0);
        result = 31 * result + (approved != null ? approved.hashCode() : 0);
        result = 31 * result + (approver1 != null ? approver1.hashCode() : 0);
        result = 31 * result + (approver2 != null ? approver2.hashCode() : 0);
        result = 31 * result + (approver3 != null ? approver3.hashCode() : 0);
        result = 31 * result + (released != null ? released.hashCode() : 0);
        result = 31 * result + (lastModified != null ? lastModified.hashCode() : 0);
        result = 31 * result + (recurring != null ? recurring.hashCode() : 0);
        result = 31 * result + (personalTransferDetails != null ? personalTransferDetails.hashCode() : 0);
        result = 31 * result + (billPayDetails != null ? billPayDetails.hashCode() : 0);
        result = 31 * result + (c2cTransferDetails != null ? c2cTransferDetails.hashCode() : 0);
        result = 31 * result + (actionList != null ? actionList.hashCode() : 0);
        result = 31 * result + (currentStep != null ? currentStep.hashCode() : 0);
        result = 31 * result + (noOfSteps != null ? noOfSteps.hashCode() : 0);
        return result;
    }

    /**
     * Sets the list of available actions
     */
    public void setActionList(ArrayList<String> actionList) {
        // Stores the caller's list by reference, so later changes the caller makes to it are seen
        // here.
        this.actionList = actionList;
    }

    /**
     * Sets the amount for the pending transfer response data object
     * @param amount
     */
    public void setAmount(DollarAmount amount) {
        this.amount = amount;
    }

    /**
     * Sets the approval id for the pending transfer response data object
     */
    public void setApprovalId(String approvalId) {
        this.approvalId = approvalId;
    }

    /**
     *  Sets the approval action
     */
    public void setApproved(PendingTransferModificationAction approved) {
        this.approved = approved;
    }

    /**
     * Sets the approver 1 action
     * @param approver1
     */
    public void setApprover1(PendingTransferModificationAction approver1) {
        this.approver1 = approver1;
    }

    /**
     * Sets the approver 2 action
     */
    public void setApprover2(PendingTransferModificationAction approver2) {
        this.approver2 = approver2;
    }

    /**
     * Sets the approver 3 action
     */
    public void setApprover3(PendingTransferModificationAction approver3) {
        this.approver3 = approver3;
    }

    /**
     * Sets the bank code
     */
    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    /**
     * Sets the business pay transfer details
     */
    public void setBusinessPayTransferDetails(BusinessPayDetails businessPayTransferDetails) {
        this.businessPayTransferDetails = businessPayTransferDetails;
    }

    /**
     * Sets the c2c transfer details
     */
    public void setC2cTransferDetails(RbcDetailsDTO c2cTransferDetails) {
        this.c2cTransferDetails = c2cTransferDetails;
    }

    /**
     *  Sets the category
     */
    public void setCategory(String category) {
        this.category = category;
    }

    /**
     *  Sets the client memo
     */
    public void setClientMemo(String clientMemo) {
        this.clientMemo = clientMemo;
    }

    /**
     * Sets the company name
     */
    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    /**
     * Sets the converted amount
     */
    public void setConvertedAmount(AmountItem convertedAmount) {
        this.convertedAmount = convertedAmount;
    }

    /**
     * Sets the creation action
     * @param created
     */
    public void setCreated(PendingTransferModificationAction created) {
        this.created = created;
    }

    /**
     * Sets the credit memo
     * @param creditMemo
     */
    public void setCreditMemo(String creditMemo) {
        this.creditMemo = creditMemo;
    }

    /**
     * Sets the current step
     */
    public void setCurrentStep(String currentStep) {
        this.currentStep = currentStep;
    }

    /**
     * Sets the destination account for the personal transfer details object
     * @param destinationAccount
     */
    public void setDestinationAccount(RBCTransferAccount destinationAccount) {
        // Creates an empty wrapper only when none exists, so this works after the no-arg
        // constructor. An existing wrapper is kept, with just its destination replaced.
        if (this.personalTransferDetails == null) {
            this.personalTransferDetails = new ScheduledAccountTransferDetailsDTO();
        }
        this.personalTransferDetails.setDestination(destinationAccount);
    }

    /**
     * Sets the docs reqd for the pending transfer response data object
     */
    public void setDocsReqd(Boolean docsReqd) {
        this.docsReqd = docsReqd;
    }

    /**
     *  Sets the effective date for the pending transfer response data object
     *  @param effectiveDate
     */
    public void setEffectiveDate(String effectiveDate) {
        this.effectiveDate = effectiveDate;
    }

    /**
     * Sets the exchange rate
     */
    public void setExchangeRate(String exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    /**
     * Sets the from account for the pending transfer response data object
     */
    public void setFromAccount(RBCTransferAccount fromAccount) {
        this.fromAccount = fromAccount;
    }

    /**
     * Sets the household id
     */
    public void setHouseHoldId(String houseHoldId) {
        this.houseHoldId = houseHoldId;
    }

    /**
     * Sets the last modified
     * @param lastModified
     */
    public void setLastModified(PendingTransferModificationAction lastModified) {
        this.lastModified = lastModified;
    }

    /**
     *  Sets the memo for the pending transfer response data object
     *  @param memo
     */
    public void setMemo(String memo) {
        this.memo = memo;
    }

    /**
     * Sets the multi wire transfer details
     */
    public void setMultiWireTransferDetails(MultiWireTransferDetailsDTO multiWireTransferDetails) {
        this.multiWireTransferDetails = multiWireTransferDetails;
    }

    /**
     *  Sets the name for the pending transfer response data object
     *  @param transferName
     */
    public void setName(String transferName){
        this.transferName = transferName;
    }

    /**
     * Sets the no of steps
     */
    public void setNoOfSteps(String noOfSteps) {
        this.noOfSteps = noOfSteps;
    }

    /**
     * Sets the payee for the pending transfer response data object
     */
    public void setPayee(ScheduledTransferPayeeDTO payeeItem) {
        // Creates an empty bill pay wrapper only when none exists; otherwise only the payee inside
        // the existing wrapper changes.
        if (this.billPayDetails == null) {
            this.billPayDetails = new ScheduledBillPayDetailsDTO();
        }
        this.billPayDetails.setPayee(payeeItem);
    }
    /**
     * Sets the personal transfer details object
     */
    public void setPersonalTransferDetails(ScheduledAccountTransferDetailsDTO personalTransferDetails) {
        // Replaces the whole wrapper, so a destination set earlier through setDestinationAccount
        // is lost unless the new object carries it. Passing null makes getDestinationAccount
        // return null.
        this.personalTransferDetails = personalTransferDetails;
    }

    /**
     * Sets the recurring object
     */
    public void setRecurring(Recurring recurring){
        this.recurring = recurring;
    }

    /**
     * Sets the release action
     */
    public void setReleased(PendingTransferModificationAction released) {
        this.released = released;
    }

    /**
     * Sets the status for the pending transfer response data object
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     *  Sets the transaction ID for the pending transfer response data object
     * @param transferId
     */
    public void setTranID(String transferId){
        // Writes the same field as setTransferId, so whichever is called last wins.
        this.transferId = transferId;
    }

    /**
     * Sets the transferId for the pending transfer response data object
     */
    public void setTransferId(String transferId) {
        this.transferId = transferId;
    }

    /**
     * Sets the type of the transfer for the pending transfer response data object
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * False when approved is null or its flag is null; otherwise the flag's value. For example, a
     * record built with a null approvedByLoggedInUser reports false.
     */
    public boolean wasApprovedByLoggedInUser(){
        return (approved != null && approved.wasByLoggedInUser() != null)?approved.wasByLoggedInUser().booleanValue():false;
    }

    /**
     * Checks only the flag, not created itself, so created must be non-null when this is called.
     */
    public boolean wasCreatedByLoggedInUser(){
        return (created.wasByLoggedInUser() != null)?created.wasByLoggedInUser().booleanValue():false;
    }

    /**
     * Same rule as wasApprovedByLoggedInUser: a missing released record or a null flag gives
     * false.
     */
    public boolean wasReleasedByLoggedInUser(){
        return (released != null && released.wasByLoggedInUser() != null)?released.wasByLoggedInUser().booleanValue():false;
    }
}

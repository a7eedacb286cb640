/*
 * Holds one account group per group type: the constructor creates four RBCAccountGroup instances
 * and tags them DDA, VSA, LOAN and INV. There are no setters, so each getter returns the same
 * instance for the object's lifetime and never null; callers fill a group through the returned
 * reference.
 */
package com.obtelio.mobile.volleyws.messages.models.accounts;

public class GroupedRBCAccountList {

    RBCAccountGroup ddaGroup;
    RBCAccountGroup vsaGroup;
    RBCAccountGroup loanGroup;
    RBCAccountGroup invGroup;

    public GroupedRBCAccountList(){
        ddaGroup = new RBCAccountGroup();
        ddaGroup.setGroupType(RBCAccountGroup.GroupType.DDA);

        vsaGroup = new RBCAccountGroup();
        vsaGroup.setGroupType(RBCAccountGroup.GroupType.VSA);

        loanGroup = new RBCAccountGroup();
        loanGroup.setGroupType(RBCAccountGroup.GroupType.LOAN);


        invGroup = new RBCAccountGroup();
        invGroup.setGroupType(RBCAccountGroup.GroupType.INV);
    }

    public RBCAccountGroup getDdaGroup() {
        return ddaGroup;
    }

    public RBCAccountGroup getInvGroup() {
        return invGroup;
    }

    public RBCAccountGroup getLoanGroup() {
        return loanGroup;
    }

    public RBCAccountGroup getVsaGroup() {
        return vsaGroup;
    }

}

package com.daldatix.mobilepos;

/**
 * One branch (outlet) that stock can be transferred to.
 */
class BranchDetails {
    String branchcode;
    String branchname;

    public BranchDetails(String branchcode, String branchname) {
        this.branchcode = branchcode;
        this.branchname = branchname;
    }

    public String getBranchcode() {
        return branchcode;
    }

    public String getBranchname() {
        return branchname;
    }
}

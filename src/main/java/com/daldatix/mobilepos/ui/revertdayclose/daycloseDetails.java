/*
 * Holds one day-close row for the revert list: a display serial number, the record number, the
 * close time, a status code and a revert flag, all as strings. daycloseitemlist builds these
 * objects, and its adapter parses closedate as epoch milliseconds and status and revertshow as
 * integers, so those three should hold numeric text.
 */
package com.daldatix.mobilepos.ui.revertdayclose;

public class daycloseDetails {
    String sno;
    String autonum;
    String closedate;
    String status;
    String revertshow;

    /**
     * Nothing is checked here; sno is the 1-based position assigned by the list loader.
     */
    public daycloseDetails(String sno,String autonum, String closedate,String status,String revertshow) {
        this.sno=sno;
        this.autonum = autonum;
        this.closedate = closedate;
        this.status=status;
        this.revertshow=revertshow;

    }

    public String getSno() {
        return sno;
    }

    public void setSno(String sno) {
        this.sno = sno;
    }

    public String getAutonum() {
        return autonum;
    }

    public void setAutonum(String autonum) {
        this.autonum = autonum;
    }

    public String getClosedate() {
        return closedate;
    }

    public void setClosedate(String closedate) {
        this.closedate = closedate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRevertshow() {
        return revertshow;
    }

    public void setRevertshow(String revertshow) {
        this.revertshow = revertshow;
    }
}

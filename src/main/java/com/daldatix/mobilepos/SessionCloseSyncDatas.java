/*
 * Pairs an array of session ids with an array of session close dates; the constructor stores both
 * references and the getters return them.
 */
package com.daldatix.mobilepos;

class SessionCloseSyncDatas {
    String[] sessionId,sessionCloseDate;

    public SessionCloseSyncDatas(String[] sessionId, String[] sessionCloseDate) {
        this.sessionId = sessionId;
        this.sessionCloseDate = sessionCloseDate;
    }

    public String[] getSessionId() {
        return sessionId;
    }

    public String[] getSessionCloseDate() {
        return sessionCloseDate;
    }
}

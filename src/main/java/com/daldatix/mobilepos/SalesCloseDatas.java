/*
 * Holds the transaction numbers passed in and returns that same array from its getter.
 */
package com.daldatix.mobilepos;

class SalesCloseDatas{

	String transactionno[];

	public String[] getTransactionno() {
		return transactionno;
	}

	public SalesCloseDatas(String[] transactionno) {
		this.transactionno = transactionno;
	}
}

/*
 * Pairs sales transaction numbers with sales item transaction numbers, storing both arrays as
 * passed and returning them unchanged.
 */
package com.daldatix.mobilepos;

class SalesSyncDatas{
	String TransactionNo[], SalesItemTransactionNo[];

	public SalesSyncDatas(String[] transactionNo,
			String[] salesItemTransactionNo) {
		TransactionNo = transactionNo;
		SalesItemTransactionNo = salesItemTransactionNo;
	}

	public String[] getTransactionNo() {
		return TransactionNo;
	}

	public String[] getSalesItemTransactionNo() {
		return SalesItemTransactionNo;
	}
}

/*
 * Runs one background sync job, chosen by the types string given to the constructor, that pushes
 * locally stored sales, cancelled sales, stock movements, stock inward, wastage or stock transfer
 * rows, or sales for the KIAL endpoints, to remote services through RestAPI. Each branch of
 * doInBackground reads rows through a DataBaseAdapter cursor, copies columns by position into JSON
 * objects and sends them. The stock-type and KIAL branches mark confirmed rows as synced right
 * there on the background thread. For sales and cancelled sales the parsed reply is stored in the
 * List field and returned, and onPostExecute sets the sync flags on the UI thread. Static state in
 * ItemGroupActivity and MenuSync decides which queries run and carries the bill count from the
 * background step to onPostExecute.
 */
package com.daldatix.mobilepos;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.util.Log;

import com.daldatix.mobilepos.support.Utilities;
import com.daldatix.mobilepos.ui.menuSync.MenuSync;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * An instance runs one job, because AsyncTask allows execute only once, so the List and jsonObj
 * fields start null for each run.
 */
public class AsyncActivity extends AsyncTask<String, JSONObject, ArrayList<SalesSyncDatas>> {
    private Context context;
    /**
     * Selects the branch in doInBackground and onPostExecute; most branches compare it exactly,
     * while the two KIAL branches ignore case.
     */
    private String types;
    /**
     * Only the reconciliation branch reads this, and it stays false when the two-argument
     * constructor is used.
     */
    private boolean syncAll;

	/**
	 * Parsed server reply, replaced by each branch or batch that parses a response and handed to
	 * onPostExecute, which reads only element 0.
	 */
	ArrayList<SalesSyncDatas> List = null;
	/**
	 * Last raw response; a branch that sends nothing leaves it null, and its null check then skips
	 * the flag updates.
	 */
	JSONObject jsonObj=null;
	
	/**
	 * Leaves syncAll false, which matters only for ASYNC_KIAL_RECONCILIATION_SYNC.
	 */
	public AsyncActivity(Context parcontext,String partypes){
		this.context = parcontext;
		this.types = partypes;
		
	}
	/**
	 * Only this constructor sets syncAll, which reconciliation passes to
	 * GetSalesAllDatasDBForTCSAPI.
	 */
	public AsyncActivity(Context parcontext,String partypes,boolean syncAll){
		this.context = parcontext;
		this.types = partypes;
		this.syncAll = syncAll;
		
	}
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
	 
	@Override
	protected ArrayList<SalesSyncDatas> doInBackground(String... sSendCode) {
		RestAPI service=new RestAPI();
		// insertallsales behaves like insertsales here except that it forces the all-rows query;
		// onPostExecute has no block for it.
		if(types.equals("insertsales") || types.equals("insertallsales"))
		{
			ArrayList<String> SalesListTransactionno = null;

			Cursor cur = null;
			DataBaseAdapter mDbHelper = null;
			// opened for each batch to read its sales items
			DataBaseAdapter mDbHelper2 = null;

			// The inner try does the work and its catch logs to the error table, so this outer
			// catch runs only if that logging or the finally cleanup throws.
			try {
				JSONObject js_jsonobj 			  = new JSONObject();
				JSONObject js_salesobj			  = new JSONObject();
				JSONObject js_salesitemobj		  = new JSONObject();
				JSONObject js_salesHoldobj		  = new JSONObject();

				try{

					mDbHelper = new DataBaseAdapter(context);
					mDbHelper.open();

					// The full query runs when the menu-sync screen set the flag or for
					// insertallsales; otherwise GetSalesOneItemDatasDB is used. Both receive the
					// argument 1 as is.
					if(MenuSync.menusyncflag.equals("menusync") || types.equals("insertallsales"))
					{
						cur = mDbHelper.GetSalesAllDatasDB(1);
					}
					else
					{
						cur = mDbHelper.GetSalesOneItemDatasDB(1);
					}

					// The day's sales count is kept in a static, so every batch request carries
					// the same total.
					ItemGroupActivity.totalsalescount = mDbHelper.GetTodaySalesCount(ItemGroupActivity.billdate);

					JSONArray salesobjarray = new JSONArray();
					JSONArray salesitemobjarray = new JSONArray();
					ArrayList<JSONObject> salesList = new ArrayList<JSONObject>();

					SalesListTransactionno = new ArrayList<String>();

					long billdate = 0;

					// billdate is parsed as dd-MM-yyyy into epoch milliseconds; a string in
					// another format throws ParseException, which is only printed, and billdate
					// then stays 0 for every request.
					SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
					try {
						Date date = df.parse(ItemGroupActivity.billdate);
						billdate=(date.getTime());
					} catch (ParseException e) {
						e.printStackTrace();
					}

					// The adapter is closed before the cursor is read; the cursor itself is closed
					// in finally.
					mDbHelper.close();

					// Column positions follow the query in DataBaseAdapter; every value is read as
					// a string, so numeric fields reach the server as text, and positions 13, 28
					// and 30 are not sent.
					for (int i1 = 0; i1 < cur.getCount(); i1++) {

						JSONObject js_salesobjinn = new JSONObject();

						js_salesobjinn.put("transactionno", cur.getString(0));
						js_salesobjinn.put("voucherno", cur.getString(1));
						js_salesobjinn.put("devicecode", cur.getString(2));
						js_salesobjinn.put("branchcode", cur.getString(3));
						js_salesobjinn.put("transactiondate", cur.getString(4));
						js_salesobjinn.put("grandtotal", cur.getString(5));
						js_salesobjinn.put("noofitems", cur.getString(6));
						js_salesobjinn.put("salestime", cur.getString(7));
						js_salesobjinn.put("createddate", cur.getString(8));
						js_salesobjinn.put("updateddate", cur.getString(9));
						js_salesobjinn.put("syncflag", cur.getString(10));
						js_salesobjinn.put("statuscode", cur.getString(11));
						js_salesobjinn.put("cancelflag", cur.getString(12));

						js_salesobjinn.put("modeofpayment", cur.getString(14));
						js_salesobjinn.put("mobileno", cur.getString(15));
						js_salesobjinn.put("customername", cur.getString(16));
						js_salesobjinn.put("cashamount", cur.getString(17));
						js_salesobjinn.put("creditamount", cur.getString(18));
						js_salesobjinn.put("onlineamount", cur.getString(19));
						js_salesobjinn.put("onlineorders", cur.getString(20));
						js_salesobjinn.put("cgstamount", cur.getString(21));
						js_salesobjinn.put("sgstamount", cur.getString(22));
						js_salesobjinn.put("sessionid", cur.getString(23));
						js_salesobjinn.put("netamount", cur.getString(24));
						js_salesobjinn.put("discper", cur.getString(25));
						js_salesobjinn.put("discamount", cur.getString(26));
						js_salesobjinn.put("subtotal", cur.getString(27));

						js_salesobjinn.put("takername", cur.getString(29));

						js_salesobjinn.put("onlineorderamount", cur.getString(31));
						js_salesobjinn.put("creditcustomercode", cur.getString(32));
						js_salesobjinn.put("creditcustomeramount", cur.getString(33));

						salesList.add(js_salesobjinn);

						SalesListTransactionno.add(String.valueOf(cur.getInt(0)));
						cur.moveToNext();
					}

					Log.e("", "SALES_SYNC: allSalesData : "+String.valueOf(salesList.size()));
					// getSubList receives the full list and the batch size; the loop below keeps
					// going while it returns a non-null, non-empty list and stops on null or
					// empty.
					List<JSONObject> SalesList = Utilities.getSubList(salesList, 100);

					Log.e("", "SALES_SYNC: SalesList : "+String.valueOf(SalesList.size()));

					// sales are sent in batches of up to 100
					while (SalesList != null) {

						if (SalesList.size() > 0) {
							try {
								ArrayList<String> parseSalesListTransactionno = new ArrayList<String>();

								// Each request carries only the current batch.
								salesobjarray = new JSONArray();
								salesitemobjarray = new JSONArray();
								for (JSONObject obj : SalesList) {
									JSONObject js_salesobjinn1 = new JSONObject();

									js_salesobjinn1 = obj;

									salesobjarray.put(obj);

									// Only sales with a non-empty transaction number are used to
									// look up items, so a sale without one sends no items.
									if (obj.has("transactionno") && !Utilities.isNullOrEmpty(obj.getString("transactionno"))) {
										parseSalesListTransactionno.add(obj.getString("transactionno"));
									}
								}


								Log.e("", "SALES_SYNC: parseSalesListTransactionno : "+String.valueOf(parseSalesListTransactionno.size()));

								//Getting All sales items
								mDbHelper2 = new DataBaseAdapter(context);

								mDbHelper2.open();

								// A single query fetches the items of every sale in the batch,
								// matched on the collected transaction numbers.
								Cursor curSalesItem = mDbHelper2.GetSalesWiseAllItemDatasDB(parseSalesListTransactionno);

								mDbHelper2.close();

								for (int i = 0; i < curSalesItem.getCount(); i++) {
									JSONObject js_Itemobj = new JSONObject();

									js_Itemobj.put("autonum", curSalesItem.getString(0));
									js_Itemobj.put("transactionno", curSalesItem.getString(1));
									js_Itemobj.put("voucherno", curSalesItem.getString(2));
									js_Itemobj.put("devicecode", curSalesItem.getString(3));
									js_Itemobj.put("branchcode", curSalesItem.getString(4));
									js_Itemobj.put("itemcode", curSalesItem.getString(5));
									js_Itemobj.put("qty", curSalesItem.getString(6));
									// From price on, values are read as doubles, so the timestamps
									// and syncflag go out as numbers rather than strings; columns
									// 12 to 14 are skipped.
									js_Itemobj.put("price", curSalesItem.getDouble(7));
									js_Itemobj.put("amount", curSalesItem.getDouble(8));
									js_Itemobj.put("createddate", curSalesItem.getDouble(9));
									js_Itemobj.put("updateddate", curSalesItem.getDouble(10));
									js_Itemobj.put("syncflag", curSalesItem.getDouble(11));

									js_Itemobj.put("basicrate", curSalesItem.getDouble(15));
									js_Itemobj.put("basicamount", curSalesItem.getDouble(16));

									salesitemobjarray.put(js_Itemobj);

									curSalesItem.moveToNext();
								}
								curSalesItem.close();

								// put replaces the previous batch's arrays under the "JSonObject" key.
								js_salesobj.put("JSonObject", salesobjarray);
								js_salesitemobj.put("JSonObject", salesitemobjarray);

								Log.e("", "SALES_SYNC: network : "+String.valueOf(Utilities.isNetworkConnection()));
								Log.e("", "SALES_SYNC: js_salesobj : "+js_salesobj.toString());
								Log.e("", "SALES_SYNC: js_salesitemobj : "+js_salesitemobj.toString());
								// Without a connection no request is made, and jsonObj keeps the
								// previous batch's reply, or null on the first batch.
								if (Utilities.isNetworkConnection()) {
									// Each batch request also carries the day's total count and
									// the parsed bill date.
									jsonObj = service.SalesDetails(js_salesobj.toString(), js_salesitemobj.toString(), ItemGroupActivity.totalsalescount, billdate);
								}
								// The next batch is fetched before the reply is handled, so an
								// exception while parsing the reply does not stop the loop from
								// advancing.
								SalesList = Utilities.getSubList(salesList, 100);

								Log.e("", "SALES_SYNC: jsonObj : "+String.valueOf(jsonObj));

								if (jsonObj != null) {
									JSONParser jParser = new JSONParser();
									// List is replaced by each parsed reply, so onPostExecute
									// flags the transactions of the last reply only.
									List = jParser.parseSalesDataList(jsonObj);
									JSONArray transSaleCount = jsonObj.getJSONArray("TransactionDetails");
									for (int k = 0; k < transSaleCount.length(); k++) {
										JSONObject Objresponse = transSaleCount.getJSONObject(k);
										if (Objresponse.has("salescount")) {
											JSONArray names = Objresponse.getJSONArray("salescount");
											// totalbills takes the first salescount value from the
											// last reply that has one; onPostExecute compares it
											// with "1".
											ItemGroupActivity.totalbills = names.getString(0);
										}
									}
								}
							} catch (Exception e) {
								// a failed batch is logged and the loop goes on
								DataBaseAdapter mDbHelper3 = new DataBaseAdapter(context);
								mDbHelper3.open();
								// Single quotes become spaces before the message reaches
								// insertErrorLog, and the class name plus a line number from the
								// current stack trace locate the source.
								mDbHelper3.insertErrorLog(e.toString().replace("'"," "), this.getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
								mDbHelper3.close();
							}
						}else {
							break;
						}
					}

				}catch (Exception e) {
					DataBaseAdapter mDbHelper1 = new DataBaseAdapter(context);
					mDbHelper1.open();
					mDbHelper1.insertErrorLog(e.toString().replace("'"," "), this.getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
					mDbHelper1.close();
				}finally{
					// Each batch closes its own item adapter right after the query; this covers
					// the last one if the query threw before that close.
					if (mDbHelper != null) {
						mDbHelper.close();
					}
					if (mDbHelper2 != null) {
						mDbHelper2.close();
					}
					if (cur != null) {
						cur.close();
					}
				}
			} catch (Exception e) {
				Log.d("AsyncSalesDetails", String.valueOf(e.getMessage()));
				DataBaseAdapter mDbHelper1 = new DataBaseAdapter(context);
				mDbHelper1.open();
				mDbHelper1.insertErrorLog(e.toString().replace("'"," "), this.getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
				mDbHelper1.close();
			}
		}
		// Cancelled sales use the all-rows query only when the menu-sync flag is set. Unlike
		// insertsales, they go in one request with no batching and no connectivity check, and no
		// items are sent.
		if(types.equals("cancelsales")){
			Cursor cursales = null;
			DataBaseAdapter mDbHelper = null;
			try{
				JSONObject js_jsonobj 			  	= new JSONObject();
				JSONObject js_salesobj			  	= new JSONObject();
				JSONObject js_salesitemobj		  	= new JSONObject();
				JSONObject js_salescanceldocidobj	= new JSONObject();

				try{
					mDbHelper = new DataBaseAdapter(context);
					mDbHelper.open();

					if(MenuSync.menusyncflag.equals("menusync"))
						cursales =mDbHelper.GetAllCancelSalesDatasDB();
					else
						cursales =mDbHelper.GetCancelSalesDatasDB();

					JSONArray salesobjarray = new JSONArray();
					JSONArray salesItemobjarray = new JSONArray();
					
					for(int i1=0;i1<cursales.getCount();i1++){
						
						 JSONObject js_salesobjinn = new JSONObject();
						 
						 js_salesobjinn.put("transactionno", cursales.getString(0));
						 js_salesobjinn.put("voucherno", cursales.getString(1));
						 js_salesobjinn.put("devicecode", cursales.getString(2));
						 js_salesobjinn.put("branchcode", cursales.getString(3));
						 js_salesobjinn.put("transactiondate", cursales.getString(4));
						 js_salesobjinn.put("grandtotal", cursales.getString(5));
						 js_salesobjinn.put("noofitems", cursales.getString(6));
						 js_salesobjinn.put("salestime", cursales.getString(7));
						 js_salesobjinn.put("createddate", cursales.getString(8));
						 js_salesobjinn.put("updateddate", cursales.getString(9));
						 js_salesobjinn.put("syncflag", cursales.getString(10));
						 js_salesobjinn.put("statuscode", cursales.getString(11));
						 js_salesobjinn.put("cancelflag", cursales.getString(12));
					 
						 // Columns 13 to 28 and 30 are not sent, and the credit customer fields
						 // come from positions 31 and 32 of this query.
						 js_salesobjinn.put("takername", cursales.getString(29));

						js_salesobjinn.put("creditcustomercode", cursales.getString(31));
						js_salesobjinn.put("creditcustomeramount", cursales.getString(32));

						 
						salesobjarray.put(js_salesobjinn);

						cursales.moveToNext();
					}
					cursales.close();
					js_salesobj.put("JSonObject", salesobjarray);
					
					// The parsed reply becomes List, which onPostExecute uses to set the cancel
					// flags.
					jsonObj = service.CancelSalesDetails(js_salesobj.toString());
			
					JSONParser jParser = new JSONParser();
					List=jParser.parseSalesDataList(jsonObj);
					
					mDbHelper.close();
					
				}catch (Exception e) {
					DataBaseAdapter mDbHelper1 = new DataBaseAdapter(context);
					mDbHelper1.open();
					mDbHelper1.insertErrorLog(e.toString().replace("'"," "), this.getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
					mDbHelper1.close();
				}
			}catch (Exception e) {
				Log.d("AsyncSalesDetails", String.valueOf(e.getMessage()));
				DataBaseAdapter mDbHelper1 = new DataBaseAdapter(context);
				mDbHelper1.open();
				mDbHelper1.insertErrorLog(e.toString().replace("'"," "), this.getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
				mDbHelper1.close();
			} 
		}
		
		// Stock item rows and stock tracking rows go in one request as two arrays, and flags are
		// set here on the background thread rather than in onPostExecute.
		if(types.equals("insertstock")){
			Cursor cur = null;
			Cursor curitem = null;
			DataBaseAdapter mDbHelper = null;
			
			try{
				
				JSONObject js_salesobj			  = new JSONObject();
				JSONObject js_salesitemobj		  = new JSONObject();
				
				try{
					mDbHelper = new DataBaseAdapter(context);
					mDbHelper.open();
					if(MenuSync.menusyncflag.equals("menusync")){
						cur =mDbHelper.GetAllStockItemDatasDB();
						curitem=mDbHelper.GetAllStockTrackingDatasDB();
					}else{
						cur =mDbHelper.GetStockItemDatasDB();
						curitem=mDbHelper.GetStockTrackingDatasDB();
					}

					JSONArray salesobjarray = new JSONArray();
					JSONArray salesitemobjarray = new JSONArray();
					
					for(int i1=0;i1<cur.getCount();i1++){
						 JSONObject js_salesobjinn = new JSONObject();
						 js_salesobjinn.put("transfercode", cur.getInt(0));
						 js_salesobjinn.put("transferdate", cur.getString(1));
						 js_salesobjinn.put("itemcode", cur.getInt(2));
						 js_salesobjinn.put("transfertype", cur.getString(3));
						 js_salesobjinn.put("inqty", cur.getDouble(4));
						 js_salesobjinn.put("outqty", cur.getDouble(5));
						 js_salesobjinn.put("remark", cur.getString(6));
						 js_salesobjinn.put("createddate", cur.getString(7));
						 js_salesobjinn.put("suppliername", cur.getString(8));
						 js_salesobjinn.put("branchcode", cur.getInt(9));
						 js_salesobjinn.put("devicecode", cur.getString(10));
						 js_salesobjinn.put("syncflag", cur.getInt(11));
						 js_salesobjinn.put("cancelflag", cur.getInt(12));
					 
						salesobjarray.put(js_salesobjinn);
						cur.moveToNext();
					}
					if(cur != null) {
						cur.close();
					}
					// Tracking rows send newqty, oldqty and a process field, and unlike the item
					// rows their branchcode and syncflag go out as strings.
					if(curitem != null) {
						for(int i=0;i<curitem.getCount();i++){
							 JSONObject js_salesobjinn = new JSONObject();
							 js_salesobjinn.put("transfercode", curitem.getInt(0));
							 js_salesobjinn.put("transferdate", curitem.getString(1));
							 js_salesobjinn.put("itemcode", curitem.getInt(2));
							 js_salesobjinn.put("transfertype", curitem.getString(3));
							 js_salesobjinn.put("newqty", curitem.getDouble(4));
							 js_salesobjinn.put("oldqty", curitem.getDouble(5));
							 js_salesobjinn.put("remark", curitem.getString(6));
							 js_salesobjinn.put("createddate", curitem.getString(7));
							 js_salesobjinn.put("process", curitem.getString(8));
							 js_salesobjinn.put("suppliername", curitem.getString(9));
							 js_salesobjinn.put("branchcode", curitem.getString(10));
							 js_salesobjinn.put("devicecode", curitem.getString(11));
							 js_salesobjinn.put("syncflag", curitem.getString(12));
						 
							 salesitemobjarray.put(js_salesobjinn);
							 curitem.moveToNext();
						}
					}
					if(curitem != null) {
						curitem.close();
					}

					js_salesobj.put("JSonObject", salesobjarray);
					js_salesitemobj.put("JSonObject", salesitemobjarray);
					
					
					// Without a connection jsonObj stays null in a fresh task, so the block below
					// is skipped and nothing is flagged.
					if(Utilities.isNetworkConnection()){
						jsonObj = service.StockDetails(js_salesobj.toString(),js_salesitemobj.toString());
					}

					if (jsonObj!=null){
						
						JSONParser jParser = new JSONParser();
						List=jParser.parseStockDataList(jsonObj);
						JSONArray transstockcount=jsonObj.getJSONArray("TransactionDetails");
					
						// Element 0 carries both arrays: TransactionNo marks stock item rows and
						// SalesItemTransactionNo marks tracking rows, and an empty array marks
						// nothing.
						if (List != null && List.size() >= 1) {
							if (List.get(0).TransactionNo.length > 0) {
								for (int i1 = 0; i1 < List.get(0).TransactionNo.length; i1++) {
									mDbHelper.UpdateStockFlag(List.get(0).TransactionNo[i1]);
								}
							}
							if (List.get(0).SalesItemTransactionNo.length>0){
								for(int j=0;j<List.get(0).SalesItemTransactionNo.length;j++){
									mDbHelper.UpdateStocktrackingFlag(List.get(0).SalesItemTransactionNo[j]);
								}
							}
							mDbHelper.close();
						}
					}
				}catch (Exception e) {
					DataBaseAdapter mDbHelper1 = new DataBaseAdapter(context);
					mDbHelper1.open();
					mDbHelper1.insertErrorLog(e.toString().replace("'"," "), this.getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
					mDbHelper1.close();
				}finally{
					if (mDbHelper != null) {
						mDbHelper.close();
					}
				}
			}catch (Exception e) {
				Log.d("AsyncSalesDetails", String.valueOf(e.getMessage()));
				DataBaseAdapter mDbHelper1 = new DataBaseAdapter(context);
				mDbHelper1.open();
				mDbHelper1.insertErrorLog(e.toString().replace("'"," "), this.getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
				mDbHelper1.close();
			}
		}

        // Both KIAL modes need a connection up front; without one the task returns null, and
        // onPostExecute does nothing for these types.
        if (types.equalsIgnoreCase("ASYNC_KIAL_SYNC") || types.equalsIgnoreCase("ASYNC_KIAL_RECONCILIATION_SYNC")) {
			if (!Utilities.isNetworkConnection()) {
				return null;
			}
            JSONObject js_salesobj = new JSONObject();
            Cursor cur = null;
            DataBaseAdapter mDbHelper = null;
            try {
                mDbHelper = new DataBaseAdapter(context);
                mDbHelper.open();
                boolean bReconType = false;
                if (types.equalsIgnoreCase("ASYNC_KIAL_SYNC")) {
                    // The generic mode uses the one-item query with argument 2, and reconciliation
                    // uses a dedicated query whose scope depends on syncAll.
                    cur = mDbHelper.GetSalesOneItemDatasDB(2);
                    bReconType = false;
                } else if (types.equalsIgnoreCase("ASYNC_KIAL_RECONCILIATION_SYNC")) {
                    cur = mDbHelper.GetSalesAllDatasDBForTCSAPI(syncAll);
                    bReconType = true;
                }

                // A null cursor, for example when neither mode assigned it, skips the whole send.
                if (cur != null) {
                    ArrayList<JSONObject> SalesList = new ArrayList<>();
                    ArrayList<String> SalesListTransactionno = new ArrayList<String>();

                    for (int i1 = 0; i1 < cur.getCount(); i1++) {

						JSONObject jsonObjectTmp = new JSONObject();

						// Tax is the sum of columns 21 and 22, the cgst and sgst positions in the
						// insertsales mapping. For example "9.5" and "9.5" give 19.0, sent as
						// "19.0". A null or non-numeric value throws, and the catch below then
						// ends the whole KIAL sync.
						double taxAmt = Double.parseDouble(cur.getString(21)) + Double.parseDouble(cur.getString(22));

						// Only generic records carry the service name and IDs on each record;
						// reconciliation puts the IDs on the wrapper instead.
						if (!bReconType) {
							jsonObjectTmp.put("serviceName", "Save_Txn_Details");
							jsonObjectTmp.put("customerID", "YOUR_CUSTOMER_ID");
							jsonObjectTmp.put("spaceID", "YOUR_SPACE_ID");
						}
						// The request ID is derived from the voucher number in column 1, and the
						// requestID values in replies are stripped by removeAddedString before the
						// sale is flagged.
						jsonObjectTmp.put("requestID", Utilities.getKIALRequestID(cur.getString(1)));
						jsonObjectTmp.put("invoiceNumber", cur.getString(1));
						// invoiceDate is formatted from column 8, the created date in the
						// insertsales mapping.
						jsonObjectTmp.put("invoiceDate", Utilities.getKIALInvoiceDate(cur.getString(8)));
						jsonObjectTmp.put("baseAmount", cur.getString(27));
						jsonObjectTmp.put("taxAmount", String.valueOf(taxAmt));
						jsonObjectTmp.put("grossAmount", cur.getString(24));
						jsonObjectTmp.put("transactionType", "Sale");
						jsonObjectTmp.put("currencyCode", "0");
						jsonObjectTmp.put("currencyRate", "0");
						jsonObjectTmp.put("currencyAmount", "0");

                        SalesList.add(jsonObjectTmp);


                        SalesListTransactionno.add(String.valueOf(cur.getInt(0)));
                        cur.moveToNext();
                    }

                    // getSubList is again called with the full list, and each loop below ends when
                    // it returns null or an empty list.
                    List<JSONObject> JsonList = Utilities.getSubList(SalesList, 100);
                    JSONArray salesobjarray = new JSONArray();

                    if (bReconType) {
                        // reconciliation sends the collected sales together
                        while (JsonList != null) {
                            if (JsonList.size() > 0) {
                                // Each reconciliation request carries only the current batch.
                                salesobjarray = new JSONArray();
                                for (JSONObject obj : JsonList) {
                                    JSONObject js_salesobjinn = new JSONObject();

                                    js_salesobjinn = obj;

                                    salesobjarray.put(obj);
                                }

                                JsonList = Utilities.getSubList(SalesList, 100);


                                if (Utilities.isNetworkConnection()) {
                                    // js_salesobj is reused across batches and put overwrites each
                                    // key, so txnDataList carries only the current batch.
                                    js_salesobj.put("status", "800");
                                    js_salesobj.put("message", "Success");
                                    js_salesobj.put("customerID", "YOUR_CUSTOMER_ID");
                                    js_salesobj.put("spaceID", "YOUR_SPACE_ID");
                                    js_salesobj.put("txnDataList", salesobjarray);

                                    jsonObj = service.pushSalesDetailsToKIALEPOS("https://erp.client.example/DIGIGOV/rest/api/saveReconciliationEposSalesData", js_salesobj.toString());

                                    Log.e("TCS_API_SYNC", "RECONCILIATION jsonObj : " + String.valueOf(jsonObj));
                                    if (jsonObj != null) {
										if (jsonObj.has("status")) {
											int status = jsonObj.getInt("status");

											// 800 is the status both sent as a string in the
											// wrapper and expected back as an int; any other
											// status leaves the batch's sales unflagged.
											if (status == 800) {
												// A reply whose IDs fail validation stops
												// reconciliation for all remaining batches.
												if (!checkSpaceAndCustomerID(jsonObj)) {
													break;
												}
												if (jsonObj.has("txnDataList")) {
													JSONArray TransactionDetailsArray = jsonObj.getJSONArray("txnDataList");
													for (int i = 0; i < TransactionDetailsArray.length(); i++) {
														JSONObject jobj = TransactionDetailsArray.getJSONObject(i);
														if (jobj.has("requestID")) {
															// Each confirmed request ID flags its sale through a
															// separate adapter open and close.
															updateSalesDetailsForKIAL(jobj.getString("requestID"));
														}
													}
												}
											}
										}
									}
                                }
                            } else {
                                break;
                            }
                        }
                    } else {
                        // generic sync sends each sale on its own
                        while (JsonList != null) {
                            if (JsonList.size() > 0) {
                                for (JSONObject obj : JsonList) {
                                    JSONObject js_salesobjinn = new JSONObject();

                                    js_salesobjinn = obj;

									// The connection is checked again before each request, so a
									// dropped connection skips the remaining sales without ending
									// the loop.
									if (Utilities.isNetworkConnection()) {
										jsonObj = service.pushSalesDetailsToKIALEPOS("https://erp.client.example/DIGIGOV/rest/api/saveGenericEposSalesData", js_salesobjinn.toString());
                                        Log.e("TCS_API_SYNC", "GENERIC jsonObj : " + String.valueOf(jsonObj));
                                        if (jsonObj != null) {
                                            if (jsonObj.has("status")) {
                                                int status = jsonObj.getInt("status");

                                                if (status == 800) {
													if (!checkSpaceAndCustomerID(jsonObj)) {
														// Unlike reconciliation, a reply with invalid IDs
														// ends the task at once with a null result.
														return null;
													}
													if (jsonObj.has("requestID")) {
                                                        updateSalesDetailsForKIAL(jsonObj.getString("requestID"));
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }

								// The next batch is fetched only after every sale in the current
								// one has been tried.
								JsonList = Utilities.getSubList(SalesList, 100);
							} else {
                                break;
                            }
                        }
                    }

                }
            } catch (Exception e) {
                // Any failure, including a bad tax value, is logged once and ends the KIAL sync;
                // sales flagged before it stay flagged.
                Log.e("", "Exception in AsyncSalesDetailsToKial : " + e.getLocalizedMessage());
                Utilities.writeErrorLogToDB(context, "AsyncSalesDetailsToKial", e.getLocalizedMessage());
            } finally {
                if (mDbHelper != null) {
                    mDbHelper.close();
                }
                if (cur != null) {
                    cur.close();
                }
            }
        }

		// Inward rows are sent as one array, and the second argument is always an empty object, so
		// it serialises as {}.
		if(types.equals("insertstockinward")){
			Cursor cur = null;
			DataBaseAdapter mDbHelper = null;
			
			try{
				
				JSONObject js_salesobj			  = new JSONObject();
				JSONObject js_salesitemobj		  = new JSONObject();
				
				try{
					mDbHelper = new DataBaseAdapter(context);
					mDbHelper.open();
					if(MenuSync.menusyncflag.equals("menusync")){
						cur =mDbHelper.GetAllStockInwardItemDatasDB();
					}else{
						cur =mDbHelper.GetStockInwardItemDatasDB();
					}

					JSONArray salesobjarray = new JSONArray();
					
					for(int i1=0;i1<cur.getCount();i1++){
						 JSONObject js_salesobjinn = new JSONObject();
						 js_salesobjinn.put("inwardno", cur.getInt(0));
						 js_salesobjinn.put("inwarddate", cur.getString(1));
						 js_salesobjinn.put("itemcode", cur.getInt(2));
						 js_salesobjinn.put("qty", cur.getDouble(3));
						 js_salesobjinn.put("price", cur.getDouble(4));
						 js_salesobjinn.put("remark", cur.getString(5));
						 js_salesobjinn.put("createddate", cur.getString(6));
						 js_salesobjinn.put("suppliername", cur.getString(7));
						 js_salesobjinn.put("branchcode", cur.getString(8));
						 js_salesobjinn.put("devicecode", cur.getString(9));
						 js_salesobjinn.put("syncflag", cur.getInt(10));
						 js_salesobjinn.put("cancelflag", cur.getInt(11));
						 js_salesobjinn.put("itemgroupcode", cur.getString(12));
						 js_salesobjinn.put("itemtype", cur.getString(13));
						 js_salesobjinn.put("cancelremarks", cur.getString(14));
					 
						salesobjarray.put(js_salesobjinn);
						cur.moveToNext();
					}
					if(cur != null) {
						cur.close();
					}

					js_salesobj.put("JSonObject", salesobjarray);
					
					if(Utilities.isNetworkConnection()){
						jsonObj = service.StockInwardDetails(js_salesobj.toString(),js_salesitemobj.toString());
					}

					if (jsonObj!=null){
						
						JSONParser jParser = new JSONParser();
						List=jParser.parseStockDataList(jsonObj);
						JSONArray transstockcount=jsonObj.getJSONArray("TransactionDetails");
					
						if (List != null && List.size() >= 1) {
							if (List.get(0).TransactionNo.length > 0) {
								for (int i1 = 0; i1 < List.get(0).TransactionNo.length; i1++) {
									// Only TransactionNo is used here; each number marks one
									// inward row through UpdateStockInwardFlag.
									mDbHelper.UpdateStockInwardFlag(List.get(0).TransactionNo[i1]);
								}
							}
							mDbHelper.close();
						}
					}
					
				}catch (Exception e) {
					DataBaseAdapter mDbHelper1 = new DataBaseAdapter(context);
					mDbHelper1.open();
					// Messages here are prefixed with the branch name, so the error log shows
					// which stock sync failed.
					mDbHelper1.insertErrorLog("Exception in insertstockinward : " + e.toString().replace("'"," "), this.getClass().getSimpleName() + " - insertstockinward", String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
					mDbHelper1.close();
				}finally{
					if (mDbHelper != null) {
						mDbHelper.close();
					}
				}
			}catch (Exception e) {
				Log.d("AsyncSalesDetails", String.valueOf(e.getMessage()));
				DataBaseAdapter mDbHelper1 = new DataBaseAdapter(context);
				mDbHelper1.open();
				mDbHelper1.insertErrorLog(e.toString().replace("'"," "), this.getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
				mDbHelper1.close();
			}
		}
		
		// Wastage follows the same pattern as stock inward: one request, an empty second object,
		// and flags set in the background from TransactionNo.
		if(types.equals("insertwastage"))
		{
			
			Cursor cur = null;
			DataBaseAdapter mDbHelper = null;
			
			try{
				JSONObject js_salesobj			  = new JSONObject();
				JSONObject js_salesitemobj		  = new JSONObject();
				
				try{
					mDbHelper = new DataBaseAdapter(context);
					mDbHelper.open();

					if(MenuSync.menusyncflag.equals("menusync")){
						cur =mDbHelper.GetAllWastageItemDatasDB();
					}else{
						cur =mDbHelper.GetWastageItemDatasDB();
					}

					JSONArray salesobjarray = new JSONArray();
					
					for(int i1=0;i1<cur.getCount();i1++){
						 JSONObject js_salesobjinn = new JSONObject();
						 js_salesobjinn.put("transactionno", cur.getInt(0));
						 js_salesobjinn.put("transactiondate", cur.getString(1));
						 js_salesobjinn.put("itemcode", cur.getInt(2));
						 js_salesobjinn.put("qty", cur.getDouble(3));
						 js_salesobjinn.put("remark", cur.getString(4));
						 js_salesobjinn.put("createddate", cur.getString(5));
						 js_salesobjinn.put("suppliername", cur.getString(6));
						 js_salesobjinn.put("branchcode", cur.getString(7));
						 js_salesobjinn.put("devicecode", cur.getString(8));
						 js_salesobjinn.put("syncflag", cur.getString(9));
						 js_salesobjinn.put("cancelflag", cur.getInt(10));
						 js_salesobjinn.put("cancelremarks", cur.getString(11));
					 
						 salesobjarray.put(js_salesobjinn);
						 cur.moveToNext();
					}
					if(cur != null) {
						cur.close();
					}

					js_salesobj.put("JSonObject", salesobjarray);
					
					if(Utilities.isNetworkConnection()){
						jsonObj = service.WastageDetails(js_salesobj.toString(),js_salesitemobj.toString());
					}

					if (jsonObj!=null){
						
						JSONParser jParser = new JSONParser();
						List=jParser.parseStockDataList(jsonObj);
						JSONArray transstockcount=jsonObj.getJSONArray("TransactionDetails");
					
						if (List != null && List.size() >= 1) {
							if (List.get(0).TransactionNo.length > 0) {
								for (int i1 = 0; i1 < List.get(0).TransactionNo.length; i1++) {
									mDbHelper.UpdateWastageFlag(List.get(0).TransactionNo[i1]);
								}
							}
							mDbHelper.close();
						}
					}
					
				}catch (Exception e) {
					DataBaseAdapter mDbHelper1 = new DataBaseAdapter(context);
					mDbHelper1.open();
					mDbHelper1.insertErrorLog("Exception in insertwastage : " + e.toString().replace("'"," "), this.getClass().getSimpleName() + " - insertwastage", String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
					mDbHelper1.close();
				}finally{
					if (mDbHelper != null) {
						mDbHelper.close();
					}
				}
			}catch (Exception e) {
				Log.d("AsyncSalesDetails", String.valueOf(e.getMessage()));
				DataBaseAdapter mDbHelper1 = new DataBaseAdapter(context);
				mDbHelper1.open();
				mDbHelper1.insertErrorLog(e.toString().replace("'"," "), this.getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
				mDbHelper1.close();
			}
		}
		// Stock transfers are sent the same way, with source and destination codes on each row,
		// and confirmed rows are marked through UpdateStockTransferFlag.
		if(types.equals("insertstocktransfer")){
			Cursor cur = null;
			DataBaseAdapter mDbHelper = null;
			
			try{
				
				JSONObject js_salesobj			  = new JSONObject();
				JSONObject js_salesitemobj		  = new JSONObject();
				
				try{
					mDbHelper = new DataBaseAdapter(context);
					mDbHelper.open();
					if(MenuSync.menusyncflag.equals("menusync")){
						cur =mDbHelper.GetAllStockTransferItemDatasDB();
					}else{
						cur =mDbHelper.GetStockTransferItemDatasDB();
					}

					JSONArray salesobjarray = new JSONArray();
					
					for(int i1=0;i1<cur.getCount();i1++){
						 JSONObject js_salesobjinn = new JSONObject();
						 js_salesobjinn.put("transferno", cur.getInt(0));
						 js_salesobjinn.put("transferdate", cur.getString(1));
						 js_salesobjinn.put("sourcecode", cur.getString(2));
						 js_salesobjinn.put("destinationcode", cur.getString(3));
						 js_salesobjinn.put("itemcode", cur.getInt(4));
						 js_salesobjinn.put("qty", cur.getDouble(5));
						 js_salesobjinn.put("createddate", cur.getString(6));
						 js_salesobjinn.put("devicecode", cur.getString(7));
						 js_salesobjinn.put("syncflag", cur.getString(8));
						 js_salesobjinn.put("cancelflag", cur.getInt(9));
						 js_salesobjinn.put("cancelremarks", cur.getString(10));
					 
						salesobjarray.put(js_salesobjinn);
						cur.moveToNext();
					}
					if(cur != null) {
						cur.close();
					}
					js_salesobj.put("JSonObject", salesobjarray);
					
					if(Utilities.isNetworkConnection()){
						jsonObj = service.StockTransferDetails(js_salesobj.toString(),js_salesitemobj.toString());
					}

					if (jsonObj!=null){
						
						JSONParser jParser = new JSONParser();
						List=jParser.parseStockDataList(jsonObj);
						JSONArray transstockcount=jsonObj.getJSONArray("TransactionDetails");
					
						if (List != null && List.size() >= 1) {
							if (List.get(0).TransactionNo.length > 0) {
								for (int i1 = 0; i1 < List.get(0).TransactionNo.length; i1++) {
									mDbHelper.UpdateStockTransferFlag(List.get(0).TransactionNo[i1]);
								}
							}
							mDbHelper.close();
						}
					}
					
				}catch (Exception e) {
					DataBaseAdapter mDbHelper1 = new DataBaseAdapter(context);
					mDbHelper1.open();
					mDbHelper1.insertErrorLog("Exception in insertstocktransfer : " + e.toString().replace("'"," "), this.getClass().getSimpleName() + " - insertstocktransfer", String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
					mDbHelper1.close();
				}finally{
					if (mDbHelper != null) {
						mDbHelper.close();
					}
				}
			}catch (Exception e) {
				Log.d("AsyncSalesDetails", String.valueOf(e.getMessage()));
				DataBaseAdapter mDbHelper1 = new DataBaseAdapter(context);
				mDbHelper1.open();
				mDbHelper1.insertErrorLog(e.toString().replace("'"," "), this.getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
				mDbHelper1.close();
			}
		}
		
		// Returns the last parsed reply of the branch that ran, or null when no reply was parsed;
		// for the stock branches the flags are already set by this point.
		return List;
	}
	  
	@Override
	protected void onPostExecute(ArrayList<SalesSyncDatas> list) 
	{
		try
		{

			if(types.equals("insertsales"))
			{

				DataBaseAdapter mDbHelper = new DataBaseAdapter(context);

				SimpleDateFormat df;
				long billdate=0;
				try {
					// Local transactions for the bill date are deleted only when the last reply's
					// salescount was "1", the day is being closed and the stored setting reads yes
					// or Yes.
					if(!ItemGroupActivity.totalbills.equals("") && ItemGroupActivity.totalbills.equals("1")) {

						try {
							df = new SimpleDateFormat("dd-MM-yyyy");
							Date date = df.parse(ItemGroupActivity.billdate);
							billdate = (date.getTime());
							DataBaseAdapter mDbHelper1 = new DataBaseAdapter(context);
							mDbHelper1.open();

							if (ItemGroupActivity.isdayclose) {
								String deletedb = mDbHelper1.getdeletelocaldb();
								if (deletedb.equals("yes") || deletedb.equals("Yes")) {
									mDbHelper1.DeleteTransactions(billdate);
								}
							}
							mDbHelper1.close();
						} catch (Exception e) {
							Utilities.writeErrorLogToDB(context, "AsyncSalesDetails - " + types, e.getLocalizedMessage());
						}
					}

					// Flag updates use a second adapter opened after the deletion step, and they
					// run whether or not that step ran.
					mDbHelper.open();
					if (list != null && list.size() >= 1) {
						// Element 0 of the reply holds the confirmed sale numbers in TransactionNo
						// and the confirmed item numbers in SalesItemTransactionNo, and each one
						// is marked separately.
						if (list.get(0).TransactionNo.length > 0) {
							for (int i = 0; i < list.get(0).TransactionNo.length; i++) {
								mDbHelper.UpdateSalesFlag(list.get(0).TransactionNo[i]);
							}
						}
						if (list.get(0).SalesItemTransactionNo.length > 0) {
							for (int i = 0; i < list.get(0).SalesItemTransactionNo.length; i++) {
								mDbHelper.UpdateSalesItemFlag(list.get(0).SalesItemTransactionNo[i]);
							}
						}
					}
				} catch (Exception e) {
					Utilities.writeErrorLogToDB(context, "AsyncSalesDetails - " + types, e.getLocalizedMessage());
				}finally {
					mDbHelper.close();
				}
			}
			if(types.equals("cancelsales")){
				DataBaseAdapter mDbHelper = new DataBaseAdapter(context);
				try {
					mDbHelper.open();
					// Cancellations use only TransactionNo, and each number sets its cancel flag.
					if (list.size() >= 1 && list.get(0).TransactionNo.length>0){
						for(int i=0;i<list.get(0).TransactionNo.length;i++){
							mDbHelper.UpdateCancelSalesFlag(list.get(0).TransactionNo[i]);
						}
					}
				} catch (Exception e) {
					Utilities.writeErrorLogToDB(context, "AsyncSalesDetails - " + types, e.getLocalizedMessage());
				}finally {
					mDbHelper.close();
				}
			}
		}catch (Exception e) {

			// Logs anything thrown outside the two inner handlers, tagged with the type.
			Utilities.writeErrorLogToDB(context, "AsyncActivity : postExecute - " + types, e.getLocalizedMessage());

		}
	}

	/**
	 * Turns a request ID back into an invoice number and flags that sale as pushed, using its own
	 * adapter that is opened and closed on each call.
	 */
	public void updateSalesDetailsForKIAL(String requestID) {
		DataBaseAdapter mDbHelper = new DataBaseAdapter(context);
		try {
			String invoiceNO = removeAddedString(requestID);
			mDbHelper.open();
			mDbHelper.UpdateSalesKIALFlag(invoiceNO);
		} catch (Exception e) {
			Utilities.writeErrorLogToDB(context, "updateSalesDetailsForKIAL - " + types, e.getLocalizedMessage());
		}finally {
			mDbHelper.close();
		}
	}

	/**
	 * Removes, in order, the REQ_ prefix, the customer ID text and then every remaining
	 * underscore; for example "REQ_1045" becomes "1045". Null or empty input comes back unchanged,
	 * and later steps are skipped once the string becomes empty.
	 */
	public String removeAddedString(String str) {
		if (!Utilities.isNullOrEmpty(str)) {
			str = str.replace("REQ_", "");
		}
		if (!Utilities.isNullOrEmpty(str)) {
			str = str.replace("YOUR_CUSTOMER_ID", "");
		}
		if (!Utilities.isNullOrEmpty(str)) {
			str = str.replace("_", "");
		}

		return str;
	}

	/**
	 * Returns true only when the reply has both spaceID and customerID and both pass the Utilities
	 * checks. A missing key or a JSON error returns false, and each failed check is logged to the
	 * error table.
	 */
	public boolean checkSpaceAndCustomerID(JSONObject jsonObj) {
		if (jsonObj.has("spaceID") && jsonObj.has("customerID")) {
			try {
				if (!Utilities.isValidSpaceID(jsonObj.getString("spaceID"))) {
					Log.e("", "Invalid spaceID from api");
					Utilities.writeErrorLogToDB(context, "parseDataFromKIAL api", "Invalid spaceID from api");
					return false;
				}

				if (!Utilities.isValidCustomerID(jsonObj.getString("customerID"))) {
					Log.e("", "Invalid customerID from api");
					Utilities.writeErrorLogToDB(context, "parseDataFromKIAL api", "Invalid customerID from api");
					return false;
				}

				return true;
			} catch (JSONException e) {
				e.printStackTrace();
				return false;
			}
		}

		return false;
	}
}

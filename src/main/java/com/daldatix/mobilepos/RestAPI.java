/*
 * Sends point-of-sale data to a server and fetches replies over HTTP. Most public methods append a
 * script name or caller-given path to the shared static urlString, build a form-encoded body of
 * URLEncoder pairs, and hand it to GetJSONResponse, which returns the reply text or null. Many of
 * them add device and branch values read from LoginActivity's static fields. Most callers then
 * parse the reply into a JSONObject, returning null for a missing reply and for text that does not
 * parse. GetJSONResponseV1 is a separate HTTPS path that posts a JSON body; only
 * pushSalesDetailsToKIALEPOS uses it.
 */
package com.daldatix.mobilepos;

import android.content.Context;
import android.util.Log;

import com.daldatix.mobilepos.support.Utilities;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public class RestAPI {

	/**
	 * Copied once when the class is initialized, so later changes to LoginActivity.ipaddress do
	 * not reach requests unless urlString itself is assigned again.
	 */
	public static String urlString = LoginActivity.ipaddress;

	/**
	 * Returns the whole reply, or null when the request failed before the whole reply was read. A null
	 * parameters string takes that failure path too.
	 */
	public String GetJSONResponse(String network,String parameters) {
		// A plain URLConnection, so the protocol comes from the scheme of the network string.
		URLConnection connection = null;

		// Get the server response 
		BufferedReader reader = null;
		StringBuffer sb = null;

		try {
			URL url = new URL(network);
			connection = url.openConnection();
			// With output enabled, an HTTP connection switches to POST once the output stream is
			// requested below.
			connection.setDoOutput(true);

			// An empty string sends no body at all.
			if(!parameters.equals("")) {
				OutputStreamWriter wr = new OutputStreamWriter(connection.getOutputStream());
				wr.write(parameters);
				wr.flush();
			}

			// Read Server Response
			reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));

			// Appending all the characters to a string buffer
			String line = "";
			sb = new StringBuffer();

			// readLine strips line terminators, so a reply "{\"a\":" then "1}" on two lines
			// becomes "{\"a\":1}".
			while ((line = reader.readLine()) != null) {
				sb.append(line);
			}
		} catch (Exception e) {
			// Reached for a bad URL, a connection failure, or an HTTP error status, since
			// getInputStream throws IOException for 4xx and 5xx replies.
			Log.i("LoginException", e.toString());
			sb = null;
		} finally {
			try {
				// reader is still null when the failure came before it was opened; the empty catch
				// absorbs the NullPointerException from close.
				reader.close();
			} catch (Exception exe) {
			}
		}
		// Nothing is returned when the request failed before the whole response was read
		return sb != null ? sb.toString() : null;
	}
	
	/**
	 * Returns null only when the URL cannot be parsed, an empty string when the status is not 200
	 * or any later step throws, and otherwise the whole reply.
	 */
	public String GetJSONResponseV1(String network, String parameters) {
		HttpsURLConnection  connection = null;
		BufferedReader reader = null;
		URL url = null;
		StringBuffer sb = null;
		try {
			url = new URL(network);
		} catch (Exception exe) {
			return null;
		}
		try {
			// The cast needs an https URL; an http one throws ClassCastException, which is caught
			// and yields an empty string.
			connection = (HttpsURLConnection) url.openConnection();
			connection.setRequestProperty("Connection", "Keep-Alive");
			connection.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
			// 61000 ms is 61 seconds, applied separately to connecting and to each read.
			connection.setConnectTimeout(61000);
			connection.setReadTimeout(61000);
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			if (!parameters.equals("")) {
				BufferedWriter writter = new BufferedWriter(new OutputStreamWriter(
						connection.getOutputStream(), "UTF-8"));
				writter.write(parameters);
				writter.flush();
				// Closing the writer finishes the body before the response code is asked for.
				writter.close();
			}
			// Has no effect once getOutputStream has already opened the connection.
			connection.connect();
			// Any other status, such as 201, leaves sb null, so the method returns "".
			if (connection.getResponseCode() == 200) {
				// Read Server Response
				reader = new BufferedReader(new InputStreamReader(
						connection.getInputStream(), "utf-8"));

				// Appending all the characters to a string buffer
				String line = "";
				sb = new StringBuffer();

				while ((line = reader.readLine()) != null) {
					sb.append(line);
				}
			}
		} catch (Exception e) {
			Log.i("GetJSONResponseV1", e.toString());
			sb = null;
		} finally {
			try {
				// reader is null when the status was not 200; the NullPointerException from close
				// is absorbed here.
				reader.close();
			} catch (Exception exe) { 
			}
		}
		if(sb!=null) {
			// Logs the full reply at error level under an empty tag.
			Log.e("", "GetJSONResponseV1 : responseData : " + sb.toString());
			return sb.toString();
		}
		return "";
	}


	/**
	 * Posts paraimeino and parabranchcode. A null reply returns null and a reply that does not
	 * parse is logged and returns null; a null imieno or branch code makes URLEncoder.encode throw
	 * before any request is sent.
	 */
	public JSONObject GetBranchCreditCustomerAllDetails(String imieno,String url) throws Exception {
		JSONObject json =null;
		String n=urlString+url;

		// Form encoding turns a space into "+" and "&" into "%26", so "12 34&5" is sent as
		// "12+34%265".
		String data  = "&" + URLEncoder.encode("paraimeino", "UTF-8") + "=" + URLEncoder.encode(imieno, "UTF-8");
		data += "&" + URLEncoder.encode("parabranchcode", "UTF-8") + "=" + URLEncoder.encode(LoginActivity.getbranchcode, "UTF-8");

		try{
			String JsonResp = GetJSONResponse(n,data);
			if(JsonResp == null) {
				return null;
			}
			json = new JSONObject(JsonResp);
		}
		catch (JSONException e) {
			Log.i("LoginException", e.toString());
		}
		return json;
	}
	public JSONObject GetAllDetails(String imieno,String url) throws Exception {
		JSONObject json =null;
		String n=urlString+url;
		String data  = "&" + URLEncoder.encode("paraimeino", "UTF-8") + "=" + URLEncoder.encode(imieno, "UTF-8");
		try{
			String JsonResp = GetJSONResponse(n,data);
			// A reply that Utilities.isNullOrEmpty rejects returns null without reaching the
			// parser.
			if(!Utilities.isNullOrEmpty(JsonResp) && JsonResp.length() > 0 ){
				json = new JSONObject(JsonResp);
			}else {
				return null;
			}
		} catch (JSONException e) {
			Log.i("LoginException", e.toString());
		}
		
		return json;
	}
	
	/**
	 * Returns the raw reply text rather than parsed JSON, or null when there is no reply. Encoding
	 * errors propagate, because they are raised before the try.
	 */
	public String udfnSyncDetails(String imeino,String syncprocess,String branchcode) throws Exception {
		String jsSyncResp = null;
		String n=urlString+"syncdetails.php";
		
		String data = URLEncoder.encode("paraimeino", "UTF-8") + "=" + URLEncoder.encode(imeino, "UTF-8");
		data += "&" + URLEncoder.encode("parasyncprocess", "UTF-8") + "=" + URLEncoder.encode(syncprocess, "UTF-8");
		// The branchcode argument travels under the paradevicecode key.
		data += "&" + URLEncoder.encode("paradevicecode", "UTF-8") + "=" + URLEncoder.encode(branchcode, "UTF-8");	
		try{
			String JsonResp = GetJSONResponse(n,data);
			if(!Utilities.isNullOrEmpty(JsonResp) && JsonResp.length() > 0 ){
				jsSyncResp = JsonResp;
			}else {
				return null;
			}
		} catch (Exception e) {
			// GetJSONResponse already catches its own failures, so this mainly covers unexpected
			// runtime errors, which leave jsSyncResp null.
			Log.i("udfnSyncDetails", e.toString());
		}
		
		return jsSyncResp;
	}
	
	
	/**
	 * Posts the stock transaction and tracking strings together with the device code and device id
	 * held in LoginActivity, and parses the reply.
	 */
	public JSONObject StockDetails(String stocktransaction,String stocktracking) throws Exception {
		JSONObject json =null;
		String n=urlString+"insertstocktransaction.php";
		String data ="stocktransaction="+URLEncoder.encode(stocktransaction, "UTF-8");
		data+="&stocktracking="+URLEncoder.encode(stocktracking, "UTF-8");
		data  +="&" + URLEncoder.encode("paradevicecode", "UTF-8") + "=" + URLEncoder.encode(LoginActivity.getbranchdevicecode, "UTF-8");
		data  +="&" + URLEncoder.encode("paraimeino", "UTF-8") + "=" + URLEncoder.encode(LoginActivity.deviceid, "UTF-8");
		try{
			
			String JsonResp = GetJSONResponse(n,data);
			if(!Utilities.isNullOrEmpty(JsonResp) && JsonResp.length() > 0 ){
				json = new JSONObject(JsonResp);
			}else {
				return null;
			}
		}
		
		catch(JSONException e){
			Log.i("ScheduleDetails", e.toString());
		}
		return json;
	}
	
	/**
	 * Posts sales rows, sales item rows, the sales count and the bill date together with the
	 * device code and id. The reply is parsed as JSON.
	 */
	public JSONObject SalesDetails(String transactionarray,String itemarray,String salescount,long billdate) throws Exception {
		JSONObject json =null;
		String n=urlString+"insertsalesandsalesitems.php";
		String data ="salesarray="+URLEncoder.encode(transactionarray, "UTF-8");
		
		data+="&salesitem="+URLEncoder.encode(itemarray, "UTF-8");
		data  +="&" + URLEncoder.encode("paradevicecode", "UTF-8") + "=" + URLEncoder.encode(LoginActivity.getbranchdevicecode, "UTF-8");
		data  +="&" + URLEncoder.encode("paraimeino", "UTF-8") + "=" + URLEncoder.encode(LoginActivity.deviceid, "UTF-8");
		data  +="&" + URLEncoder.encode("parasalescount", "UTF-8") + "=" + URLEncoder.encode(salescount, "UTF-8");
		// String.valueOf gives the long's decimal digits, so 1234 is sent as "1234".
		data  +="&" + URLEncoder.encode("parabilldate", "UTF-8") + "=" + URLEncoder.encode(String.valueOf(billdate), "UTF-8");
		
		try{
			String JsonResp = GetJSONResponse(n,data);
			if(!Utilities.isNullOrEmpty(JsonResp) && JsonResp.length() > 0 ){
				json = new JSONObject(JsonResp);
			}else {
				return null;
			}
			
		}
		
		catch(JSONException e){
			Log.i("ScheduleDetails", e.toString());
		}
		return json;
	}
	
	/**
	 * Same pattern as SalesDetails, but sends only the sales array with the device code and id to
	 * cancelsales.php.
	 */
	public JSONObject CancelSalesDetails(String transactionarray) throws Exception {
		JSONObject json =null;
		String n=urlString+"cancelsales.php";
		String data ="&salesarray="+URLEncoder.encode(transactionarray, "UTF-8");
		
		data  +="&" + URLEncoder.encode("paradevicecode", "UTF-8") + "=" + URLEncoder.encode(LoginActivity.getbranchdevicecode, "UTF-8");
		data  +="&" + URLEncoder.encode("paraimeino", "UTF-8") + "=" + URLEncoder.encode(LoginActivity.deviceid, "UTF-8");
		
		try{
			String JsonResp = GetJSONResponse(n,data);
			if(!Utilities.isNullOrEmpty(JsonResp) && JsonResp.length() > 0 ){
				json = new JSONObject(JsonResp);
			}else {
				return null;
			}
		}
		
		catch(JSONException e){
			Log.i("ScheduleDetails", e.toString());
		}
		return json;
	}
	
	/**
	 * Posts the cash array, device code and device id to insertsalesclose.php and parses the
	 * reply.
	 */
	public JSONObject SalesCloseDetails(String casharray) throws Exception {
		JSONObject json =null;
		String n=urlString+"insertsalesclose.php";
		
		String data ="&paracasharray="+URLEncoder.encode(casharray, "UTF-8");
		data  +="&" + URLEncoder.encode("paradevicecode", "UTF-8") + "=" + URLEncoder.encode(LoginActivity.getbranchdevicecode, "UTF-8");
		data  +="&" + URLEncoder.encode("paraimeino", "UTF-8") + "=" + URLEncoder.encode(LoginActivity.deviceid, "UTF-8");
		
		try{
			
			String JsonResp = GetJSONResponse(n,data);
			if(!Utilities.isNullOrEmpty(JsonResp) && JsonResp.length() > 0 ){
				json = new JSONObject(JsonResp);
			}else {
				return null;
			}
		}
		
		catch(JSONException e){
			Log.i("SalescloseDetails", e.toString());
		}
		return json;
	}
	
	/**
	 * Sends the device id and the current sales date from Utilities.getCurrentSalesDate, converted
	 * with String.valueOf, to the caller-given script under urlString.
	 */
	public JSONObject GetSyncMaxrefno(String imieno,String url,Context context) throws Exception {
		JSONObject json =null;
		String n=urlString+url;
		
		String data  = "&" + URLEncoder.encode("paraimeino", "UTF-8") + "=" + URLEncoder.encode(imieno, "UTF-8");
		data+= "&"+ URLEncoder.encode("parabilldate", "UTF-8") + "=" + URLEncoder.encode(String.valueOf(Utilities.getCurrentSalesDate(context)), "UTF-8");
		
		try
		{
			String JsonResp = GetJSONResponse(n,data);
			if(!Utilities.isNullOrEmpty(JsonResp) &&JsonResp.length() > 0 ){
				json = new JSONObject(JsonResp);
			}else {
				return null;
			}
		}
		catch(JSONException e){
			Log.i("LoginException", e.toString());
		}
		
		return json;
	}

	/**
	 * Posts the session array with the device code and id to insertsessionclose.php and parses the
	 * reply.
	 */
	public JSONObject SessionCloseDetails(String sessionarray) throws Exception {
		JSONObject json =null;
		String n=urlString+"insertsessionclose.php";

		String data ="&parasessionarray="+URLEncoder.encode(sessionarray, "UTF-8");
		data  +="&" + URLEncoder.encode("paradevicecode", "UTF-8") + "=" + URLEncoder.encode(LoginActivity.getbranchdevicecode, "UTF-8");
		data  +="&" + URLEncoder.encode("paraimeino", "UTF-8") + "=" + URLEncoder.encode(LoginActivity.deviceid, "UTF-8");

		try{

			String JsonResp = GetJSONResponse(n,data);
			if(!Utilities.isNullOrEmpty(JsonResp) && JsonResp.length() > 0 ){
				json = new JSONObject(JsonResp);
			}else {
				return null;
			}
		}

		catch(JSONException e){
			Log.i("SalescloseDetails", e.toString());
		}
		return json;
	}

	/**
	 * Posts the day-close array with the device code and id to insertdayclose.php and parses the
	 * reply.
	 */
	public JSONObject DayCloseDetails(String dayclosearray) throws Exception {
		JSONObject json =null;
		String n=urlString+"insertdayclose.php";

		String data ="&paradayclosearray="+URLEncoder.encode(dayclosearray, "UTF-8");
		data  +="&" + URLEncoder.encode("paradevicecode", "UTF-8") + "=" + URLEncoder.encode(LoginActivity.getbranchdevicecode, "UTF-8");
		data  +="&" + URLEncoder.encode("paraimeino", "UTF-8") + "=" + URLEncoder.encode(LoginActivity.deviceid, "UTF-8");

		try{

			String JsonResp = GetJSONResponse(n,data);
			if(!Utilities.isNullOrEmpty(JsonResp) && JsonResp.length() > 0 ){
				json = new JSONObject(JsonResp);
			}else {
				return null;
			}
		}

		catch(JSONException e){
			Log.i("SalescloseDetails", e.toString());
		}
		return json;
	}

	/**
	 * pURL is used as given, without urlString. An empty reply from GetJSONResponseV1, caused by a
	 * non-200 status or a failure, makes the parser throw JSONException, which is logged, and null
	 * is returned.
	 */
	public JSONObject pushSalesDetailsToKIALEPOS(String pURL, String pJsonData) throws Exception {
		JSONObject json = null;
		try{
			json = new JSONObject(GetJSONResponseV1(pURL,pJsonData));
		}catch(JSONException e){
			Log.i("","Exception in pushSalesDetailsToKIALEPOS : "+e.toString());
		}
		if (json!=null) {
			return json;
		}
		return null;
	}

	/**
	 * The reply goes to the parser without the empty check the other methods use. A null reply
	 * returns null; an empty one raises JSONException, which is logged, and null is returned.
	 */
	public JSONObject StockInwardDetails(String stockinward, String stocktracking) throws Exception {
		JSONObject json =null;
		// Sends the inward data under the stocktransaction key, the same key StockDetails uses.
		String n=urlString+"insertstockinward.php";
		String data ="stocktransaction="+URLEncoder.encode(stockinward, "UTF-8");
		data  +="&" + URLEncoder.encode("paradevicecode", "UTF-8") + "=" + URLEncoder.encode(LoginActivity.getbranchdevicecode, "UTF-8");
		data  +="&" + URLEncoder.encode("paraimeino", "UTF-8") + "=" + URLEncoder.encode(LoginActivity.deviceid, "UTF-8");
		try{
			String JsonResp = GetJSONResponse(n,data);
			if(JsonResp == null) {
				return null;
			}
			json = new JSONObject(JsonResp);
		}
		catch(JSONException e){
			Log.i("ScheduleDetails", e.toString());
		}
		return json;
	}

	/**
	 * Posts transactionarray under the stocktransaction key to insertwastage.php. Only a null
	 * reply is filtered, so an empty reply is handled by the JSONException catch.
	 */
	public JSONObject WastageDetails(String transactionarray,String itemarray) throws Exception {
		JSONObject json =null;
		String n=urlString+"insertwastage.php";
		String data ="stocktransaction="+URLEncoder.encode(transactionarray, "UTF-8");
		data  +="&" + URLEncoder.encode("paradevicecode", "UTF-8") + "=" + URLEncoder.encode(LoginActivity.getbranchdevicecode, "UTF-8");
		data  +="&" + URLEncoder.encode("paraimeino", "UTF-8") + "=" + URLEncoder.encode(LoginActivity.deviceid, "UTF-8");
		try{
			String JsonResp = GetJSONResponse(n,data);
			if(JsonResp == null) {
				return null;
			}
			json = new JSONObject(JsonResp);
		}
		catch(JSONException e){
			Log.i("ScheduleDetails", e.toString());
		}
		return json;
	}

	/**
	 * Posts the transfer data to insertstocktransfer.php with the device code and id. Empty
	 * replies fall to the JSONException catch and give null.
	 */
	public JSONObject StockTransferDetails(String stocktransfer, String stocktracking) throws Exception {
		JSONObject json =null;
		String n=urlString+"insertstocktransfer.php";
		String data ="stocktransfer="+URLEncoder.encode(stocktransfer, "UTF-8");
		data  +="&" + URLEncoder.encode("paradevicecode", "UTF-8") + "=" + URLEncoder.encode(LoginActivity.getbranchdevicecode, "UTF-8");
		data  +="&" + URLEncoder.encode("paraimeino", "UTF-8") + "=" + URLEncoder.encode(LoginActivity.deviceid, "UTF-8");
		try{
			String JsonResp = GetJSONResponse(n,data);
			if(JsonResp == null) {
				return null;
			}
			json = new JSONObject(JsonResp);
		}
		catch(JSONException e){
			Log.i("ScheduleDetails", e.toString());
		}
		return json;
	}

	/**
	 * Always asks for every branch by sending parafetchallbranch with the fixed value "1" next to
	 * the device id.
	 */
	public JSONObject GetBranchDetails(String imieno, String url) throws Exception {
		JSONObject json =null;
		String n=urlString+url;

		String data  = "&" + URLEncoder.encode("paraimeino", "UTF-8") + "=" + URLEncoder.encode(imieno, "UTF-8");
		data += "&" + URLEncoder.encode("parafetchallbranch", "UTF-8") + "=" + URLEncoder.encode("1", "UTF-8");

		try{
			String JsonResp = GetJSONResponse(n,data);
			if(!Utilities.isNullOrEmpty(JsonResp) && JsonResp.length() > 0 ){
				json = new JSONObject(JsonResp);
			}else {
				return null;
			}
		} catch (JSONException e) {
			Log.i("LoginException", e.toString());
		}
		
		return json;
	}
	
}

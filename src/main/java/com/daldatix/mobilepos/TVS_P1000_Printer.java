/*
 * Prints one or more sales bills on a P1000 receipt printer through the basewin PrinterBinder API.
 * GetSalesBillPrint reads company details and bill rows from DataBaseAdapter cursors and queues
 * each as a TextPrintLine. It then starts the print with a listener whose onFinish sets the
 * returned flag. The justify helpers pad text with spaces so quantity, rate and amount line up in
 * fixed-width columns.
 */
package com.daldatix.mobilepos;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.basewin.aidl.OnPrinterListener;
import com.basewin.language.LanguageUtils;
import com.basewin.models.TextPrintLine;
import com.basewin.print.DataCollecter;
import com.basewin.services.PrinterBinder;
import com.basewin.verify.DataVerify;
import com.daldatix.mobilepos.support.Utilities;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TVS_P1000_Printer {

	/**
	 * Compared with the exception's localized message so the user gets a toast asking for the POS
	 * permission.
	 */
	public static String NEED_POS_PRINTER_PERMISSION = "Permission denied, requires com.pos.permission.PRINTER permission.";
	/**
	 * Separator row of 48 dashes, printed between the bill's header, item and total sections.
	 */
	public static String P1000_line_space = "------------------------------------------------";

	/**
	 * Returns false on any exception or when the bill range yields no rows; b[0] only turns true
	 * inside the listener's onFinish.
	 */
	public static boolean GetSalesBillPrint(String fromBillNo, String toBillNo, Context context) {
		// A one-element array, because the anonymous listener can only reach effectively final
		// locals and still needs to set the result.
		final boolean[] b = {false};

		DecimalFormat df=null;
		DataBaseAdapter m_mydb = new DataBaseAdapter(context);

		Cursor c = null;
		try {
			LanguageUtils.getInstanse().init(context.getApplicationContext());
			DataCollecter.init();
			DataVerify.getInstance().init();

			PrinterBinder mPrinterBinder = new PrinterBinder(context);

			int mTypesetting = 0;

			mPrinterBinder.setPrintTypesettingType(mTypesetting);

			// One TextPrintLine is reused for every row, so type, position and bold stay set until
			// changed again; this is why bold is switched off right after each title.
			TextPrintLine line = new TextPrintLine();
			line.setType(0);
			line.setPosition(1);
			line.setContent("");
			mPrinterBinder.addPrintLine(line);


			m_mydb.open();

			// Header failures are written to the error log and not rethrown, so the bill body is
			// still printed without the company block.
			try {
				c = m_mydb.GetCompanyDetails();
				for (int i = 0; i < c.getCount(); i++) {

					line.setPosition(1);
					line.setBold(true);
					line.setContent(c.getString(0));
					mPrinterBinder.addPrintLine(line);
					line.setBold(false);

					// Optional company fields are printed only when non-empty after trimming, so
					// blank fields leave no empty rows.
					if (!Utilities.isNullOrEmpty(c.getString(1).trim())) {
						line.setContent(c.getString(1).trim());
						mPrinterBinder.addPrintLine(line);
					}

					if (!Utilities.isNullOrEmpty(c.getString(6).trim())) {
						line.setContent(c.getString(6).trim());
						mPrinterBinder.addPrintLine(line);
					}
					if (!Utilities.isNullOrEmpty(c.getString(2).trim())) {
						line.setContent(c.getString(2).trim());
						mPrinterBinder.addPrintLine(line);
					}
					if (!Utilities.isNullOrEmpty(c.getString(3).trim())) {
						line.setContent(c.getString(3).trim());
						mPrinterBinder.addPrintLine(line);
					}
					if (!Utilities.isNullOrEmpty(c.getString(4).trim())) {
						line.setContent(c.getString(4).trim());
						mPrinterBinder.addPrintLine(line);
					}
					if (!Utilities.isNullOrEmpty(c.getString(8))) {
						line.setContent(c.getString(8).trim());
						mPrinterBinder.addPrintLine(line);
					}
					if (!Utilities.isNullOrEmpty(c.getString(5).trim())) {
						line.setContent(c.getString(5).trim());
						mPrinterBinder.addPrintLine(line);
					}
					if (!Utilities.isNullOrEmpty(c.getString(7).trim())) {
						line.setContent("FSSAI NO - " + c.getString(7).trim());
						mPrinterBinder.addPrintLine(line);
					}
					c.moveToNext();
				}
				c.close();
			} catch (Exception e) {
				if (c != null)
					c.close();
				// A failure while logging the error is handled by the outer catch
				DataBaseAdapter m_db = new DataBaseAdapter(context);
				m_db.open();
				m_db.insertErrorLog(e.toString().replace("'", " "),
						"billPrint - CompanyDetails Print",
						String.valueOf(Thread.currentThread()
								.getStackTrace()[1].getLineNumber()));
				m_db.close();
			}
			df = new DecimalFormat("0.00");
			m_mydb.open();
			c = m_mydb.GetSalesPalmtecPrint(fromBillNo,toBillNo);
			// With no matching bills nothing is queued or printed; the cursor is closed below and
			// the method returns false.
			if(c.getCount() > 0){
				for (int i = 0; i < c.getCount(); i++) {

					DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
					// Column 4 is read as milliseconds since the epoch and shown as dd-MM-yyyy
					// next to the value of column 7.
					java.util.Date date = new java.util.Date(c.getLong(4));
					line.setBold(true);
					line.setContent("CASH BILL");
					mPrinterBinder.addPrintLine(line);
					line.setBold(false);
					line.setContent("Branch : "
							+ LoginActivity.getbranchname);
					mPrinterBinder.addPrintLine(line);
					// Table rows use position 0, unlike the position 1 of the header rows above.
					line.setType(0);
					line.setPosition(0);
					line.setContent(P1000_line_space);
					mPrinterBinder.addPrintLine(line);

					line.setContent(getTextForBillNoAndDate("Bill : "+ c.getString(1),dateFormat.format(date) + "  " + c.getString(7)));
					mPrinterBinder.addPrintLine(line);

					line.setContent(P1000_line_space);
					mPrinterBinder.addPrintLine(line);

					line.setContent("Item Name        Qty   Rate   Amount");
					mPrinterBinder.addPrintLine(line);

					line.setContent(P1000_line_space);
					mPrinterBinder.addPrintLine(line);

					// Item rows are queried for the whole fromBillNo to toBillNo range, and amount
					// restarts at zero for each bill row.
					Cursor d = m_mydb.GetSalesPalmtecItemPrint(fromBillNo,toBillNo);
					double amount=0;

					for (int j = 0; j < d.getCount(); j++) {

						String itemname;
						itemname = d.getString(5);

						line.setType(0);
						line.setPosition(0);
						line.setContent(itemname);
						mPrinterBinder.addPrintLine(line);

						line.setType(0);
						line.setPosition(2);
						// Qty is padded to 3, rate to 9 and amount right-justified to 8, so qty
						// "2", rate "10.00", amount "20.00" gives "2   10.00        20.00".
						line.setContent(LeftValueRightJustifycashtaxvalues("",
								d.getString(6),
								String.format("%.2f", d.getFloat(7)),
								String.format("%.2f", d.getFloat(8)), 32));
						mPrinterBinder.addPrintLine(line);

						amount=amount+d.getDouble(8);
						d.moveToNext();
					}
					d.close();

					line.setContent(P1000_line_space);
					mPrinterBinder.addPrintLine(line);
					line.setContent(LeftValueRightJustifycashtaxvalues("",
							"Sub Total  ", "", df.format(c.getDouble(13)), 0));
					mPrinterBinder.addPrintLine(line);
					// The discount row needs the setting to be exactly the string "true".
					if (LoginActivity.getenablediscount.equals("true")) {
						line.setContent(LeftValueRightJustifycashtaxvalues("",
								"Discount(" + c.getDouble(12) + "%) ", "",
								"( - ) " + df.format(c.getDouble(10)), 0));
						mPrinterBinder.addPrintLine(line);
					}
					// CGST and SGST rows appear only when the tax type is "inclusive" or
					// "exclusive"; any other value omits them.
					if (LoginActivity.gettaxtype.equals("inclusive")
							|| LoginActivity.gettaxtype.equals("exclusive")) {
						line.setContent(LeftValueRightJustifycashtaxvalues("",
								"CGST @2.50% ", "", df.format(c.getDouble(8)), 0));
						mPrinterBinder.addPrintLine(line);

						line.setContent(LeftValueRightJustifycashtaxvalues("",
								"SGST @2.50% ", "", df.format(c.getDouble(9)), 0));
						mPrinterBinder.addPrintLine(line);
					}
					line.setContent(P1000_line_space);
					mPrinterBinder.addPrintLine(line);

					// The total is the summed item amounts rounded to a whole number, so 123.45
					// prints as "123.00".
					line.setContent(LeftValueRightJustifycashtaxvalues("",
							"Total Items : " + c.getString(6), "",
							df.format(Math.round(amount)), 0));
					mPrinterBinder.addPrintLine(line);

					c.moveToNext();
				}

				line.setContent(P1000_line_space);
				mPrinterBinder.addPrintLine(line);

				line.setType(0);
				line.setPosition(1);
				line.setContent("THANK YOU");
				mPrinterBinder.addPrintLine(line);
				// Three blank centred rows follow THANK YOU to feed paper past the tear edge.
				line.setContent("");
				mPrinterBinder.addPrintLine(line);
				line.setContent("");
				mPrinterBinder.addPrintLine(line);
				line.setContent("");
				mPrinterBinder.addPrintLine(line);

				// Everything queued above is printed only once beginPrint is called; errors are
				// logged from onError and leave the flag false.
				mPrinterBinder.beginPrint(new OnPrinterListener() {
					@Override
					public void onError(int code,final String s) {
						Log.e("", "DEVICE_TVS_P1000 : print error : "+s);
					}

					@Override
					public void onFinish() {
						b[0] = true;
					}

					@Override
					public void onStart() {
						Log.e("", "DEVICE_TVS_P1000 : print started");
					}
				});
			}
			c.close();
			m_mydb.close();
		}catch (Exception e) {
			if (c != null)
				c.close();
			m_mydb.close();
			// Only this exact permission message triggers the toast; other failures are just
			// logged under the PRINT tag.
			if(NEED_POS_PRINTER_PERMISSION.equals(e.getLocalizedMessage()))
				showToast(context, "Please turn on the POS permission");
			b[0] = false;
			Log.d("PRINT", String.valueOf(e.getMessage()));
		}

		return b[0];
	}

	/**
	 * Shows a long toast centred on screen instead of at the default bottom position.
	 */
	public static void showToast(Context context, String message) {
		Toast toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	/**
	 * Width and GapWidth are not read; left, middle and right are null-safe and become one
	 * 22-character row when none exceeds its column.
	 */
	public static String LeftValueRightJustifycashtaxvalues(String width, String left,
													 String middle, String right, int GapWidth) {
		if (middle == null)
			middle = "";
		if (right == null)
			right = "";
		if (left == null)
			left = "";

		// A value longer than its column is kept whole, so "Sub Total  " (11 chars) pushes the
		// later columns right.
		return leftJustify(left, 3) + " " + leftJustify(middle, 9) + " "
				+ rightJustify(right, 8);
	}

	public static String getTextForBillNoAndDate(String billno,String date){
		if(date==null)
			date="";
		if(billno==null)
			billno="";

		// Pads the bill label to 19 characters; any date text over 4 characters is appended
		// unpadded after one space.
		return  leftJustify(billno, 19)+" "+rightJustify(date, 4);
	}

	/**
	 * Adds spaces before data up to width and never truncates, so rightJustify("ab", 4) is "  ab"
	 * and a zero or negative width returns data unchanged.
	 */
	public static String rightJustify(String data, int width) {
		StringBuffer sb;
		if (width < 0)
			sb = new StringBuffer();
		else
			sb = new StringBuffer(width);

		for (int i = 0; i < width - data.length(); i++) {
			sb.append(" ");
		}

		sb.append(data);

		return sb.toString();
	}

	/**
	 * Mirror of rightJustify with spaces after the data, so leftJustify("abc", 5) is "abc  "; data
	 * must not be null.
	 */
	public static String leftJustify(String data, int width) {
		StringBuffer sb;
		if (width < 0)
			sb = new StringBuffer();
		else
			sb = new StringBuffer(width);

		sb.append(data);

		for (int i = 0; i < width - data.length(); i++) {
			sb.append(" ");
		}

		return sb.toString();
	}

}

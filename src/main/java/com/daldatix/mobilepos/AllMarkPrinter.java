/*
 * Prints sales bills for a date range on a USB receipt printer. GetSalesMarkBillPrint stores the
 * caller's context in the static mContext and starts an AsyncTask. The task's background step runs
 * GetBillPrint, and a false result makes onPostExecute show a toast and a warning dialog.
 * GetBillPrint first loads the header and footer text into static fields through getprintdetails,
 * then prints the company lines, then walks the sales and item cursors from DataBaseAdapter. Each
 * fragment goes out through print or printCenter, and each of those calls opens its own printer
 * connection. Most failures are caught and written to the error log table, which needs mContext to
 * be set before any method here runs.
 */
package com.daldatix.mobilepos;

import CommDevice.USBPort;

import norlavio.Printer;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.AsyncTask;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.daldatix.mobilepos.support.Utilities;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

/**
 * State lives mostly in static fields, so every instance and every static helper shares the same
 * context, printer settings and header and footer text.
 */
public class AllMarkPrinter {

	
	private Printer mprinter;
	private ProgressDialog mDialog = null;
    /**
     * Set by GetSalesMarkBillPrint before the task starts; every DataBaseAdapter and error-log
     * call in this class builds from it.
     */
    public static Context mContext;
	/**
	 * getprintdetails fills these four fields; GetBillPrint reads the header and footer text after
	 * that call.
	 */
	public static String printerIP;
	public static String printerPort;
	public static String printerHeaderText;
	public static String printerFooterText;

	/**
	 * Raw printer control sequences, each sent as its own print call ahead of the text it should
	 * affect.
	 */
	public static final byte[] MIDDLE_ALIGN = { 27, 97, 49 };
	public static final byte[] LEFT_ALIGN = { 27, 97, 48 };
	public static final byte[] RIGHT_ALIGN = { 27, 97, 50 };
	public static final byte[] DOUBLE_WIDTH = { 29, 33, 16 };
	public static final byte[] NORMAL_WIDTH = { 29, 33, 00 };
	public static final byte[] BOLD = { 27, 33, 8 };
	public static final byte[] MEDIUM_BOLD = { 27, 33, 16 };
	public static final byte[] BIG_BOLD = { 27, 33, (8 | 16 | 32), };
	public static final byte[] NORMAL = { 27, 33, 0 };
	public static final byte[] LINE_FEED = { 10 };
	private static final char V = 'V';
	/**
	 * A char holding the value zero, so the last byte of the cut sequence is 0.
	 */
	private static final char ZERO = 0;
	public static final byte[] FULL_CUT_GS_V_41_0 = { 0x1D, 'V', 'A', ZERO };

	/**
	 * Prints every sales row from GetSalesPalmtecPrint followed by one footer and one cut. Returns
	 * true only when at least one row exists, the cut reached the printer and nothing threw; an
	 * empty range returns false.
	 */
	public boolean GetBillPrint(String sFrom, String sTo) {
		boolean bRet = false;
		DataBaseAdapter dba = null;
		Cursor C = null;
		Cursor CItem = null;

		try {

			// Must run first so the header and footer fields hold the stored values; a null field
			// would print as the text "null" when concatenated.
			getprintdetails();

			printCompanydetails();

			// Two fixed decimals, e.g. 12.5 formats as "12.50".
			DecimalFormat f = new DecimalFormat("0.00");
            dba = new DataBaseAdapter(mContext);
			dba.open();
			C = dba.GetSalesPalmtecPrint(sFrom, sTo);

			boolean bPrinted = false;
			if (C.getCount() > 0) {

				for (int i = 0; i < C.getCount(); i++) {
					
					double dItemTotalT2 = 0;
					DateFormat sframe = new SimpleDateFormat("dd-MM-yyyy");
	                // Column 4 is read as epoch milliseconds and shown as dd-MM-yyyy; column 7 is
	                // appended after a space.
	                Date dt = new Date(C.getLong(4));

					String sHeaderText = printerHeaderText + "\n";
					String sBillDate = "Branch : " + LoginActivity.getbranchname + "\n";
					// The bill-number text ends without a newline, while the date text ends with
					// one, so the two are sent back to back.
					String sBillNo = Utilities.getStringWithPadding("Bill : "
									+ C.getString(1), 28, false, false);
					String sDateTime = sframe.format(dt) + " "
									+ C.getString(7) + "\n";

					print(0, 0, sHeaderText.getBytes());
					print(0, 0, NORMAL_WIDTH);
					print(0, 0, BIG_BOLD);
					print(0, 0, sBillDate.getBytes());
					print(0, 0, NORMAL);
					print(0, 0, "------------------------------------------------\n".getBytes());
					print(0, 0, LEFT_ALIGN);
					print(0, 0, DOUBLE_WIDTH);

					print(0, 0, NORMAL);
					print(0, 0, sBillNo.getBytes());
					print(0, 0, sDateTime.getBytes());
					print(0, 0, "------------------------------------------------\n".getBytes());
					print(0, 0,
							"Item Name         Qty        Rate        Amount\n".getBytes());
					print(0, 0, "------------------------------------------------\n".getBytes());
					// The item cursor is fetched again for every sales row with the same sFrom and
					// sTo, so each bill lists the items returned for the whole range.
					CItem = dba.GetSalesPalmtecItemPrint(sFrom, sTo);

					// Each item writes its column 5 on one line, then the detail line from
					// getT2ProductDetails; column 8 is summed into dItemTotalT2.
					for (int j = 0; j < CItem.getCount(); j++) {
						String sPrint = ""
								+ CItem.getString(5)
								+ "\n";
						print(0, 0, sPrint.getBytes());
						print(0, 0, getT2ProductDetails(CItem).getBytes());
						dItemTotalT2 = dItemTotalT2
								+ CItem.getDouble(8);
						CItem.moveToNext();
					}
					// Closed inside the loop so only the latest item cursor is open; the catch
					// block closes CItem again if an exception interrupts this.
					CItem.close();
					
					print(0, 0, "------------------------------------------------\n".getBytes());

					// Only in inclusive mode are two tax lines printed, taken from sales columns 8
					// and 9, each after a 20-wide label and padded to width 28.
					if (LoginActivity.gettaxtype.equals("inclusive")) {
						
						//tax1
						String sTax1print = Utilities.getStringWithPadding(
								"CGST @2.50% ", 20, false, false);
						print(0, 0, sTax1print.getBytes());
						String sTax1 = Utilities.getStringWithPadding(
								 f.format(C.getDouble(8)), 28, false,
								true)
								+ "\n";
						print(0, 0, sTax1.getBytes());
						
						//tax2
						String sTax2print = Utilities.getStringWithPadding(
								"SGST @2.50% ", 20, false, false);
						print(0, 0, sTax2print.getBytes());
						String sTax2 = Utilities.getStringWithPadding(
								f.format(C.getDouble(9)), 28, false,
								true)
								+ "\n";
						print(0, 0, sTax2.getBytes());
						
					}
					
					String sItemsNoprint = Utilities.getStringWithPadding(
							"Total Items : " + C.getString(6), 20, false, false);
					print(0, 0, sItemsNoprint.getBytes());
					// Math.round returns a whole value before formatting, e.g. items summing 104.6
					// print as "105.00".
					String sItemsNoprintTotal = Utilities.getStringWithPadding(
							f.format(Math.round(dItemTotalT2)), 27, false, true)
							+ "\n";
					print(0, 0, sItemsNoprintTotal.getBytes());
					
					C.moveToNext();
				}
				 // After all rows come one separator, the footer (centered through MIDDLE_ALIGN)
				 // and one cut.
				 print(0, 0, "------------------------------------------------\n".getBytes());

				String sFooterText = printerFooterText + "\n";

				print(0, 0, MIDDLE_ALIGN);
				print(0, 0, sFooterText.getBytes());

				// print returns 1 only when Open gave a positive value and Write returned, 0 when
				// Open failed and 2 on an exception.
				int iCut = print(0, 0, FULL_CUT_GS_V_41_0);

				bPrinted = iCut == 1; // If sales are present and printed then record can be
								// synchronized
			}
			
			// Normal-path cleanup; on an exception the catch block below closes whatever was
			// opened.
			C.close();
			dba.close();

			bRet = bPrinted;

		} catch (Exception e) {
			// String.valueOf turns a null message into the text "null", because Log.d does not
			// accept a null message.
			Log.d("PRINT", String.valueOf(e.getMessage()));
			if (CItem != null) CItem.close();
			if (C != null) C.close();
			if (dba != null) dba.close();
		}

		return bRet;
	}

    /**
     * Builds one detail line from column 6 at width 18 and two float columns at width 15 each.
     * Inclusive mode uses columns 9 and 10, any other tax type uses 7 and 8. %.2f gives e.g. 2.5
     * as "2.50".
     */
    public static String getT2ProductDetails(Cursor CItem) {
        String sPrint = "";

        // Any failure while logging the error still yields an empty line
        try {
            try {
                if (LoginActivity.gettaxtype.equals("inclusive")) {

                    sPrint = Utilities.getStringWithPadding(CItem.getString(6),
                            18, false, true)
                            + Utilities.getStringWithPadding(String.format("%.2f",
                            CItem.getFloat(9)), 15,
                            false, true)
                            + Utilities.getStringWithPadding(String.format("%.2f",
                            CItem.getFloat(10)), 15, false,
                            true) + "\n";
                } else {
                    sPrint = Utilities.getStringWithPadding(CItem.getString(6),
                            18, false, true)
                            + Utilities.getStringWithPadding(String.format("%.2f",
                            CItem.getFloat(7)), 15,
                            false, true)
                            + Utilities.getStringWithPadding(String.format("%.2f",
                            CItem.getFloat(8)), 15, false,
                            true) + "\n";
                }
            }
            catch (Exception ex) {
                // Single quotes are replaced with spaces before logging. Stack frame index 1 is
                // normally the method making the call, so the recorded line is the one holding
                // this getStackTrace call.
                DataBaseAdapter dba = new DataBaseAdapter(mContext);
                dba.open();
                dba.insertErrorLog(ex.toString().replace("'"," "), mContext.getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
                dba.close();
                return "";
            }
        }
        catch (Throwable t) {
            return "";
        }

        return sPrint;
    }
	
	
	/**
	 * Inner, non-static task, so it needs an enclosing AllMarkPrinter. doInBackground runs
	 * GetBillPrint off the UI thread, and onPostExecute gets its return value on the UI thread.
	 */
	protected class AsyncPrintT2MiniSalesDetails extends
			AsyncTask<String, JSONObject, Boolean> {
		JSONObject jsonObj = null;
		Boolean billPrinted = false;

		protected Boolean doInBackground(final String... args) {
			// Expects exactly two arguments, the from and to values passed on to both sales
			// queries.
			String sFrom = args[0];
			String sTo = args[1];
			try {

				billPrinted = GetBillPrint(sFrom,sTo);

				Log.d("billPrinted", String.valueOf(billPrinted));

			} catch (Exception e) {
				// Any exception here counts as not printed, so the connectivity popup will still
				// appear.
				billPrinted = false;
				Log.d("aaaa", String.valueOf(e.getLocalizedMessage()));
                DataBaseAdapter dba = new DataBaseAdapter(mContext);
                dba.open();
                dba.insertErrorLog(e.toString(), this.getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
				dba.close();
			}

			return billPrinted;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected void onPostExecute(final Boolean billPrinted) {
			try {
				Log.d("billPrinted 1q", String.valueOf(billPrinted));
				if (!billPrinted) {
					// AlertDialog needs a context that can host windows, such as an Activity; if
					// show throws, the catch below logs it.
					showPopupForPrinterConnectivity();
				}

			} catch (Exception e) {
				Log.d("AsyncScheduleDetails", String.valueOf(e.getLocalizedMessage()));
				DataBaseAdapter dba = new DataBaseAdapter(mContext);
				dba.open();
                dba.insertErrorLog(e.toString().replace("'"," "), this.getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
				dba.close();
			}
		}

	}
	


	/**
	 * Shows the same string resource twice: first as a centered long toast, then as a dialog that
	 * cannot be cancelled, so only the Ok button closes it.
	 */
	private void showPopupForPrinterConnectivity() {
		try {

			Toast toast = Toast.makeText(
					mContext,
					mContext.getResources().getString(
							R.string.printer_connect_status),
					Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL,
					0, 0);
			toast.show();
			AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
			builder.setTitle("Warning");
			builder.setMessage(
					mContext.getResources().getString(
							R.string.printer_connect_status)).setCancelable(
					false)
					.setPositiveButton("Ok",
							new DialogInterface.OnClickListener() {
								// Empty handler; pressing a dialog button dismisses the dialog
								// without further code.
								@Override
								public void onClick(
										final DialogInterface dialog,
										final int id) {

								}
							});
			AlertDialog alert = builder.create();
			alert.show();
		} catch (Exception e) {
			Log.d("PrinterConnectivity", String.valueOf(e.getLocalizedMessage()));
            DataBaseAdapter dba = new DataBaseAdapter(mContext);
            dba.open();
            dba.insertErrorLog(e.toString().replace("'"," "), this.getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
            dba.close();
		}

	}

    /**
     * Returns true as soon as the task is queued, not when printing succeeds; the print outcome
     * shows only through the popup.
     */
    public boolean GetSalesMarkBillPrint(String aFrom, String aTo, Context cContext) {
        boolean result = false;
        try {
            // Assigned before execute because the background work and every helper build their
            // database access from mContext.
            mContext = cContext;
            new AsyncPrintT2MiniSalesDetails().execute(aFrom, aTo);

            result = true;
        } catch (Exception e) {
            Log.d("PRINT", String.valueOf(e.getMessage()));
        }

        return result;
    }

    /**
     * For every company row, the name is always printed. The other columns follow in the order
     * address 1, telephone, addresses 2 to 5, then the FSSAI line. Each optional line is skipped
     * when its raw column is null, empty or the literal text "null".
     */
    public void printCompanydetails()
    {
        try
        {
            String sCompanyName="",sAddress1="",sAddress2="",sAddress3="",sAddress4="",sAddress5="",sTel="",sTin="";

            DataBaseAdapter dba=new DataBaseAdapter(mContext);
            dba.open();

            Cursor c=dba.GetCompanyDetails();

            for(int i=0;i<c.getCount();i++)
            {
                sCompanyName=c.getString(0)+"\n";
                sAddress1 = c.getString(1)+"\n";
                sAddress2 = c.getString(2)+"\n";
                sAddress3 = c.getString(3)+"\n";
                sAddress4 = c.getString(4)+"\n";
                sAddress5 = c.getString(5)+"\n";
                sTel = c.getString(6)+"\n";
                sTin = "FSSAI NO - "+ c.getString(7)+"\n";

                print(0, 0,MIDDLE_ALIGN);
                print(0,0,DOUBLE_WIDTH);
                print(0,0,BIG_BOLD);
                printCenter(0,0,sCompanyName.getBytes());

                // The check reads the raw column, not the string with "\n" appended, so an empty
                // value never prints a blank line.
                if (!Utilities.isNullOrEmpty(c.getString(1)) && !c.getString(1).equals("null") ) {
                    print(0,0,DOUBLE_WIDTH);
                    print(0,0,BOLD);
                    print(0, 0,MIDDLE_ALIGN);
                    printCenter(0,0,sAddress1.getBytes());
                }
                if (!Utilities.isNullOrEmpty(c.getString(6)) && !c.getString(6).equals("null") ) {
                    print(0,0,DOUBLE_WIDTH);
                    print(0,0,BOLD);
                    print(0, 0,MIDDLE_ALIGN);
                    printCenter(0,0,sTel.getBytes());
                }


                if (!Utilities.isNullOrEmpty(c.getString(2)) && !c.getString(2).equals("null")) {
                    print(0,0,DOUBLE_WIDTH);
                    print(0,0,BOLD);
                    print(0, 0,MIDDLE_ALIGN);
                    printCenter(0,0,sAddress2.getBytes());

                }

                if (!Utilities.isNullOrEmpty(c.getString(3)) && !c.getString(3).equals("null")) {
                    print(0, 0, MIDDLE_ALIGN);
                    print(0, 0,DOUBLE_WIDTH);
                    print(0, 0, BOLD);
                    printCenter(0, 0, sAddress3.getBytes());
                }

                if (!Utilities.isNullOrEmpty(c.getString(4)) && !c.getString(4).equals("null") ) {
                    print(0, 0, MIDDLE_ALIGN);
                    print(0, 0,DOUBLE_WIDTH);
                    print(0, 0, BOLD);
                    printCenter(0, 0, sAddress4.getBytes());
                }

                if (!Utilities.isNullOrEmpty(c.getString(5)) && !c.getString(5).equals("null") ) {
                    print(0, 0, MIDDLE_ALIGN);
                    print(0, 0,DOUBLE_WIDTH);
                    print(0, 0, BOLD);
                    printCenter(0, 0, sAddress5.getBytes());
                }

                // Tests raw column 7, while the printed text carries the fixed "FSSAI NO - "
                // prefix.
                if (!Utilities.isNullOrEmpty(c.getString(7)) && !c.getString(7).equals("null") ) {
                    print(0, 0, MIDDLE_ALIGN);
                    print(0, 0,DOUBLE_WIDTH);
                    print(0, 0, BOLD);
                    printCenter(0, 0, sTin.getBytes());
                }

                c.moveToNext();
            }

            c.close();
            dba.close();
        }
        catch(Exception ex)
        {
            // Logs under the class name of mContext rather than this class.
            DataBaseAdapter dba = new DataBaseAdapter(mContext);
            dba.open();
            dba.insertErrorLog(ex.toString().replace("'"," "), mContext.getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
            dba.close();
        }
    }

    /**
     * With several rows the last row's values win. With no rows the static fields keep whatever
     * they held before, null on the first run.
     */
    public static void getprintdetails() {
		try {
	        DataBaseAdapter dba = new DataBaseAdapter(mContext);
            dba.open();
            Cursor c = dba.GetPrintDetails();
			for (int i = 0; i < c.getCount(); i++) {
				printerIP = c.getString(0);
				printerPort = c.getString(1);
				printerHeaderText = c.getString(2);
				printerFooterText = c.getString(3);
				c.moveToNext();
			}
			c.close();
            dba.close();

		} catch (Exception e) {
            DataBaseAdapter dba = new DataBaseAdapter(mContext);
            dba.open();
            dba.insertErrorLog(e.toString().replace("'"," "), mContext.getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
            dba.close();
		}
	}

    /**
     * Every call builds a new Printer, opens USB device 0 and writes one chunk, so no connection
     * state carries between calls. Returns 1 when Open gives a positive value and the bytes were
     * written, 0 when Open fails, and 2 on any exception; only the cut result is checked here.
     */
    public static int print(int which, int copy, byte message[]) {
        int recall = 0;
        try {
            @SuppressWarnings("static-access")
            Printer mPrinter = new Printer();
            // Uses USB device index 0 on each call; SetPrintMode(0) is the only setting that
            // differs from printCenter.
            USBPort usbPort = new USBPort("", USBPort.getDeviceName(0), "");
            mPrinter.SetPrintMode(0);
            mPrinter.SetStdEpsonMode(1);
            mPrinter.SetContrast(6);
            recall = mPrinter.Open(1, usbPort);
            if (recall > 0) {
                // The return value of Write is not checked, so 1 means only that Open succeeded
                // and Write did not throw.
                mPrinter.Write(message);
                return 1;
            } else
                return 0;
        }catch (Exception e) {
            return 2;
        }
    }

    /**
     * Same open-and-write sequence as print with the same 1, 0 and 2 results, but SetPrintMode(1).
     * Its callers in this class ignore the result.
     */
    public static int printCenter(int which, int copy, byte message[]) {
        int recall = 0;
        try {
            @SuppressWarnings("static-access")
            Printer mPrinter = new Printer();
            USBPort usbPort = new USBPort("", USBPort.getDeviceName(0), "");
            mPrinter.SetPrintMode(1);
            mPrinter.SetStdEpsonMode(1);
            mPrinter.SetContrast(6);
            recall = mPrinter.Open(1, usbPort);
            if (recall > 0) {
                mPrinter.Write(message);
                return 1;
            } else
                return 0;
        }catch (Exception e) {
            return 2;
        }
    }




}

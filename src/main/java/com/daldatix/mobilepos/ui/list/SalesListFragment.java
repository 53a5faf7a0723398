/*
 * Shows the sales bills saved for one chosen day in a swipeable list, with a running total of the
 * bills not flagged as cancelled, and builds and emails a multi-sheet spreadsheet report for that
 * day. The date text view is the shared input: GetSalesList, the swipe action and SendReport all
 * parse its dd-MM-yyyy text as local midnight and pass those milliseconds to DataBaseAdapter
 * queries. GetSalesList fills saleslist and wraps it in a SalesListBaseAdapter, whose getView
 * keeps the grand-total label current. The send-report button opens a confirm dialog whose yes
 * action calls SendReport, which writes the workbook to external storage and then starts
 * AsyncSyncSendEmail to mail it; the button is re-enabled when that flow ends or fails.
 */
package com.daldatix.mobilepos.ui.list;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.daldatix.mobilepos.AsyncActivity;
import com.daldatix.mobilepos.DataBaseAdapter;
import com.daldatix.mobilepos.GMailSender;
import com.daldatix.mobilepos.ItemGroupActivity;
import com.daldatix.mobilepos.LoginActivity;
import com.daldatix.mobilepos.R;
import com.daldatix.mobilepos.SalesViewActivity;
import com.daldatix.mobilepos.support.Utilities;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

public class SalesListFragment extends Fragment {
	/**
	 * Inflated layout; every method takes its Context from root.getContext(), so nothing here may
	 * run before onCreateView has set it.
	 */
	View root=null;
	public TextView txtsaleslistdate,txtsalesgrandtotal;
	SwipeMenuListView saleslistView;
	ArrayList<SalesDetails> saleslist=new ArrayList<>();
	/**
	 * After a non-empty load this points at the same list object as saleslist rather than a copy,
	 * so the swipe handler reads exactly the rows the adapter shows, and the clear at the start of
	 * GetSalesList empties it too.
	 */
	ArrayList<SalesDetails> getdata=new ArrayList<>();
	/**
	 * Filled once from today's calendar in onCreateView and used as the date picker's starting
	 * selection; picking a date updates only the text view, not these fields, because the
	 * listener's parameters shadow them.
	 */
	private int year,day,month;
	private Calendar calendar;
	public LinearLayout LLSendReport;
	/**
	 * Static list read by every SalesListBaseAdapter for count and items; each adapter
	 * construction replaces it with the list it was given.
	 */
	public 	static ArrayList<SalesDetails> myList = new ArrayList();
	/**
	 * Details of the bill chosen by the swipe action, set just before SalesViewActivity is
	 * started; getcancelflag holds the text "true" or "false", and getsalesnetamt holds the result
	 * of the net-amount query.
	 */
	public static String getsalesreviewtransactionno="",
			getsalesreviewvoucherno="",getsalesreviewsalesdate="",
			getcancelflag="",getsalesnetamt="";
	/**
	 * List position of the bill most recently opened through the swipe action.
	 */
	public static int  currentposition=0;

	/**
	 * "yes" after a load that found bills, "no" otherwise; SendReport refuses to build a report
	 * while it is "no", and it starts as "no".
	 */
	String saleslistcoount="no";

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		root = inflater.inflate(R.layout.fragment_saleslist, container, false);
		txtsaleslistdate=(TextView)root.findViewById(R.id.txtsaleslistdate);
		txtsalesgrandtotal=(TextView)root.findViewById(R.id.txtsalesgrandtotal);
		saleslistView=(SwipeMenuListView)root.findViewById(R.id.saleslistView);
		LLSendReport=(LinearLayout)root.findViewById(R.id.LLSendReport);

		calendar = Calendar.getInstance();
		year  = calendar.get(Calendar.YEAR);
		day = calendar.get(Calendar.DAY_OF_MONTH);
		month = calendar.get(Calendar.MONTH);

		// The parsers in this class read this text with the pattern dd-MM-yyyy, so the login's
		// current date string has to use that form; otherwise the parse in GetSalesList throws and
		// is only written to the error log.
		txtsaleslistdate.setText(LoginActivity.getcurrentdatetime);
		txtsaleslistdate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Builds the dd-MM-yyyy text from the picked date; for example dayOfMonth 7 and
				// monthOfYear 2 give "07-03-" followed by the four-digit year.
				DatePickerDialog.OnDateSetListener oDateCheckListener =
						new DatePickerDialog.OnDateSetListener() {
							public void onDateSet(DatePicker view, int year, 
									int monthOfYear,int dayOfMonth) {
								String finaldate;
								int monthval;
								String daterval;
								if (dayOfMonth < 10) {
									// keep the day two digits wide
									daterval="0"+String.valueOf(dayOfMonth);
								}
								else{
									daterval=String.valueOf(dayOfMonth);
									daterval=String.valueOf(dayOfMonth);
								}


								// DatePicker months are zero-based, so 1 is added before padding;
								// monthOfYear 11 becomes 12 and is written without a leading zero.
								monthval=monthOfYear+1;
								if (monthval < 10) {
									finaldate=daterval+"-0"+monthval+"-"+year;
								}
								else{
									finaldate=daterval+"-"+monthval+"-"+year;
								}

								txtsaleslistdate.setText(finaldate);
								// Reloads the list and total for the newly chosen day.
								GetSalesList();


							}
						};
				// Calendar.MONTH is zero-based like the picker's month argument, so the stored
				// month can be passed straight through.
				DatePickerDialog oDiaDialog = new DatePickerDialog(root.getContext(),
						oDateCheckListener,
						year, month, day);
				oDiaDialog.show();
			}
		});
		LLSendReport.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showEmailPopup();
			}
		});

		// Gives every row one swipe button, 200 pixels wide with the red remove icon; the created
		// item is also stored in the static openItem each time a menu is built.
		SwipeMenuCreator creator = new SwipeMenuCreator() {

			@Override
			public void create(SwipeMenu menu) {
				// create "open" item
				openItem = new SwipeMenuItem(
						root.getContext());
				openItem.setWidth(200);
				openItem.setIcon(R.drawable.ic_remove_red);
				menu.addMenuItem(openItem);
			}
		};

		// set creator
		saleslistView.setMenuCreator(creator);

		// The menu has only one item, so index 0 is the only case handled.
		saleslistView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
				switch (index) {
					case 0:
						// The position indexes getdata, which is the same list the adapter shows
						// after a non-empty load.
						getsalesreviewtransactionno=getdata.get(position).getTransactiono();
						getsalesreviewvoucherno=getdata.get(position).getVoucherno();
						getsalesreviewsalesdate=getdata.get(position).getSalesdate();

						// Same midnight-of-the-selected-day conversion as GetSalesList, so the net
						// amount is looked up for the day the list was loaded for.
						String orderdate5 = txtsaleslistdate.getText().toString()+" 00:00:00";
						SimpleDateFormat originalFormat5 = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
						Date date5 = null;
						try {
							date5 = originalFormat5.parse(orderdate5);
						} catch (ParseException e) {
							e.printStackTrace();
						}
						date5.getTime();
						long salesdate5=date5.getTime();

						// A database connection is opened only for the net-amount lookup and
						// closed before the activity is started.
						DataBaseAdapter netamtObj = new DataBaseAdapter(root.getContext());
						netamtObj.open();
						String netamt=netamtObj.GetSalesNetAmt(getsalesreviewtransactionno, getsalesreviewvoucherno, salesdate5);
						netamtObj.close();
						getsalesnetamt=netamt;

						// A cancel flag of "1" marks a cancelled bill; any other value is passed
						// on as "false".
						if(getdata.get(position).getCancelflag().equals("1")){
							getcancelflag="true";
						}
						else{
							getcancelflag="false";
						}

						currentposition=position;
						Intent intentsaleslistview = new Intent(root.getContext(),SalesViewActivity.class);
						startActivity(intentsaleslistview);
						break;
				}
				// false : close the menu; true : not close the menu
				return false;
			}
		});
		GetSalesList();
		return root;
	}
	/**
	 * Together with the call at the end of onCreateView, the first display loads the list twice;
	 * later resumes, such as returning from SalesViewActivity, reload it once.
	 */
	@Override
	public void onResume() {
		super.onResume();
		GetSalesList();
	}


	/**
	 * Static because it is assigned inside the anonymous SwipeMenuCreator; it always holds the
	 * item from the most recent menu creation.
	 */
	public static SwipeMenuItem openItem;
	/**
	 * Binds SalesDetails rows to the sales_list layout and, on each bind, recomputes the day's
	 * total into txtsalesgrandtotal of the enclosing fragment.
	 */
	class SalesListBaseAdapter extends BaseAdapter {

		private class ViewHolder
		{
			TextView txt_sno;
			TextView txt_billno;
			TextView txt_noofitems;
			TextView txt_amount;
			LinearLayout listLL;
			CardView receiptcard_view;
		}
		Context context;
		LayoutInflater inflater;


		/**
		 * Assigns the static myList instead of an instance field, so every adapter of this class
		 * reads whichever list was passed last.
		 */
		public SalesListBaseAdapter(Context context, ArrayList<SalesDetails> subColmns ) {

			myList = subColmns;
			this.context = context;
			inflater = LayoutInflater.from(context);
		}


		@Override
		public int getCount() {
			return myList.size();
		}

		@Override
		public SalesDetails getItem(int i) {
			return myList.get(i);
		}

		/**
		 * Each position is its own view type, so the list view only reuses a row view for the same
		 * position; a row's look is never carried over to a different bill.
		 */
		@Override
		public int getItemViewType(int position) {
			return position;
		}

		/**
		 * Matches the per-position types above; with no items it falls back to the base count,
		 * since a view type count below one is not allowed.
		 */
		@Override
		public int getViewTypeCount() {
			final int count = getCount();
			return count > 0 ? count : super.getViewTypeCount();
		}

		/**
		 * Every row reports the same id 0.
		 */
		@Override
		public long getItemId(int i) {
			return 0;
		}

		/**
		 * Two fixed decimals for the row amount; a grand total of "1234.5" is shown as 1234.50.
		 */
		DecimalFormat dft=new DecimalFormat("0.00");
		@Override
		public View getView(final int i, View view1, ViewGroup viewGroup) {

			// On first use the row views are looked up once and kept in a ViewHolder; a reused
			// view returns its holder from getTag.
			SalesListBaseAdapter.ViewHolder holder;
			if (view1 == null)
			{
				view1 = inflater.inflate(R.layout.sales_list, viewGroup, false);

				holder = new SalesListBaseAdapter.ViewHolder();
				try
				{
					holder.txt_sno = (TextView) view1.findViewById(R.id.txt_sno);
					holder.txt_billno = (TextView) view1.findViewById(R.id.txt_billno);
					holder.txt_noofitems = (TextView) view1.findViewById(R.id.txt_noofitems);
					holder.txt_amount = (TextView) view1.findViewById(R.id.txt_amount);
					holder.listLL= (LinearLayout) view1.findViewById(R.id.listLL);
					holder.receiptcard_view = (CardView) view1.findViewById(R.id.receiptcard_view);
					view1.setTag(holder);

					// Each child view is also stored as a tag keyed by its own id, next to the
					// holder tag.
					view1.setTag(R.id.txt_sno, holder.txt_sno);
					view1.setTag(R.id.txt_billno, holder.txt_billno);
					view1.setTag(R.id.txt_noofitems, holder.txt_noofitems);
					view1.setTag(R.id.txt_amount, holder.txt_amount);
					view1.setTag(R.id.listLL, holder.listLL);
					view1.setTag(R.id.receiptcard_view, holder.receiptcard_view);
				} catch (Exception e) {
					Log.i("Route", e.toString());
					DataBaseAdapter drop = new DataBaseAdapter(context);
					drop.open();
					drop.insertErrorLog(e.toString().replace("'", " "), this.getClass().getSimpleName(),
							String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
					drop.close();
				}
				// Tags the holder again after the try block so it is attached even when one of the
				// lookups threw.
				view1.setTag(holder);
			}
			else
			{
				holder = (SalesListBaseAdapter.ViewHolder) view1.getTag();
			}
			try
			{
				SalesDetails colum = getItem(i);

				holder.txt_sno.setText(colum.getSno());
				holder.txt_billno.setText(colum.getVoucherno());
				holder.txt_noofitems.setText(colum.getNoofitems());
				// The grand total is stored as text; a value that is not a number throws here and
				// the rest of the bind for this row is skipped, landing in the catch below.
				Double getgrandtot = Double.parseDouble(colum.getGrandtotal());
				holder.txt_amount.setText(dft.format(getgrandtot));


				// Every child view carries its row position as an Integer tag.
				holder.txt_sno.setTag(Integer.valueOf(i));
				holder.txt_billno.setTag(Integer.valueOf(i));
				holder.txt_noofitems.setTag(Integer.valueOf(i));
				holder.txt_amount.setTag(Integer.valueOf(i));
				holder.listLL.setTag(Integer.valueOf(i));
				holder.receiptcard_view.setTag(Integer.valueOf(i));

				// Both branches set white, so each bind resets the card colour before the
				// cancelled check below may override it.
				if (i % 2 == 0) {
					holder.receiptcard_view.setCardBackgroundColor(context.getResources().getColor(R.color.white));
				} else {
					holder.receiptcard_view.setCardBackgroundColor(context.getResources().getColor(R.color.white));
				}
				// Cancelled bills get a grey card and light red text in all four fields.
				if(colum.getCancelflag().equals("1")){
					holder.receiptcard_view.setCardBackgroundColor(context.getResources().getColor(R.color.grayed));
					holder.txt_sno.setTextColor(context.getResources().getColor(R.color.lightred));
					holder.txt_billno.setTextColor(context.getResources().getColor(R.color.lightred));
					holder.txt_noofitems.setTextColor(context.getResources().getColor(R.color.lightred));
					holder.txt_amount.setTextColor(context.getResources().getColor(R.color.lightred));
				}

			} catch (Exception e) {
				Log.i("Route value", e.toString());
				DataBaseAdapter drop1 = new DataBaseAdapter(context);
				drop1.open();
				drop1.insertErrorLog(e.toString().replace("'", " "), this.getClass().getSimpleName(),
						String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
				drop1.close();
			}
			// The whole-list total is recomputed for every row bound, so the label also follows
			// changes to myList once rows are drawn again.
			calculateTotalAmount();

			return view1;
		}

		/**
		 * Sums the grand totals of every bill whose cancel flag is not "1" and shows the result in
		 * txtsalesgrandtotal; for example bills of 120.5 and 30 plus a cancelled bill of 50 give
		 * "150.50".
		 */
		public void calculateTotalAmount()
		{
			Double totalnetvalue = 0.0;
			Double getgrandtot = 0.0;


			try
			{
				for (int i = 0; i < myList.size(); i++) {
					// A bill with a non-numeric grand total makes parseDouble throw, which skips
					// the label update for this pass and only writes the error log.
					if(!myList.get(i).getCancelflag().equals("1")) {
						getgrandtot = Double.parseDouble(myList.get(i).getGrandtotal());
						totalnetvalue = totalnetvalue + getgrandtot;
					}
				}
				DecimalFormat dft = new DecimalFormat("#0.00");
				txtsalesgrandtotal.setText(dft.format(totalnetvalue));
			}
			catch (Exception e)
			{
				DataBaseAdapter drop = new DataBaseAdapter(context);
				drop.open();
				drop.insertErrorLog(e.toString().replace("'", " "), this.getClass().getSimpleName(),
						String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
				drop.close();
			}
		}
	}
	/**
	 * Shows a confirm dialog for mailing the report; the yes button runs the report flow, the no
	 * button only closes the dialog and re-enables the send button.
	 */
	public void showEmailPopup(){
		try{

			final Dialog printpopup = new Dialog(root.getContext());
			printpopup.requestWindowFeature(Window.FEATURE_NO_TITLE);
			printpopup.setContentView(R.layout.printpopup);

			TextView labelText=(TextView)printpopup.findViewById(R.id.txtDialogMessage);
			labelText.setText(getResources().getString(R.string.send_report_confirmation));

			ImageView popupImage=(ImageView)printpopup.findViewById(R.id.popup);
			popupImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_email));
			final TextView Btnyes = (TextView) printpopup.findViewById(R.id.txtYesAction);
			final TextView Btnno = (TextView) printpopup.findViewById(R.id.txtNoAction);
			Btnyes.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					try {
						// The date text is read before SendReport so the note written afterwards
						// uses the same day as the report.
						String getselectedsalesdate=txtsaleslistdate.getText().toString();
						// The send button is disabled and greyed so it cannot be pressed again
						// while the report is built and mailed; SendReport's failure paths and
						// AsyncSyncSendEmail.onPostExecute turn it back on.
						LLSendReport.setEnabled(false);
						LLSendReport.setBackgroundColor(ContextCompat.getColor(root.getContext(), R.color.grayed));
						// SendReport runs on the UI thread and returns once the file is written;
						// the mail itself is sent later on the AsyncTask background thread.
						SendReport();
						ItemGroupActivity.generateNoteOnSD(getselectedsalesdate);
						printpopup.dismiss();
						// The sales upload task starts only when both network checks pass, and
						// runs on the thread pool so it does not queue behind the mail task on the
						// serial executor.
						if (Utilities.isNetworkAvailable(getContext()) && Utilities.isNetworkConnection()) {
							new AsyncActivity(getContext(),"insertsales").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
						}

					} catch (Exception e) {

						// Any exception in the yes action re-enables the button and shows the
						// printer connection message, then closes the dialog.
						LLSendReport.setEnabled(true);
						Toast toast = Toast.makeText(root.getContext(),getResources().getString(R.string.printer_connect_status), Toast.LENGTH_LONG);
						// Gravity is set only below Android 11 (API 30), from which text toasts
						// ignore setGravity.
						if(Build.VERSION.SDK_INT < Build.VERSION_CODES.R){
							toast.setGravity(Gravity.CENTER, 0, 0);
						}
						toast.show();
						printpopup.dismiss();

					}

				}
			});
			Btnno.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					printpopup.dismiss();
					LLSendReport.setEnabled(true);

				}
			});
			// The dialog can only be closed through its two buttons, so the button state is always
			// handled by one of the handlers above.
			printpopup.setCanceledOnTouchOutside(false);
			printpopup.show();
		}
		catch (Exception e)
		{
			DataBaseAdapter drop= new DataBaseAdapter(root.getContext());
			drop.open();
			drop.insertErrorLog(e.toString().replace("'", " "),this.getClass().getSimpleName(),
					String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
			drop.close();
		}

	}
	/**
	 * Loads the bills of the selected day into saleslist and installs a new adapter, or shows an
	 * empty list, a "00.00" total and a toast when there are none.
	 */
	public void GetSalesList()
	{
		try {
			// Clearing first also empties getdata, which aliases this list after an earlier
			// non-empty load.
			saleslist.clear();
			DataBaseAdapter getobj = new DataBaseAdapter(root.getContext());
			getobj.open();

			long salesdate=0;
			String orderdate = txtsaleslistdate.getText().toString()+" 00:00:00";
			SimpleDateFormat originalFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
			// The selected day is converted to the epoch milliseconds of its local midnight; those
			// milliseconds are the key the sales query takes.
			Date date = originalFormat.parse(orderdate);
			date.getTime();
			salesdate=date.getTime();

			// The connection is closed right after the query, before the cursor rows are read.
			Cursor getsalesdetails = getobj.GetSalesListDB(salesdate);
			getobj.close();
			if (getsalesdetails.getCount() > 0) {
				saleslistcoount="yes";
				int k = 0;
				// Columns 0 to 7 of each row are copied into a SalesDetails with a serial number
				// k+1 passed as the eighth argument and an empty final argument, so three bills
				// get serials "1", "2" and "3".
				for (int i = 0; i < getsalesdetails.getCount(); i++) {
					saleslist.add(new SalesDetails(getsalesdetails.getString(0), getsalesdetails.getString(1), getsalesdetails.getString(2),
														getsalesdetails.getString(3), getsalesdetails.getString(4), getsalesdetails.getString(5),
														getsalesdetails.getString(6), String.valueOf(k + 1), getsalesdetails.getString(7),""));
					k = k + 1;

					getsalesdetails.moveToNext();
				}

				getsalesdetails.close();
				// getdata now refers to saleslist itself, which the swipe handler indexes by list
				// position.
				getdata=saleslist;

				// Stored in the static adapter field as well as set on the list view.
				adapter = new SalesListBaseAdapter(root.getContext(), saleslist);
				saleslistView.setAdapter(adapter);

			}
			else {
				// The adapter still gets the cleared list so the list view shows no rows instead
				// of the previous day's bills.
				saleslistcoount="no";
				getsalesdetails.close();
				SalesListBaseAdapter emptyadapter = new SalesListBaseAdapter(root.getContext(), saleslist);
				saleslistView.setAdapter(emptyadapter);
				txtsalesgrandtotal.setText("00.00");
				Toast toast = Toast.makeText(root.getContext(), "No Sales Available", Toast.LENGTH_LONG);
				if(Build.VERSION.SDK_INT < Build.VERSION_CODES.R){
					toast.setGravity(Gravity.CENTER, 0, 0);
				}
				toast.show();
			}
		}
		catch (Exception e)
		{
			// Any parse or database failure lands here and is only recorded in the error log; the
			// list view keeps whatever adapter it had.
			DataBaseAdapter drop= new DataBaseAdapter(root.getContext());
			drop.open();
			drop.insertErrorLog(e.toString().replace("'", " "),this.getClass().getSimpleName(),
					String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
			drop.close();
		}
	}
	/**
	 * Holds the adapter from the last non-empty load.
	 */
	public static SalesListBaseAdapter adapter=null;
	/**
	 * Builds the spreadsheet for the selected day and its month, writes it to the MobilePOS folder
	 * in external storage, and on success starts AsyncSyncSendEmail to mail it; every failure path
	 * re-enables the send button.
	 */
	public void  SendReport()
	{
		try {
			// With no bills loaded nothing is built, and the button is turned back on with its
			// normal colour.
			if(saleslistcoount.equals("no")){
				Toast.makeText(root.getContext(),"No data available ", Toast.LENGTH_SHORT).show();
				LLSendReport.setEnabled(true);
				LLSendReport.setBackgroundColor(ContextCompat.getColor(root.getContext(), R.color.lightpinkclr));
				return;
			}
			// When Utilities.checkStoragePermission returns true, storage permission is requested
			// and the method returns without building; the user has to press send again
			// afterwards.
			if (Utilities.checkStoragePermission(root.getContext())) {
				Utilities.askStoragePermission(getActivity(), root.getContext());
				return;
			}
			Calendar cal = Calendar.getInstance();
			DateFormat monthFormat, simpleDate;
			Date firstDateOfMonth, lastDateOfMonth;
			cal.setTime(new SimpleDateFormat("dd-MM-yyyy").parse(txtsaleslistdate.getText().toString()));
			// Moves the calendar to the first and then the last day of the selected day's month;
			// in a 30-day month these are day 1 and day 30.
			cal.set(Calendar.DAY_OF_MONTH, cal.getActualMinimum(Calendar.DAY_OF_MONTH));
			firstDateOfMonth = cal.getTime();
			cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
			lastDateOfMonth = cal.getTime();
			// monthName names the month sheet, for example "Mar-2024"-style text made of the short
			// month name and the year.
			monthFormat = new SimpleDateFormat("MMM-yyyy");

			String dateInString = "dd-MM-yyyy";
			simpleDate = new SimpleDateFormat(dateInString);
			// Both month bounds are set to midnight, so the upper bound is the start of the last
			// day of the month, not its end.
			String firstdate = simpleDate.format(firstDateOfMonth) + " 00:00:00";

			String seconddate = simpleDate.format(lastDateOfMonth) + " 00:00:00";

			String monthName = monthFormat.format(firstDateOfMonth);
			SimpleDateFormat originalFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
			Date date = originalFormat.parse(firstdate);
			Date date1 = originalFormat.parse(seconddate);
			long firstdate1 = date.getTime();
			long seconddate1 = date1.getTime();
			// These rows, cells and styles are declared once and reused across every sheet below.
			Workbook wb =null;
			Sheet sheet =null;
			HSSFRow titlerow =null;
			HSSFRow rowhead =null;
			HSSFCell hCell0 = null;
			HSSFCell cell = null;
			HSSFCell cell1 = null;
			HSSFCell cell2 = null;
			HSSFCell cell3 = null;
			HSSFCell cell4 = null;
			HSSFCell cell5 = null;
			HSSFCell cell6 = null;
			HSSFRow row = null;
			CellStyle cellStyle0 = null;
			CellStyle cellStyle0b = null;
			CellStyle cellStyle = null;
			CellStyle cellStyle1 = null;
			//Now we are creating sheet
			try {
				// Header stage: a failure here returns before any query runs, so no database
				// connection is left open.
				wb = new HSSFWorkbook();

				// Sheet names include the selected date text, which keeps each sheet name unique
				// within the workbook.
				String xlssheetnamevoucher = "Bill Wise Summary" + " " + txtsaleslistdate.getText().toString();
				sheet = wb.createSheet(xlssheetnamevoucher);


				// Four styles are shared by all sheets: cellStyle0 for titles, cellStyle0b for the
				// item-sheet section titles and grand totals, cellStyle for column headers and
				// total rows, cellStyle1 for the online block titles.
				cellStyle0 = wb.createCellStyle();
				Font font2 = wb.createFont();
				font2.setFontHeightInPoints((short) 15);
				font2.setFontName("Arial");
				font2.setBoldweight((short) 32767);
				font2.setBold(true);
				font2.setColor((short) 18);
				cellStyle0.setFont(font2);

				cellStyle0b = wb.createCellStyle();
				Font font2b = wb.createFont();
				font2b.setFontHeightInPoints((short) 13);
				font2b.setFontName("Arial");
				font2b.setColor(IndexedColors.BLACK.getIndex());
				font2b.setBold(true);
				cellStyle0b.setFont(font2b);


				// Row 0 holds branch and device name, row 1 the report title and row 2 the column
				// headers, so bill rows start at row 3.
				titlerow = (HSSFRow) sheet.createRow(0);
				titlerow.setRowStyle(cellStyle0);
				hCell0 = (HSSFCell) titlerow.createCell(0);
				hCell0.setCellStyle(cellStyle0);
				hCell0.setCellValue(LoginActivity.getbranchname + " - " + LoginActivity.getdevicename);

				rowhead = (HSSFRow) sheet.createRow(1);
				rowhead.setRowStyle(cellStyle0);
				hCell0 = (HSSFCell) rowhead.createCell(0);
				hCell0.setCellStyle(cellStyle0);
				hCell0.setCellValue("Bill Wise Summary" + " " + txtsaleslistdate.getText().toString());


				cellStyle = wb.createCellStyle();
				Font font1 = wb.createFont();
				font1.setFontHeightInPoints((short) 10);
				font1.setFontName("Arial");
				font1.setColor(IndexedColors.BLACK.getIndex());
				font1.setBold(true);
				cellStyle.setFont(font1);


				cellStyle1 = wb.createCellStyle();
				Font font = wb.createFont();
				font.setFontHeightInPoints((short) 13);
				font.setFontName("Arial");
				font.setBoldweight((short) 32767);
				font .setBold(true);
				font.setColor((short) 53);
				cellStyle1.setFont(font);



				rowhead = (HSSFRow) sheet.createRow(2);
				rowhead.setRowStyle(cellStyle);

				cell = (HSSFCell) rowhead.createCell(0);
				cell.setCellStyle(cellStyle);
				cell.setCellValue("Bill Number");


				cell1 = (HSSFCell) rowhead.createCell(1);
				cell1.setCellStyle(cellStyle);
				cell1.setCellValue("Payment Type");

				cell2 = (HSSFCell) rowhead.createCell(2);
				cell2.setCellStyle(cellStyle);
				cell2.setCellValue("Bill Time");

				cell3 = (HSSFCell) rowhead.createCell(3);
				cell3.setCellStyle(cellStyle);
				cell3.setCellValue("Item Total");

				cell4 = (HSSFCell) rowhead.createCell(4);
				cell4.setCellStyle(cellStyle);
				cell4.setCellValue("Discount");

				cell5 = (HSSFCell) rowhead.createCell(5);
				cell5.setCellStyle(cellStyle);
				cell5.setCellValue("Total");
			}
			catch (Exception ex) {
				LLSendReport.setEnabled(true);
				LLSendReport.setBackgroundColor(ContextCompat.getColor(root.getContext(), R.color.lightpinkclr));
				Log.e("GenerateExcel", ex.getMessage(), ex);
				return;
			}
			// Fill stage: the connection and last cursor are closed in the finally block below,
			// whatever happens.
			DataBaseAdapter database = null;
			Cursor cursor = null;

			try {
				DateFormat dateFormat;
				Date todate;
				database = new DataBaseAdapter(root.getContext());
				database.open();
				String currentstockdate = txtsaleslistdate.getText().toString() + " 00:00:00";
				dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
				todate = dateFormat.parse(currentstockdate);
				todate.getTime();

				// Same midnight conversion of the selected day as in GetSalesList; every daily
				// query below takes this value.
				long tocurrentdate = todate.getTime();

				cursor = database.GetBillWiseSummaryReport(tocurrentdate);
				// Running totals for the bill-wise summary rows written after the bill rows.
				double totdiscount = 0, grandcnetamt = 0, onlineamt = 0, cashamt = 0, cardamt = 0;

				if (cursor.getCount() > 0) {
					for (int i = 0; i < cursor.getCount(); i++) {

						String cash = "", paytype = "";
						double amount=0.00;
						// A payment column counts when its text is non-empty and its number is
						// above zero; it adds to its own total, and since cash, card and online
						// are checked in that order, the last positive one sets the label and
						// amount. A bill with cash 100 and card 50 is listed as Card 50 while cash
						// rises by 100 and card by 50.
						if(!cursor.getString(6).equals("") && cursor.getString(6)!="0" && cursor.getString(6)!="0.0" && cursor.getDouble(6) > 0){
							cash = "Cash";
							amount = cursor.getDouble(6);
							cashamt=cashamt+cursor.getDouble(6);
						}
						if(!cursor.getString(7).equals("") && cursor.getString(7)!="0" && cursor.getString(7)!="0.0" && cursor.getDouble(7) > 0){
							cash = "Card";
							amount=cursor.getDouble(7);
							cardamt=cardamt+cursor.getDouble(7);
						}
						if(!cursor.getString(8).equals("") && cursor.getString(8)!="0" && cursor.getString(8)!="0.0" && cursor.getDouble(8) > 0){
							cash = "Online";
							amount=cursor.getDouble(8);
							onlineamt=onlineamt+cursor.getDouble(8);
						}
						// A non-empty column 9 replaces the label with its own text and takes the
						// amount from column 4, without adding to the cash, card or online totals.
						if(!cursor.getString(9).equals("")){
							cash = cursor.getString(9);
							amount=cursor.getDouble(4);
						}

						paytype = cash;

						// Bill i goes to row 3 + i, right under the column headers.
						row = (HSSFRow) sheet.createRow(3 + i);
						cell = (HSSFCell) row.createCell(0);
						cell.setCellValue(cursor.getString(1));

						cell1 = (HSSFCell) row.createCell(1);
						cell1.setCellValue(paytype);

						cell2 = (HSSFCell) row.createCell(2);
						cell2.setCellValue(cursor.getString(2));

						cell3 = (HSSFCell) row.createCell(3);
						cell3.setCellValue(Double.parseDouble(cursor.getString(3)));

						cell4 = (HSSFCell) row.createCell(4);
						// The discount is written as text in the cell but summed as a number, so a
						// non-numeric discount throws and ends the fill stage.
						cell4.setCellValue(cursor.getString(13));

						cell5 = (HSSFCell) row.createCell(5);
						cell5.setCellValue(amount);

						totdiscount = totdiscount + Double.parseDouble(cursor.getString(13));
						grandcnetamt = grandcnetamt + amount;
						cursor.moveToNext();
					}

				}
				// Summary rows start one blank row below the bills; with 5 bills in rows 3 to 7,
				// row 8 stays empty and the five summary rows take rows 9 to 13.
				row = (HSSFRow) sheet.createRow((short) cursor.getCount() + 4);
				row.setRowStyle(cellStyle);

				cell3 = (HSSFCell) row.createCell(3);
				cell3.setCellStyle(cellStyle);
				cell3.setCellValue("Cash Amount");

				cell4 = (HSSFCell) row.createCell(4);
				cell4.setCellStyle(cellStyle);
				// Formatting with Locale.US before parsing rounds to two decimals with a dot
				// separator, which parseDouble accepts whatever the device locale is.
				cell4.setCellValue(Double.parseDouble(String.format(Locale.US, "%.2f", cashamt)));

				row = (HSSFRow) sheet.createRow((short) cursor.getCount() + 5);
				row.setRowStyle(cellStyle);

				cell3 = (HSSFCell) row.createCell(3);
				cell3.setCellStyle(cellStyle);
				cell3.setCellValue("Card Amount");

				cell4 = (HSSFCell) row.createCell(4);
				cell4.setCellStyle(cellStyle);
				cell4.setCellValue(Double.parseDouble(String.format(Locale.US, "%.2f", cardamt)));

				row = (HSSFRow) sheet.createRow((short) cursor.getCount() + 6);
				row.setRowStyle(cellStyle);

				cell3 = (HSSFCell) row.createCell(3);
				cell3.setCellStyle(cellStyle);
				cell3.setCellValue("Online Amount");

				cell4 = (HSSFCell) row.createCell(4);
				cell4.setCellStyle(cellStyle);
				cell4.setCellValue(Double.parseDouble(String.format(Locale.US, "%.2f", onlineamt)));

				row = (HSSFRow) sheet.createRow((short) cursor.getCount() + 7);
				row.setRowStyle(cellStyle);

				cell3 = (HSSFCell) row.createCell(3);
				cell3.setCellStyle(cellStyle);
				cell3.setCellValue("Total Discount");

				cell4 = (HSSFCell) row.createCell(4);
				cell4.setCellStyle(cellStyle);
				cell4.setCellValue(Double.parseDouble(String.format(Locale.US, "%.2f", totdiscount)));


				row = (HSSFRow) sheet.createRow((short) cursor.getCount() + 8);
				row.setRowStyle(cellStyle);

				cell3 = (HSSFCell) row.createCell(3);
				cell3.setCellStyle(cellStyle);
				cell3.setCellValue("Grand Total");

				cell4 = (HSSFCell) row.createCell(4);
				cell4.setCellStyle(cellStyle);
				cell4.setCellValue(Double.parseDouble(String.format(Locale.US, "%.2f", grandcnetamt)));


				// The shift block has its own try whose catch is empty, so a failure here leaves
				// the block partly written and the rest of the report carries on.
				try {
					row = (HSSFRow) sheet.createRow((short) cursor.getCount() + 10);
					row.setRowStyle(cellStyle0);

					cell = (HSSFCell) row.createCell(0);
					cell.setCellStyle(cellStyle0);
					cell.setCellValue("Shift Wise Summary" + " " + txtsaleslistdate.getText().toString());

					row = (HSSFRow) sheet.createRow((short) cursor.getCount() + 11);
					row.setRowStyle(cellStyle0);

					cell3 = (HSSFCell) row.createCell(3);
					cell3.setCellStyle(cellStyle);
					cell3.setCellValue("Cash Sales");

					cell4 = (HSSFCell) row.createCell(4);
					cell4.setCellStyle(cellStyle);
					cell4.setCellValue("Cash Handover");

					// The bill count is kept before the cursor is replaced, since shift rows are
					// placed relative to it.
					int grwrow=cursor.getCount() + 11;
					cursor.close();
					cursor = database.GetShiftWiseSummaryReport(tocurrentdate);
					if (cursor.getCount() > 0) {
						for (int i = 0; i < cursor.getCount(); i++) {

							// Shift i is written to the row grwrow + i + 1, directly under the
							// "Cash Sales" and "Cash Handover" headers.
							row = (HSSFRow) sheet.createRow(grwrow+ (i + 1));

							cell2 = (HSSFCell) row.createCell(2);
							cell2.setCellValue("Shift - "+cursor.getString(0));

							cell3 = (HSSFCell) row.createCell(3);
							cell3.setCellValue(Double.parseDouble(cursor.getString(1)));

							cell4 = (HSSFCell) row.createCell(4);
							cell4.setCellValue(Double.parseDouble(cursor.getString(2)));

							cursor.moveToNext();
						}
					}
				} catch (Exception e) {
				}



				// The tax sheet is added only when the login's tax type is exactly "inclusive" or
				// "exclusive".
				if(LoginActivity.gettaxtype.equals("inclusive") || LoginActivity.gettaxtype.equals("exclusive")) {

					Sheet dailysheet =wb.createSheet("Bill Wise Tax Summary" + " " + txtsaleslistdate.getText().toString());
					// POI column widths are in 1/256 of a character, so 16*400 = 6400 makes column
					// 3 25 characters wide.
					dailysheet.setColumnWidth(3,16*400);

					rowhead = (HSSFRow) dailysheet.createRow(0);
					rowhead.setRowStyle(cellStyle0);
					hCell0 = (HSSFCell) rowhead.createCell(0);
					hCell0.setCellStyle(cellStyle0);
					hCell0.setCellValue(LoginActivity.getbranchname + " - " + LoginActivity.getdevicename);

					rowhead = (HSSFRow) dailysheet.createRow(1);
					rowhead.setRowStyle(cellStyle0);
					hCell0 = (HSSFCell) rowhead.createCell(0);
					hCell0.setCellStyle(cellStyle0);
					hCell0.setCellValue("Bill Wise Tax Summary" + " " + txtsaleslistdate.getText().toString());


					rowhead = (HSSFRow) dailysheet.createRow(2);
					rowhead.setRowStyle(cellStyle);

					cell = (HSSFCell) rowhead.createCell(0);
					cell.setCellStyle(cellStyle);
					cell.setCellValue("Bill Number");

					cell1 = (HSSFCell) rowhead.createCell(1);
					cell1.setCellStyle(cellStyle);
					cell1.setCellValue("Bill Time");

					cell2 = (HSSFCell) rowhead.createCell(2);
					cell2.setCellStyle(cellStyle);
					cell2.setCellValue("Payment Mode");

					cell3 = (HSSFCell) rowhead.createCell(3);
					cell3.setCellStyle(cellStyle);
					cell3.setCellValue("Item Total");

					cell4 = (HSSFCell) rowhead.createCell(4);
					cell4.setCellStyle(cellStyle);
					cell4.setCellValue("Sub Total");

					cell5 = (HSSFCell) rowhead.createCell(5);
					cell5.setCellStyle(cellStyle);
					cell5.setCellValue("Discount %");

					cell6 = (HSSFCell) rowhead.createCell(6);
					cell6.setCellStyle(cellStyle);
					cell6.setCellValue("Discount Amount");


					cell = (HSSFCell) rowhead.createCell(7);
					cell.setCellStyle(cellStyle);
					cell.setCellValue("CGST Amount");

					cell = (HSSFCell) rowhead.createCell(8);
					cell.setCellStyle(cellStyle);
					cell.setCellValue("SGST Amount");

					cell = (HSSFCell) rowhead.createCell(9);
					cell.setCellStyle(cellStyle);
					cell.setCellValue("Net Amount");

					// Sums for the footer: ctotamt from column 10 (sub total), cnetamt from column
					// 9 (discount amount), cnetamtwodiscount from column 6 (CGST), ctotalsum from
					// column 7 (SGST) and gnetamt from column 4 (net).
					double ctotamt = 0, cnetamt = 0, cnetamtwodiscount = 0, ctotalsum = 0, gnetamt = 0;

					// The shift cursor is closed before this variable is reused, so only the last
					// cursor assigned is left for the finally block.
					cursor.close();
					cursor = database.GetSingleBillWise(tocurrentdate);
					if (cursor.getCount() > 0) {
						for (int i = 0; i < cursor.getCount(); i++) {
							// Cursor columns map to sheet columns as 1 bill number, 2 time, 5
							// payment mode, 3 item total, 10 sub total, 8 discount percent, 9
							// discount amount, 6 CGST, 7 SGST and 4 net amount.
							row = (HSSFRow) dailysheet.createRow(3 + i);

							cell = (HSSFCell) row.createCell(0);
							cell.setCellValue(cursor.getString(1));

							cell1 = (HSSFCell) row.createCell(1);
							cell1.setCellValue(cursor.getString(2));

							cell2 = (HSSFCell) row.createCell(2);
							cell2.setCellValue(cursor.getString(5));

							cell3 = (HSSFCell) row.createCell(3);
							cell3.setCellValue(Double.parseDouble(cursor.getString(3)));

							cell4 = (HSSFCell) row.createCell(4);
							cell4.setCellValue(Double.parseDouble(cursor.getString(10)));

							cell5 = (HSSFCell) row.createCell(5);
							cell5.setCellValue(Double.parseDouble(cursor.getString(8)));

							cell6 = (HSSFCell) row.createCell(6);
							cell6.setCellValue(Double.parseDouble(cursor.getString(9)));


							cell = (HSSFCell) row.createCell(7);
							cell.setCellValue(Double.parseDouble(cursor.getString(6)));
							cell = (HSSFCell) row.createCell(8);
							cell.setCellValue(Double.parseDouble(cursor.getString(7)));

							cell = (HSSFCell) row.createCell(9);
							cell.setCellValue(Double.parseDouble(cursor.getString(4)));

							ctotamt = ctotamt + Double.parseDouble(cursor.getString(10));
							cnetamt = cnetamt + Double.parseDouble(cursor.getString(9));
							cnetamtwodiscount = cnetamtwodiscount + Double.parseDouble(cursor.getString(6));
							ctotalsum = ctotalsum + Double.parseDouble(cursor.getString(7));
							gnetamt = gnetamt + Double.parseDouble(cursor.getString(4));

							cursor.moveToNext();
						}

					}

					// Footer rows start at count + 4 with labels in column 8 and values in column
					// 9; with 2 bills in rows 3 and 4 they fill rows 6 to 10.
					row = (HSSFRow) dailysheet.createRow((short) cursor.getCount() + 4);
					row.setRowStyle(cellStyle);


					cell = (HSSFCell) row.createCell(8);
					cell.setCellStyle(cellStyle);
					cell.setCellValue("Sub Total Amount");

					cell = (HSSFCell) row.createCell(9);
					cell.setCellStyle(cellStyle);
					cell.setCellValue(Double.parseDouble(String.format(Locale.US, "%.2f", ctotamt)));

					row = (HSSFRow) dailysheet.createRow((short) cursor.getCount() + 5);
					row.setRowStyle(cellStyle);

					cell = (HSSFCell) row.createCell(8);
					cell.setCellStyle(cellStyle);
					cell.setCellValue("Discount Amount");

					cell = (HSSFCell) row.createCell(9);
					cell.setCellStyle(cellStyle);
					cell.setCellValue(Double.parseDouble(String.format(Locale.US, "%.2f", cnetamt)));

					row = (HSSFRow) dailysheet.createRow((short) cursor.getCount() + 6);
					row.setRowStyle(cellStyle);

					cell = (HSSFCell) row.createCell(8);
					cell.setCellStyle(cellStyle);
					cell.setCellValue("CGST Amount");

					cell = (HSSFCell) row.createCell(9);
					cell.setCellStyle(cellStyle);
					cell.setCellValue(Double.parseDouble(String.format(Locale.US, "%.2f", cnetamtwodiscount)));


					row = (HSSFRow) dailysheet.createRow((short) cursor.getCount() + 7);
					row.setRowStyle(cellStyle);

					cell = (HSSFCell) row.createCell(8);
					cell.setCellStyle(cellStyle);
					cell.setCellValue("SGST Amount");

					cell = (HSSFCell) row.createCell(9);
					cell.setCellStyle(cellStyle);
					cell.setCellValue(Double.parseDouble(String.format(Locale.US, "%.2f", ctotalsum)));


					row = (HSSFRow) dailysheet.createRow((short) cursor.getCount() + 8);
					row.setRowStyle(cellStyle);

					cell = (HSSFCell) row.createCell(8);
					cell.setCellStyle(cellStyle);
					cell.setCellValue("Net Amount");

					cell = (HSSFCell) row.createCell(9);
					cell.setCellStyle(cellStyle);
					cell.setCellValue(Double.parseDouble(String.format(Locale.US, "%.2f", gnetamt)));

				}


				//// Online Wise Sales Report

				Sheet onlinedailysheet =wb.createSheet("Online Wise Sales Report" + " " + txtsaleslistdate.getText().toString());
				// The online sheet gets three blocks, one per online-order query, each with a
				// title row, a header row, the order rows and a total row; column 3 is widened to
				// 25 characters.
				onlinedailysheet.setColumnWidth(3,16*400);

				rowhead = (HSSFRow) onlinedailysheet.createRow(0);
				rowhead.setRowStyle(cellStyle0);
				hCell0 = (HSSFCell) rowhead.createCell(0);
				hCell0.setCellStyle(cellStyle0);
				hCell0.setCellValue(LoginActivity.getbranchname + " - " + LoginActivity.getdevicename);

				rowhead = (HSSFRow) onlinedailysheet.createRow(1);
				rowhead.setRowStyle(cellStyle0);
				hCell0 = (HSSFCell) rowhead.createCell(0);
				hCell0.setCellStyle(cellStyle0);
				hCell0.setCellValue("Online Wise Daily Report" + " " + txtsaleslistdate.getText().toString());




				//*swiggy order*///
				double getswiggytot=0.0;
				// First block: title at row 2, headers at row 3, orders from row 4.
				Cursor swiggycursor = database.GetSingleOnlineOrder_Swiggy(tocurrentdate);
				if (swiggycursor.getCount() > 0) {

					rowhead = (HSSFRow) onlinedailysheet.createRow(2);
					rowhead.setRowStyle(cellStyle1);
					hCell0 = (HSSFCell) rowhead.createCell(0);
					hCell0.setCellStyle(cellStyle1);
					hCell0.setCellValue("Swiggy Orders");

					rowhead = (HSSFRow) onlinedailysheet.createRow(3);
					rowhead.setRowStyle(cellStyle);

					cell = (HSSFCell) rowhead.createCell(0);
					cell.setCellStyle(cellStyle);
					cell.setCellValue("Bill Number");

					cell1 = (HSSFCell) rowhead.createCell(1);
					cell1.setCellStyle(cellStyle);
					cell1.setCellValue("Bill Time");

					cell3 = (HSSFCell) rowhead.createCell(2);
					cell3.setCellStyle(cellStyle);
					cell3.setCellValue("No. Of Items");

					cell4 = (HSSFCell) rowhead.createCell(3);
					cell4.setCellStyle(cellStyle);
					cell4.setCellValue("Total");

					// Cursor columns 1, 2, 3 and 4 become bill number, time, item count and total;
					// the count and total are parsed as numbers.
					for (int i = 0; i < swiggycursor.getCount(); i++) {

						row = (HSSFRow) onlinedailysheet.createRow(4 + i);

						if (swiggycursor.getString(1).equals("heading")) {
							cell = (HSSFCell) row.createCell(0);
							cell.setCellValue(swiggycursor.getString(0));

							titlerow.setRowStyle(cellStyle1);
						} else if (swiggycursor.getString(1).equals("footer")) {
							cell = (HSSFCell) row.createCell(0);
							cell.setCellValue(swiggycursor.getString(0));

							titlerow.setRowStyle(cellStyle1);
						}


						cell = (HSSFCell) row.createCell(0);
						cell.setCellValue(swiggycursor.getString(1));

						cell1 = (HSSFCell) row.createCell(1);
						cell1.setCellValue(swiggycursor.getString(2));

						cell2 = (HSSFCell) row.createCell(2);
						cell2.setCellValue(Double.parseDouble(swiggycursor.getString(3)));

						cell3 = (HSSFCell) row.createCell(3);
						cell3.setCellValue(Double.parseDouble(swiggycursor.getString(4)));

						getswiggytot=getswiggytot+Double.parseDouble(swiggycursor.getString(4));
						swiggycursor.moveToNext();
					}

				}

				// The total row is written even when the cursor is empty, at row count + 4, so an
				// empty first block leaves just a total of 0.00 at row 4.
				row = (HSSFRow) onlinedailysheet.createRow((short) swiggycursor.getCount() + 4);
				row.setRowStyle(cellStyle);

				cell2 = (HSSFCell) row.createCell(2);
				cell2.setCellStyle(cellStyle);
				cell2.setCellValue("Swiggy Total Amount");

				cell3 = (HSSFCell) row.createCell(3);
				cell3.setCellStyle(cellStyle);
				cell3.setCellValue(Double.parseDouble(String.format(Locale.US, "%.2f", getswiggytot)));


				//*zomato order*///
				double getzomatotot=0.0;
				// Second block: title at the first block's count + 5, orders from fixed row 7,
				// total at its own count + 8; with all three blocks empty the totals land on rows
				// 4, 8 and 12.
				Cursor zomatocursor = database.GetSingleOnlineOrder_Zomato(tocurrentdate);
				if (zomatocursor.getCount() > 0) {

					rowhead = (HSSFRow) onlinedailysheet.createRow((short) swiggycursor.getCount() + 5);
					rowhead.setRowStyle(cellStyle1);
					hCell0 = (HSSFCell) rowhead.createCell(0);
					hCell0.setCellStyle(cellStyle1);
					hCell0.setCellValue("Zomato Orders");

					rowhead = (HSSFRow) onlinedailysheet.createRow(3);
					rowhead.setRowStyle(cellStyle);

					cell = (HSSFCell) rowhead.createCell(0);
					cell.setCellStyle(cellStyle);
					cell.setCellValue("Bill Number");

					cell1 = (HSSFCell) rowhead.createCell(1);
					cell1.setCellStyle(cellStyle);
					cell1.setCellValue("Bill Time");

					cell3 = (HSSFCell) rowhead.createCell(2);
					cell3.setCellStyle(cellStyle);
					cell3.setCellValue("No. Of Items");

					cell4 = (HSSFCell) rowhead.createCell(3);
					cell4.setCellStyle(cellStyle);
					cell4.setCellValue("Total");

					for (int i = 0; i < zomatocursor.getCount(); i++) {

						row = (HSSFRow) onlinedailysheet.createRow(7+i);

						cell = (HSSFCell) row.createCell(0);
						cell.setCellValue(zomatocursor.getString(1));

						cell1 = (HSSFCell) row.createCell(1);
						cell1.setCellValue(zomatocursor.getString(2));

						cell2 = (HSSFCell) row.createCell(2);
						cell2.setCellValue(Double.parseDouble(zomatocursor.getString(3)));

						cell3 = (HSSFCell) row.createCell(3);
						cell3.setCellValue(Double.parseDouble(zomatocursor.getString(4)));


						getzomatotot = getzomatotot + Double.parseDouble(zomatocursor.getString(4));
						zomatocursor.moveToNext();
					}

				}

				row = (HSSFRow) onlinedailysheet.createRow((short) zomatocursor.getCount() + 8);
				row.setRowStyle(cellStyle);

				cell2 = (HSSFCell) row.createCell(2);
				cell2.setCellStyle(cellStyle);
				cell2.setCellValue("Zomato Total Amount");

				cell3 = (HSSFCell) row.createCell(3);
				cell3.setCellStyle(cellStyle);
				cell3.setCellValue(Double.parseDouble(String.format(Locale.US, "%.2f", getzomatotot)));


				//*complimentary order*///
				double getcomplimentarytot=0.0;
				// Third block: title at the second block's count + 9, orders from fixed row 11,
				// total at its own count + 12.
				Cursor complimentarycursor = database.GetSingleOnlineOrder_Complimentary(tocurrentdate);
				if (complimentarycursor.getCount() > 0) {

					rowhead = (HSSFRow) onlinedailysheet.createRow((short) zomatocursor.getCount() + 9);
					rowhead.setRowStyle(cellStyle1);
					hCell0 = (HSSFCell) rowhead.createCell(0);
					hCell0.setCellStyle(cellStyle1);
					hCell0.setCellValue("Complimentary Orders");

					rowhead = (HSSFRow) onlinedailysheet.createRow(3);
					rowhead.setRowStyle(cellStyle);

					cell = (HSSFCell) rowhead.createCell(0);
					cell.setCellStyle(cellStyle);
					cell.setCellValue("Bill Number");

					cell1 = (HSSFCell) rowhead.createCell(1);
					cell1.setCellStyle(cellStyle);
					cell1.setCellValue("Bill Time");

					cell3 = (HSSFCell) rowhead.createCell(2);
					cell3.setCellStyle(cellStyle);
					cell3.setCellValue("No. Of Items");

					cell4 = (HSSFCell) rowhead.createCell(3);
					cell4.setCellStyle(cellStyle);
					cell4.setCellValue("Total");

					for (int i = 0; i < complimentarycursor.getCount(); i++) {

						row = (HSSFRow) onlinedailysheet.createRow(11+i);

						cell = (HSSFCell) row.createCell(0);
						cell.setCellValue(complimentarycursor.getString(1));

						cell1 = (HSSFCell) row.createCell(1);
						cell1.setCellValue(complimentarycursor.getString(2));

						cell2 = (HSSFCell) row.createCell(2);
						cell2.setCellValue(Double.parseDouble(complimentarycursor.getString(3)));

						cell3 = (HSSFCell) row.createCell(3);
						cell3.setCellValue(Double.parseDouble(complimentarycursor.getString(4)));

						getcomplimentarytot = getcomplimentarytot + Double.parseDouble(complimentarycursor.getString(4));
						complimentarycursor.moveToNext();
					}

				}

				row = (HSSFRow) onlinedailysheet.createRow((short) complimentarycursor.getCount() + 12);
				row.setRowStyle(cellStyle);

				cell2 = (HSSFCell) row.createCell(2);
				cell2.setCellStyle(cellStyle);
				cell2.setCellValue("Complimentary Total Amount");

				cell3 = (HSSFCell) row.createCell(3);
				cell3.setCellStyle(cellStyle);
				cell3.setCellValue(Double.parseDouble(String.format(Locale.US, "%.2f", getcomplimentarytot)));

				//*Item Wise Sales*///
				double getitemtotal=0.0;
				Cell alloc_id = null;
				// Day item sheet: each item group gets a header row, its item rows and a Total
				// row, followed by an online-items section and a grand total.
				Sheet itemdailysheet =wb.createSheet("Day Wise Item Sales "+txtsaleslistdate.getText().toString());

				rowhead = (HSSFRow) itemdailysheet.createRow(0);
				rowhead.setRowStyle(cellStyle0);
				hCell0 = (HSSFCell) rowhead.createCell(0);
				hCell0.setCellStyle(cellStyle0);
				hCell0.setCellValue(LoginActivity.getbranchname + " - " + LoginActivity.getdevicename);

				rowhead = (HSSFRow) itemdailysheet.createRow(1);
				rowhead.setRowStyle(cellStyle0);
				hCell0 = (HSSFCell) rowhead.createCell(0);
				hCell0.setCellStyle(cellStyle0);
				hCell0.setCellValue("Day Wise Item Sales "+txtsaleslistdate.getText().toString());

				rowhead = (HSSFRow) itemdailysheet.createRow(2);
				rowhead.setRowStyle(cellStyle);

				cell = (HSSFCell) rowhead.createCell(0);
				cell.setCellStyle(cellStyle);
				cell.setCellValue("Item Name");

				cell1 = (HSSFCell) rowhead.createCell(1);
				cell1.setCellStyle(cellStyle);
				cell1.setCellValue("Rate");

				cell2 = (HSSFCell) rowhead.createCell(2);
				cell2.setCellStyle(cellStyle);
				cell2.setCellValue("Qty");

				cell3 = (HSSFCell) rowhead.createCell(3);
				cell3.setCellStyle(cellStyle);
				cell3.setCellValue("Amount");


				// Group cursor column 0 is the key passed to the per-group item query and column 1
				// is the group name shown.
				Cursor groupcursor = database.GetDayWiseItemGroupSummaryReport(tocurrentdate);
				// row where the online items block starts, shared by the day and month sheets
				int row4=0;
				if (groupcursor.getCount() > 0) {
					// rowcount counts the rows used so far, rowindex is the next item row
					int rowcount=0, rowindex=0;
					for (int i = 0; i < groupcursor.getCount(); i++) {
						// The row offset depends on the group index; with 2 items in the first
						// group and 1 in the second, the first group takes header row 3, items 4
						// and 5 and total row 6, and the second takes header 7, item 8 and total
						// 9.
						row = (HSSFRow) itemdailysheet.createRow((short) (i == 1 ? rowindex + 1 : i == 0 ? rowindex + 3 : rowindex - 1));
						row.setRowStyle(cellStyle);
						cell = (HSSFCell) row.createCell(0);
						cell.setCellStyle(cellStyle);
						cell.setCellValue(groupcursor.getString(1));
						rowindex = rowindex + 1;
						rowcount = rowcount + 2;

						cursor.close();
						cursor = database.GetDayWiseItemSummaryReport(tocurrentdate, groupcursor.getString(0));
						if (cursor.getCount() > 0) {
							// rowcount grows by 2 per group plus its item count, then by 2 again
							// after the Total row; rowindex is reset from it after each group.
							rowcount = rowcount + cursor.getCount();
							double daywisetotal=0;
							for (int j = 0; j < cursor.getCount(); j++) {

								row = (HSSFRow) itemdailysheet.createRow(i == 1 ? rowindex + 1 : i == 0 ? rowindex + 3 : rowindex - 1);
								alloc_id = row.createCell(0);
								alloc_id.setCellValue(cursor.getString(1));

								cell = (HSSFCell) row.createCell(1);
								cell.setCellValue(Double.parseDouble(cursor.getString(2)));

								cell1 = (HSSFCell) row.createCell(2);
								cell1.setCellValue(Double.parseDouble(cursor.getString(3)));

								cell2 = (HSSFCell) row.createCell(3);
								cell2.setCellValue(Double.parseDouble(cursor.getString(4)));

								// The group total sums the raw column 4 values, while each cell
								// shows the parsed text of the same column.
								daywisetotal=daywisetotal+cursor.getDouble(4);

								rowindex = rowindex + 1;
								cursor.moveToNext();
							}
							if (i != 0 && i != 1) {
								rowindex = rowcount;
							} else {
								rowindex = rowcount + 2;
							}
							// getitemtotal collects every group total for the sheet's grand total.
							getitemtotal=getitemtotal+daywisetotal;

							row = (HSSFRow) itemdailysheet.createRow((short) (i == 1 ? rowcount : i == 0 ? rowcount + 2 : rowcount - 2));
							row.setRowStyle(cellStyle);
							cell2 = (HSSFCell) row.createCell(2);
							cell2.setCellStyle(cellStyle);
							cell2.setCellValue("Total");

							cell3 = (HSSFCell) row.createCell(3);
							cell3.setCellStyle(cellStyle);
							cell3.setCellValue(Double.parseDouble(String.format(Locale.US, "%.2f", daywisetotal)));
							rowcount = rowcount + 2;
							groupcursor.moveToNext();
						}
					}
					// In the two-group example above rowcount ends at 11, so row4 is 9, the second
					// group's Total row, and the online section title goes three rows further at
					// 12.
					row4 = rowcount - 2;
				}
				double getonlinediowtott=0.0;
				// Online items for the day are listed separately from the grouped items.
				Cursor itemcursor =database.GetOnlineDayWiseItemSummaryReport(tocurrentdate);

				row = (HSSFRow) itemdailysheet.createRow((short) row4+3);
				row.setRowStyle(cellStyle0b);
				cell = (HSSFCell) row.createCell(0);
				cell.setCellStyle(cellStyle0b);
				cell.setCellValue("Online Items");

				// Without online items the online total row stays on the title row, and the grand
				// total goes two rows below it.
				int onlinetotalrow = row4 + 3;
				if (itemcursor.getCount() > 0) {

					for (int j = 0; j < itemcursor.getCount(); j++) {

						row = (HSSFRow) itemdailysheet.createRow((short) row4+4+j);

						alloc_id = row.createCell(0);
						alloc_id.setCellValue(itemcursor.getString(1));

						cell = (HSSFCell) row.createCell(1);
						cell.setCellValue(Double.parseDouble(itemcursor.getString(2)));

						cell1 = (HSSFCell) row.createCell(2);
						cell1.setCellValue(Double.parseDouble(itemcursor.getString(3)));

						cell2 = (HSSFCell) row.createCell(3);
						cell2.setCellValue(Double.parseDouble(itemcursor.getString(4)));

						getonlinediowtott=getonlinediowtott+itemcursor.getDouble(4);
						itemcursor.moveToNext();
					}
					// The online total skips one row after the items; with row4 9 and 2 online
					// items in rows 13 and 14, the online total sits at row 16 and the grand total
					// at 18.
					onlinetotalrow=itemcursor.getCount()+row4+5;
					row = (HSSFRow) itemdailysheet.createRow((short) onlinetotalrow);
					row.setRowStyle(cellStyle);
					cell2 = (HSSFCell) row.createCell(2);
					cell2.setCellStyle(cellStyle);
					cell2.setCellValue("Online Total");

					cell3 = (HSSFCell) row.createCell(3);
					cell3.setCellStyle(cellStyle);
					cell3.setCellValue(Double.parseDouble(String.format(Locale.US, "%.2f", getonlinediowtott)));
					groupcursor.moveToNext();

				}

				row = (HSSFRow) itemdailysheet.createRow((short) onlinetotalrow + 2);
				row.setRowStyle(cellStyle0b);
				cell = (HSSFCell) row.createCell(2);
				cell.setCellStyle(cellStyle0b);
				cell.setCellValue("Grand Total");

				cell1 = (HSSFCell) row.createCell(3);
				cell1.setCellStyle(cellStyle0b);
				// The grand total adds the grouped item totals and the online item total.
				cell1.setCellValue(Double.parseDouble(String.format(Locale.US, "%.2f", getitemtotal+getonlinediowtott)));


				//*Month Item Wise Sales*///
				double getitemtotal2=0.0;
				// Month item sheet: the same layout as the day sheet, with data for the whole
				// month of the selected day from the month bounds computed earlier.
				Sheet month_itemdailysheet =wb.createSheet("Month Wise Item Sales "+monthName);

				rowhead = (HSSFRow) month_itemdailysheet.createRow(0);
				rowhead.setRowStyle(cellStyle0);
				hCell0 = (HSSFCell) rowhead.createCell(0);
				hCell0.setCellStyle(cellStyle0);
				hCell0.setCellValue(LoginActivity.getbranchname + " - " + LoginActivity.getdevicename);

				rowhead = (HSSFRow) month_itemdailysheet.createRow(1);
				rowhead.setRowStyle(cellStyle0);
				hCell0 = (HSSFCell) rowhead.createCell(0);
				hCell0.setCellStyle(cellStyle0);
				hCell0.setCellValue("Month Wise Item Sales "+monthName);


				rowhead = (HSSFRow) month_itemdailysheet.createRow(2);
				rowhead.setRowStyle(cellStyle);

				cell = (HSSFCell) rowhead.createCell(0);
				cell.setCellStyle(cellStyle);
				cell.setCellValue("Item Name");

				cell1 = (HSSFCell) rowhead.createCell(1);
				cell1.setCellStyle(cellStyle);
				cell1.setCellValue("Rate");

				cell2 = (HSSFCell) rowhead.createCell(2);
				cell2.setCellStyle(cellStyle);
				cell2.setCellValue("Qty");

				cell3 = (HSSFCell) rowhead.createCell(3);
				cell3.setCellStyle(cellStyle);
				cell3.setCellValue("Amount");


				// Both month bounds are midnight values, from the first day to the start of the
				// last day of the month.
				Cursor monthgroupcursor = database.GetMonthWiseItemGroupSummaryReport(firstdate1,seconddate1);
				if (monthgroupcursor.getCount() > 0) {

					int rowcount=0, rowindex=0;
					for (int i = 0; i < monthgroupcursor.getCount(); i++) {
						row = (HSSFRow) month_itemdailysheet.createRow((short) (i == 1 ? rowindex + 1 : i == 0 ? rowindex + 3 : rowindex - 1));
						row.setRowStyle(cellStyle);
						cell = (HSSFCell) row.createCell(0);
						cell.setCellStyle(cellStyle);
						cell.setCellValue(monthgroupcursor.getString(1));
						rowindex = rowindex + 1;
						rowcount = rowcount + 2;

						cursor.close();
						cursor = database.GetMonthWiseItemSummaryReport(firstdate1,seconddate1, monthgroupcursor.getString(0));
						if (cursor.getCount() > 0) {
							rowcount = rowcount + cursor.getCount();
							double monthwisetotal=0;
							for (int j = 0; j < cursor.getCount(); j++) {

								row = (HSSFRow) month_itemdailysheet.createRow(i == 1 ? rowindex + 1 : i == 0 ? rowindex + 3 : rowindex - 1);
								alloc_id = row.createCell(0);
								alloc_id.setCellValue(cursor.getString(1));

								cell = (HSSFCell) row.createCell(1);
								cell.setCellValue(Double.parseDouble(cursor.getString(2)));

								cell1 = (HSSFCell) row.createCell(2);
								cell1.setCellValue(Double.parseDouble(cursor.getString(3)));

								cell2 = (HSSFCell) row.createCell(3);
								cell2.setCellValue(Double.parseDouble(cursor.getString(4)));

								monthwisetotal=monthwisetotal+cursor.getDouble(4);

								rowindex = rowindex + 1;
								cursor.moveToNext();
							}
							if (i != 0 && i != 1) {
								rowindex = rowcount;
							} else {
								rowindex = rowcount + 2;
							}
							getitemtotal2=getitemtotal2+monthwisetotal;

							row = (HSSFRow) month_itemdailysheet.createRow((short) (i == 1 ? rowcount : i == 0 ? rowcount + 2 : rowcount - 2));
							row.setRowStyle(cellStyle);
							cell2 = (HSSFCell) row.createCell(2);
							cell2.setCellStyle(cellStyle);
							cell2.setCellValue("Total");

							cell3 = (HSSFCell) row.createCell(3);
							cell3.setCellStyle(cellStyle);
							cell3.setCellValue(Double.parseDouble(String.format(Locale.US, "%.2f", monthwisetotal)));
							rowcount = rowcount + 2;
							monthgroupcursor.moveToNext();
						}
					}
					// Here row4 is set to rowcount + 1, so the month online section starts three
					// rows lower, relative to the last group, than on the day sheet; without month
					// groups row4 keeps its value from the day sheet.
					row4 = rowcount + 1;
				}
				double getonlinemioutt=0.0;
				Cursor onlinemonthitemcursor =database.GetOnlineMonthWiseItemSummaryReport(firstdate1,seconddate1);

				row = (HSSFRow) month_itemdailysheet.createRow((short) row4+3);
				row.setRowStyle(cellStyle0b);
				cell = (HSSFCell) row.createCell(0);
				cell.setCellStyle(cellStyle0b);
				cell.setCellValue("Online Items");

				int monthonlinetotalrow = row4 + 3;
				if (onlinemonthitemcursor.getCount() > 0) {

					for (int j = 0; j < onlinemonthitemcursor.getCount(); j++) {

						row = (HSSFRow) month_itemdailysheet.createRow((short) row4+4+j);

						alloc_id = row.createCell(0);
						alloc_id.setCellValue(onlinemonthitemcursor.getString(1));

						cell = (HSSFCell) row.createCell(1);
						cell.setCellValue(Double.parseDouble(onlinemonthitemcursor.getString(2)));

						cell1 = (HSSFCell) row.createCell(2);
						cell1.setCellValue(Double.parseDouble(onlinemonthitemcursor.getString(3)));

						cell2 = (HSSFCell) row.createCell(3);
						cell2.setCellValue(Double.parseDouble(onlinemonthitemcursor.getString(4)));

						getonlinemioutt=getonlinemioutt+onlinemonthitemcursor.getDouble(4);
						onlinemonthitemcursor.moveToNext();
					}
					// Same placement as the day sheet: one row is skipped between the last online
					// item and its total.
					monthonlinetotalrow=5+(row4+onlinemonthitemcursor.getCount());
					row = (HSSFRow) month_itemdailysheet.createRow((short) monthonlinetotalrow);
					row.setRowStyle(cellStyle);
					cell2 = (HSSFCell) row.createCell(2);
					cell2.setCellStyle(cellStyle);
					cell2.setCellValue("Online Total");

					cell3 = (HSSFCell) row.createCell(3);
					cell3.setCellStyle(cellStyle);
					cell3.setCellValue(Double.parseDouble(String.format(Locale.US, "%.2f", getonlinemioutt)));
					groupcursor.moveToNext();

				}

				row = (HSSFRow) month_itemdailysheet.createRow((short) monthonlinetotalrow + 2);
				row.setRowStyle(cellStyle0b);
				cell = (HSSFCell) row.createCell(2);
				cell.setCellStyle(cellStyle0b);
				cell.setCellValue("Grand Total");

				cell1 = (HSSFCell) row.createCell(3);
				cell1.setCellStyle(cellStyle0b);
				cell1.setCellValue(Double.parseDouble(String.format(Locale.US, "%.2f", getitemtotal2+getonlinemioutt)));
				// Every report cursor except the shared one is closed here; the shared cursor is
				// closed in the finally block.
				swiggycursor.close();
				zomatocursor.close();
				complimentarycursor.close();
				groupcursor.close();
				itemcursor.close();
				monthgroupcursor.close();
				onlinemonthitemcursor.close();

				// The file name is built from branch name and date text; AsyncSyncSendEmail
				// rebuilds the same name to find the attachment, so both must stay in step.
				String report=LoginActivity.getbranchname+"_salesbillwisedetails("+txtsaleslistdate.getText().toString() +").xls";
				File sd = Environment.getExternalStorageDirectory();
				String sdpath=sd.toString();
				File file = new File(sdpath ,"MobilePOS");
				// The result of mkdir is not checked; an existing folder is fine, and a failure
				// shows up when the file is created or written.
				file.mkdir();
				File file1 = new File(file,report);
				try {

					// A failed createNewFile only re-enables the button; the write below is still
					// attempted and decides whether the method returns early.
					file1.createNewFile();
				} catch (IOException e1) {
					LLSendReport.setEnabled(true);
					LLSendReport.setBackgroundColor(ContextCompat.getColor(root.getContext(), R.color.lightpinkclr));
					e1.printStackTrace();
				}


				FileOutputStream fileOut = null;
				try {
					// A failed open or write re-enables the button and returns, so no mail is
					// sent.
					fileOut = new FileOutputStream(file1);
					wb.write(fileOut);
					fileOut.close();
				} catch (FileNotFoundException e) {
					LLSendReport.setEnabled(true);
					LLSendReport.setBackgroundColor(ContextCompat.getColor(root.getContext(), R.color.lightpinkclr));
					e.printStackTrace();
					return;
				} catch (IOException e) {
					LLSendReport.setEnabled(true);
					LLSendReport.setBackgroundColor(ContextCompat.getColor(root.getContext(), R.color.lightpinkclr));
					e.printStackTrace();
					return;
				}
			} catch (Exception e) {
				LLSendReport.setEnabled(true);
				LLSendReport.setBackgroundColor(ContextCompat.getColor(root.getContext(), R.color.lightpinkclr));
				Log.i("Bill Wise Summary ", e.toString());
				return;
			} finally {
				// Runs on every path out of the fill stage, including the early returns, so the
				// connection and last cursor are closed.
				if (database != null) {
					database.close();
				}
				if(cursor!=null){
					cursor.close();
				}
			}
			// Only reached once the workbook is filled and written. The header-stage failure, a
			// fill or write failure and the early checks return before this.
			new AsyncSyncSendEmail().execute();
		}catch (Exception ex) {
				// Catches failures outside the two inner stages, such as a date text that does not
				// parse when the month bounds are computed.
				LLSendReport.setEnabled(true);
				LLSendReport.setBackgroundColor(ContextCompat.getColor(root.getContext(), R.color.lightpinkclr));
			Log.e("GenerateExcel", ex.getMessage(), ex);
				}
	}
	/**
	 * Mails the workbook SendReport wrote, showing a blocking progress dialog meanwhile and
	 * reporting the outcome in a toast.
	 */
	public class AsyncSyncSendEmail extends AsyncTask<String, String, String> {

		ProgressDialog loading;
		/**
		 * The date is read when the task is constructed on the UI thread, so the attachment name
		 * matches the file SendReport just wrote even if the date text changes during sending.
		 */
		String getsalesdate=txtsaleslistdate.getText().toString();

		@Override
		protected String doInBackground(String... strings) {

			try {

				String report=LoginActivity.getbranchname+"_salesbillwisedetails("+getsalesdate +").xls";
				String filename=report;
				File sd = Environment.getExternalStorageDirectory();
				String sdPath = sd.toString();
				File file = new File(sdPath, "MobilePOS");
				File attachment = new File(file, filename);


				// Sender credentials, subject, body, sender and recipients all come from static
				// LoginActivity fields; the subject is the branch name, the configured subject and
				// the date in brackets.
				GMailSender sender = new GMailSender(LoginActivity.getusername,LoginActivity.getpassword);

				sender.addAttachment(attachment.getAbsolutePath(), filename);

				sender.sendMail(LoginActivity.getbranchname+"_"+LoginActivity.getsubject+"("+getsalesdate +")", LoginActivity.getbody, LoginActivity.getsender,
													LoginActivity.getrecipients);
				// The result goes to the static getemailresult, which onPostExecute reads on the
				// UI thread after this method returns.
				getemailresult="success";

			} catch (Exception e) {
				Log.d("AsyncSync", String.valueOf(e));

				// A failed send leaves the exception message in getemailresult.
				getemailresult=String.valueOf(e.getMessage());
			}
			// The return value is unused; the outcome is passed only through getemailresult.
			return "";

		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The progress dialog cannot be dismissed by back or outside touches, so it stays
			// until onPostExecute closes it.
			loading = ProgressDialog.show(root.getContext(), "Loading", "Sending Mail...", true, true);
			loading.setCancelable(false);
			loading.setCanceledOnTouchOutside(false);
		}

		@Override
		protected void onPostExecute(String s) {
			loading.dismiss();

			try{
				String report=LoginActivity.getbranchname+"_salesbillwisedetails("+getsalesdate +").xls";
				File sd = Environment.getExternalStorageDirectory();
				String sdPath = sd.toString();
				File file = new File(sdPath, "MobilePOS");
				File attachment = new File(file, report);
				// deleteOnExit only marks the file for deletion when the virtual machine ends, so
				// the report stays in the MobilePOS folder until then.
				attachment.deleteOnExit();

				// Both outcomes re-enable the send button and restore its colour; only the toast
				// text differs.
				if(getemailresult.equals("success")){
					LLSendReport.setEnabled(true);
					LLSendReport.setBackgroundColor(ContextCompat.getColor(root.getContext(), R.color.lightpinkclr));
					Toast.makeText(root.getContext(),"Mail is sent successfully", Toast.LENGTH_SHORT).show();
				}
				else {
					LLSendReport.setEnabled(true);
					LLSendReport.setBackgroundColor(ContextCompat.getColor(root.getContext(), R.color.lightpinkclr));
					Toast.makeText(root.getContext(),"Mail is not sent.", Toast.LENGTH_SHORT).show();
				}

			} catch (Exception e) {
				Log.i("GetVanNameForIMEI", e.toString());
			}
		}
	}
	/**
	 * Holds "success" or the message of the last send failure, and is compared in onPostExecute.
	 */
	public static String getemailresult="";
}

/*
 * Shows the stored day-close records as a list and lets the user revert the top one after a
 * confirmation and a PIN check. getcloseday reads rows from DataBaseAdapter.daycloselist into
 * closelist and hands them to DaycloseListAdapter, which formats each close time as a date and
 * decides per row whether to show the revert button or a highlight. Tapping revert opens a Yes/No
 * dialog, then a PIN dialog whose hash is compared with LoginActivity.getpin. On a match the
 * database status is updated, LoginActivity's date fields are refreshed and getcloseday rebuilds
 * the list from scratch.
 */
package com.daldatix.mobilepos.ui.revertdayclose;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.goodiebag.pinview.Pinview;
import com.daldatix.mobilepos.DataBaseAdapter;
import com.daldatix.mobilepos.LoginActivity;
import com.daldatix.mobilepos.R;
import com.daldatix.mobilepos.support.Utilities;

import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class daycloseitemlist extends Fragment {
    /**
     * The same list object is reused on every reload: getcloseday clears it and the adapter keeps
     * a reference to it rather than a copy.
     */
    ArrayList<daycloseDetails> closelist = new ArrayList<daycloseDetails>();
    RecyclerView daycloselistview;
    View root = null;
    /**
     * Replaced only when a load finds rows; after an empty load the RecyclerView has no adapter
     * while this field still points to the previous one.
     */
    public static DaycloseListAdapter adapter;
    Context mContext;
    public TextView sno, closedate;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The root view is kept because getcloseday and the adapter call root.getContext() after
        // onCreateView has returned.
        root = inflater.inflate(R.layout.fragment_daycloseitemlist, container, false);

        mContext = getContext();

        daycloselistview = (RecyclerView) root.findViewById(R.id.daycloselistView);
        daycloselistview.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));

        // The list is filled before the view is returned, so the first frame already shows the
        // rows.
        getcloseday();
        return root;
    }

    public void getcloseday() {
        // Detaching the adapter and clearing the list first means a reload after a revert starts
        // empty instead of appending duplicates; if the query then returns no rows, the view is
        // left with no adapter and shows nothing.
        daycloselistview.setAdapter(null);
        closelist.clear();
        DataBaseAdapter mHelper;

        mHelper = new DataBaseAdapter(root.getContext());
        mHelper.open();
        Cursor c = mHelper.daycloselist();
        mHelper.close();
        if (c.getCount() > 0) {
            // Rows are taken in query order, and sno is k+1, so the first row shows 1; columns 0,
            // 1, 7 and 8 give autonum, closedate, status and revertshow.
            for (int k = 0; k < c.getCount(); k++) {
                String autonum = c.getString(0);
                String closedate = c.getString(1);
                String status = c.getString(7);
                String revertshow = c.getString(8);

                daycloseDetails adlist = new daycloseDetails(String.valueOf(k + 1), autonum, closedate, status, revertshow);
                closelist.add(adlist);
                c.moveToNext();
            }
            adapter = new DaycloseListAdapter(root.getContext(), closelist);
            daycloselistview.setAdapter(adapter);
        }
        // The cursor is closed whether or not any rows were read.
        c.close();

    }

    class DaycloseListAdapter extends RecyclerView.Adapter<DaycloseListAdapter.MyViewHolder> {
        private ArrayList<daycloseDetails> items;
        Context context;
        LayoutInflater inflater;
        DecimalFormat dft = new DecimalFormat("0.00");

        public DaycloseListAdapter(Context activity, ArrayList<daycloseDetails> items) {
            this.items = items;
            this.context = activity;
            inflater = LayoutInflater.from(activity);
        }


        @Override
        public DaycloseListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent,
                                                                   int viewType) {

            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.dayclose_list, parent, false);

            return new DaycloseListAdapter.MyViewHolder(view);

        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView sno, closedate;
            LinearLayout LLdayclose;
            CardView closedaycard_view;
            Button revert;
            LinearLayout listLL;
            Drawable defaultBackground;


            public MyViewHolder(View view) {
                super(view);
                sno = view.findViewById(R.id.sno);
                closedate = view.findViewById(R.id.closeday);
                LLdayclose = view.findViewById(R.id.LLdayclose);
                closedaycard_view = view.findViewById(R.id.closedaycard_view);
                revert = view.findViewById(R.id.revert);
                listLL = view.findViewById(R.id.listLL);
                // Captured once per holder so each bind can restore it, because a recycled holder
                // may still carry the pink highlight from a different row.
                defaultBackground = listLL.getBackground();


            }
        }


        @Override
        public void onBindViewHolder(final DaycloseListAdapter.MyViewHolder holder, final int position) {
            final daycloseDetails list = items.get(position);
            if (list == null) {
                return;
            }
            // Both values must be numeric text, closedate as epoch milliseconds and revertshow as
            // an int; otherwise parsing throws NumberFormatException and binding fails.
            final Long closedate = Long.valueOf(list.getClosedate());
            final int getrevertshow = Integer.parseInt(list.getRevertshow());
            final String STR_DATE;
            final Calendar calendar = Calendar.getInstance(); // this would default to now
            calendar.setTimeInMillis(closedate);
            // Calendar.MONTH is zero-based, hence the +1, and nothing is zero-padded: day 5 with
            // MONTH 2 and year y gives "5/3/y".
            STR_DATE = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)) + "/" + String.valueOf(calendar.get(Calendar.MONTH) + 1) + "/" + String.valueOf(calendar.get(Calendar.YEAR));
            holder.sno.setText(list.getSno());
            holder.closedate.setText(STR_DATE);
            // Resetting the background here undoes any highlight left on a recycled holder before
            // this row's status is checked.
            holder.listLL.setBackground(holder.defaultBackground);
            // The revert button can appear only on the first row, and only when revertshow is 1
            // and status is 1; every other row hides it.
            if (position == 0&&getrevertshow==1) {

                    if (!Utilities.isNullOrEmpty(list.getStatus())) {

                        if (Integer.parseInt(list.getStatus()) == 1) {
                            holder.revert.setVisibility(View.VISIBLE);

                        } else {
                            holder.revert.setVisibility(View.GONE);
                        }
                } else {
                    // With an empty status on the first row, binding stops here, so the button
                    // visibility, highlight check and click listener from any earlier bind of this
                    // holder are left as they were.
                    return;
                }

            } else {
                holder.revert.setVisibility(View.GONE);
            }
            // This check runs for every row, independent of the button logic above.
            if (!Utilities.isNullOrEmpty(list.getStatus())) {
                if (Integer.parseInt(list.getStatus()) == 2) {
                    holder.listLL.setBackgroundColor(ContextCompat.getColor(root.getContext(), R.color.lightpinkclr)); // highlight rows with status 2

                }
            }
            // A new listener is attached on every bind, replacing the old one, so it always
            // captures this row's closedate and STR_DATE.
            holder.revert.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    AlertDialog.Builder dialog = new AlertDialog.Builder(
                            context);

                    dialog.setTitle("Confirmation");
                    dialog.setIcon(R.mipmap.ic_logo);
                    // setCancelable(false) stops the back key from dismissing the question, so the
                    // user must choose Yes or No.
                    dialog.setMessage("Are you sure you want to revert the (" + STR_DATE + ") date day close ?")
                            .setCancelable(false)
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // A fresh PIN dialog is built each time Yes is chosen, so no
                                    // entered digits carry over from an earlier attempt.
                                    final Dialog pindialog = new Dialog(context);
                                    pindialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    pindialog.setContentView(R.layout.validatepinumber);
                                    Button validatepinbtn = pindialog.findViewById(R.id.btnSubmitpin);
                                    validatepinbtn.setText(getResources().getString(R.string.btnsubmit));
                                    final Pinview pinview = pindialog.findViewById(R.id.pinview);
                                    final TextView title = pindialog.findViewById(R.id.titletxt);
                                    title.setText(getResources().getString(R.string.pinconfirmation));
                                    ImageView closepopup = pindialog.findViewById(R.id.closepopup);
                                    closepopup.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            pindialog.dismiss();
                                        }
                                    });
                                    validatepinbtn.setOnClickListener(new View.OnClickListener() {

                                        @Override
                                        public void onClick(View v) {
                                            String getvalue;

                                            try {

                                                // Only the SHA-256 hash of the entered digits is
                                                // compared, so LoginActivity.getpin must hold a hash
                                                // in the same form for a match.
                                                getvalue = Utilities.sha256(pinview.getValue());
                                            } catch (NoSuchAlgorithmException e) {
                                                e.printStackTrace();
                                                getvalue = null;
                                            }
                                            if (getvalue.equals(LoginActivity.getpin)) {
                                                pindialog.dismiss();
                                                closeKeyboard();

                                                DataBaseAdapter mHelper = new DataBaseAdapter(getActivity().getApplicationContext());
                                                mHelper.open();
                                                // updatestatus receives this row's close time in
                                                // milliseconds; the two date fields are then reread
                                                // from the database while the helper is still open.
                                                String st = mHelper.updatestatus(closedate);
                                                LoginActivity.getcurrentdatetime=mHelper.GenCurrentCreatedDate();
                                                LoginActivity.getSyncDateTimeInMills=mHelper.getCurrentSalesDate();
                                                mHelper.close();

                                                if (!Utilities.isNullOrEmpty(st)) {

                                                    // Only the exact text "success" leads to the toast
                                                    // and the reload; any other result leaves the list
                                                    // unchanged.
                                                    if (("success").equals(st)) {
                                                        Toast toast = Toast.makeText(root.getContext(), "success", Toast.LENGTH_SHORT);
                                                        // Gravity is only set below API level 30; on newer
                                                        // versions the toast keeps its default position.
                                                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                                                            toast.setGravity(Gravity.CENTER, 0, 0);
                                                        }
                                                        toast.show();
                                                        // Reloads from the database so the rows, flags and
                                                        // highlight reflect the update.
                                                        getcloseday();
                                                    }

                                                }


                                            } else {

                                                // The PIN dialog stays open on a mismatch, so the
                                                // user can try again or close it with the close
                                                // icon.
                                                Toast toast = Toast.makeText(mContext, "Please enter correct pin", Toast.LENGTH_LONG);
                                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                                                    toast.setGravity(Gravity.CENTER, 0, 0);
                                                }
                                                toast.show();

                                            }


                                        }
                                    });

                                    // Touching outside does not close the PIN dialog; only the
                                    // close icon or a correct PIN dismisses it.
                                    pindialog.setCanceledOnTouchOutside(false);
                                    pindialog.show();


                                }
                            })

                            .setNegativeButton("No",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            // Cancelling leaves the record and the list untouched.
                                            dialog.cancel();
                                        }
                                    });

                    AlertDialog alert = dialog.create();
                    alert.show();
                }
            });

        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    /**
     * Hides the soft keyboard using the window token of whichever view in the activity has focus;
     * does nothing when no view is focused.
     */
    private void closeKeyboard() {
        // hide keyboard if opened
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}

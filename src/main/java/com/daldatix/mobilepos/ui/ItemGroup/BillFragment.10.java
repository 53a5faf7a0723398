package com.daldatix.mobilepos.ui.ItemGroup;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.daldatix.mobilepos.DataBaseAdapter;
import com.daldatix.mobilepos.ItemGroupListDetailsData;
import com.daldatix.mobilepos.PreferenceMangr;
import com.daldatix.mobilepos.R;
import com.daldatix.mobilepos.RecyclerItemTouchHelper;
import com.daldatix.mobilepos.ui.list.TakeawayDetails;
import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Fragment holding the item-group grid adapter and the takeaway (taker) list adapter. The static
 * fields below are shared with any code that reads the current group or taker selection.
 */
public class BillFragment extends Fragment implements RecyclerItemTouchHelper.RecyclerItemTouchHelperListener {
    Context context;
    public static String getitemgroupcode = "0";
    public static TextView edit_takeraway;
    ListView lv_sales_items;
    ItemListBaseAdapter adapter;
    public static String getstaticitemgroupname = "";
    Dialog takeawaydialog;
    ArrayList<ItemListData> itemlist = new ArrayList<>();
    ArrayList<TakeawayDetails> takerlist = new ArrayList<>();
    /**
     * Set to 1 only while the taker-selection click handler reloads the cart, groups and items,
     * then set back to 0. Anything those reloads read sees 1 only for that edit pass.
     */
    int edit_flag = 0;

    public class ItemGroupListAdapter extends RecyclerView.Adapter<ItemGroupListAdapter.ViewHolder> {
        int i = 0;
        private ArrayList<ItemGroupListDetailsData> listdata;

        public ItemGroupListAdapter(ArrayList<ItemGroupListDetailsData> listdata) {
            this.listdata = listdata;
        }
        public void setTheme() {
            notifyDataSetChanged();
        }

        @Override
        public ItemGroupListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View listItem = LayoutInflater.from(context).inflate(R.layout.frame_itemgroup, parent, false);
            ViewHolder viewHolder = new ViewHolder(listItem);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ItemGroupListAdapter.ViewHolder holder, int position) {

            final ItemGroupListDetailsData myListData = listdata.get(position);
            holder.txtitemgroupname.setText(listdata.get(position).getItemgroupname());
            holder.txtitemgroupcode.setText(listdata.get(position).getItemgroupcode());

            // Groups with a count show the badge with the count and the stronger card colour.
            // Groups without one hide the badge and use the lighter shade.
            if (listdata.get(position).getCount() > 0) {
                holder.cntgroup.setText(String.valueOf(listdata.get(position).getCount()));
                holder.cntgroup.setVisibility(View.VISIBLE);

                // The category is read from preferences on every bind. "" and "no" select the
                // plain colours. Any other unmatched value sets no card colour, so a recycled card
                // keeps the colour from its last bind.
                String category = PreferenceMangr.getString(context, PreferenceMangr.KEY_PREF_SELECTED_ONLINE_CATEGORY);
                if (category.equals("") || category.equals("no")) {
                    holder.cardview.setCardBackgroundColor(ContextCompat.getColor(context, R.color.lightpinkclr));
                    holder.cntgroup.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                } else if (category.equals("swiggy")) {
                    holder.cardview.setCardBackgroundColor(ContextCompat.getColor(context, R.color.swiggy_color_light));
                    holder.cntgroup.setTextColor(ContextCompat.getColor(context, R.color.swiggy_color));
                } else if (category.equals("zomato")) {
                    holder.cardview.setCardBackgroundColor(ContextCompat.getColor(context, R.color.zomato_color_light));
                    holder.cntgroup.setTextColor(ContextCompat.getColor(context, R.color.zomato_color));
                } else if (category.equals("complimentary")) {
                    holder.cardview.setCardBackgroundColor(ContextCompat.getColor(context, R.color.complimentary_color_light));
                    holder.cntgroup.setTextColor(ContextCompat.getColor(context, R.color.complimentary_color));
                }

                holder.txtitemgroupname.setTextColor(getResources().getColor(R.color.white));

            } else {
                holder.cntgroup.setVisibility(View.GONE);

                String category = PreferenceMangr.getString(context, PreferenceMangr.KEY_PREF_SELECTED_ONLINE_CATEGORY);
                if (category.equals("") || category.equals("no")) {
                    holder.cardview.setCardBackgroundColor(ContextCompat.getColor(context, R.color.lightpink));
                    holder.cntgroup.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                } else if (category.equals("swiggy")) {
                    holder.cardview.setCardBackgroundColor(ContextCompat.getColor(context, R.color.swiggy_color_badge));
                    holder.cntgroup.setTextColor(ContextCompat.getColor(context, R.color.swiggy_color));
                } else if (category.equals("zomato")) {
                    holder.cardview.setCardBackgroundColor(ContextCompat.getColor(context, R.color.zomato_color_badge));
                    holder.cntgroup.setTextColor(ContextCompat.getColor(context, R.color.zomato_color));
                } else if (category.equals("complimentary")) {
                    holder.cardview.setCardBackgroundColor(ContextCompat.getColor(context, R.color.complimentary_color_badge));
                    holder.cntgroup.setTextColor(ContextCompat.getColor(context, R.color.complimentary_color));
                }

            }

            holder.cardview.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    try {
                        // Code and name are read back from the bound views at click time and
                        // stored in the static fields, so other code sees the last-tapped group.
                        getitemgroupcode = holder.txtitemgroupcode.getText().toString();
                        getstaticitemgroupname = holder.txtitemgroupname.getText().toString();

                        // Any result other than "success" empties the item list and shows a
                        // centred message instead of keeping the previous group's items.
                        if (GetItemList().equals("success")) {
                            GetItemDataList(false);

                        } else {
                            itemlist.clear();
                            lv_sales_items.setAdapter(null);
                            adapter = new ItemListBaseAdapter(context, itemlist);
                            lv_sales_items.setAdapter(adapter);
                            Toast toast = Toast.makeText(context, getResources().getString(R.string.no_items_message), Toast.LENGTH_LONG);

                            // place toast in center of screen
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                                toast.setGravity(Gravity.CENTER, 0, 0);
                            }
                            toast.show();
                        }

                    } catch (Exception e) {

                        // error log
                        DataBaseAdapter databaseAdapter = new DataBaseAdapter(context);
                        databaseAdapter.open();
                        // Single quotes become spaces before logging. getStackTrace()[1] is the
                        // frame of this onClick, so the logged line is this logging call, not the
                        // line that threw.
                        databaseAdapter.insertErrorLog(e.toString().replace("'", " "), this.getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
                        databaseAdapter.close();
                    }
                }
            });

        }


        @Override
        public int getItemCount() {
            // This equals listdata.size(); the string round trip leaves the value unchanged.
            return Integer.parseInt(String.valueOf(listdata.size()));
        }

        @Override
        public int getItemViewType(int position) {

            // There is one layout, so its resource id serves as the only view type.
            return R.layout.frame_itemgroup;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView txtitemgroupname;
            public TextView txtitemgroupcode;
            public TextView cntgroup;
            CardView cardview;

            public ViewHolder(View listItemView) {
                super(listItemView);
                cntgroup = listItemView.findViewById(R.id.cntgroup);
                this.txtitemgroupname = listItemView.findViewById(R.id.txtitemgroupname);
                this.txtitemgroupcode = listItemView.findViewById(R.id.txtitemgroupcode);
                cardview = (CardView) listItemView.findViewById(R.id.cardview);
            }
        }
    }


    /**
     * Adapter for the takeaway dialog. Rows show taker names; tapping a row selects that taker,
     * and the icon deletes it.
     */
    class TakeawaylistAdapter extends BaseAdapter {
        Context context;
        LayoutInflater inflater;
        DecimalFormat dft = new DecimalFormat("0.00");

        public TakeawaylistAdapter(Context context, ArrayList<TakeawayDetails> takerlist) {
            // This replaces the fragment's takerlist with the given list, so getCount and getItem
            // read the same list the caller passed in.
            BillFragment.this.takerlist = takerlist;
            this.context = context;
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return takerlist.size();
        }

        @Override
        public TakeawayDetails getItem(int position) {
            return takerlist.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so the adapter offers no stable ids.
            return 0;
        }

        @Override
        public int getItemViewType(int position) {
            // Every row gets its own view type, so ListView never hands a row a convertView built
            // for another position. With 5 takers there are 5 types, and each position is below
            // the type count.
            return position;
        }

        @Override
        public int getViewTypeCount() {
            // ListView needs at least one view type, so an empty list falls back to the base count
            // instead of returning 0.
            int count = getCount();
            return count > 0 ? count : super.getViewTypeCount();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder mHolder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.takeaway_list, parent, false);
                mHolder = new ViewHolder();
                try {

                    mHolder.txt_taker = (TextView) convertView.findViewById(R.id.txt_takername);
                    mHolder.img_takeawaydelete = (ImageView) convertView.findViewById(R.id.img_takeawaydelete);
                    mHolder.taker_list = (LinearLayout) convertView.findViewById(R.id.taker_list);

                    convertView.setTag(mHolder);
                    // Besides the holder, the name TextView is stored under its own id key.
                    convertView.setTag(R.id.txt_takername, mHolder.txt_taker);

                } catch (Exception e) {
                    Log.i("Route", e.toString());
                    // error log
                    DataBaseAdapter databaseAdapter = new DataBaseAdapter(context);
                    databaseAdapter.open();
                    databaseAdapter.insertErrorLog(e.toString().replace("'", " "), this.getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
                    databaseAdapter.close();
                }
                // The holder is tagged again even when a view lookup above threw, so reuse still
                // finds a holder.
                convertView.setTag(mHolder);
            } else {
                mHolder = (ViewHolder) convertView.getTag();
            }
            try {

                TakeawayDetails detailsdata = getItem(position);
                mHolder.txt_taker.setText(detailsdata.getTakername());
                mHolder.txt_taker.setTag(position);
                // The delete icon is hidden only for the "default" taker with no items. "default"
                // with items can still be deleted.
                if ((detailsdata.getItemcount() == 0) && detailsdata.getTakername().equals("default")) {
                    mHolder.img_takeawaydelete.setVisibility(View.INVISIBLE);
                } else {
                    mHolder.img_takeawaydelete.setVisibility(View.VISIBLE);
                }
                mHolder.taker_list.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {

                            // take selected takeaway name and update into takername textview
                            edit_takeraway.setText(mHolder.txt_taker.getText().toString());
                            // flag for edit item
                            edit_flag = 1;

                            // get cartdata
                            GetCartItemList(true);
                            // Groups and items are reloaded after the cart, and totals after both.
                            // The dialog closes only once all of this has run.
                            GetItemGroupList();
                            GetItemDataList(false);
                            CalculateTotalandCart();
                            takeawaydialog.dismiss();

                            edit_flag = 0;

                        } catch (Exception ex) {

                        }

                    }
                });
                mHolder.img_takeawaydelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DataBaseAdapter databaseAdapter = null;
                        try {
                            databaseAdapter = new DataBaseAdapter(context);
                            databaseAdapter.open();
                            // Any result other than "success" opens a confirmation to delete the
                            // taker together with its items.
                            String result = databaseAdapter.DeleteTaker(mHolder.txt_taker.getText().toString());
                            if (result.equals("success")) {
                                Toast toast = Toast.makeText(context, getResources().getString(R.string.delete_success), Toast.LENGTH_LONG);

                                // place toast in center of screen
                                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.R) {
                                    toast.setGravity(Gravity.CENTER, 0, 0);
                                }
                                toast.show();
                                //takeaway list
                                GetTakerList();
                            } else {

                                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                builder.setTitle("Confirmation");
                                builder.setIcon(R.mipmap.ic_logo);
                                // The prompt is takeaway_message, the taker name, then " ?". It
                                // cannot be cancelled by tapping outside.
                                builder.setMessage(getString(R.string.takeaway_message) + " " + mHolder.txt_taker.getText().toString() + " ?").setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // This needs a fresh adapter. The outer one is closed in
                                        // the finally block as soon as the dialog is shown, long
                                        // before the user presses Yes.
                                        DataBaseAdapter databaseAdapter1 = new DataBaseAdapter(context);
                                        try {
                                            databaseAdapter1.open();
                                            String deleteResult = databaseAdapter1.DeleteTakerWithItem(mHolder.txt_taker.getText().toString());
                                            if (deleteResult.equals("success")) {
                                                Toast toast = Toast.makeText(context, getResources().getString(R.string.delete_success), Toast.LENGTH_LONG);

                                                // place toast in center of screen
                                                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.R) {
                                                    toast.setGravity(Gravity.CENTER, 0, 0);
                                                }
                                                toast.show();

                                                dialog.dismiss();
                                                //takeaway dialog list
                                                edit_takeraway.setText("default");
                                                GetTakerList();
                                                GetCartItemList();
                                                CalculateTotalandCart();
                                                GetItemGroupList();
                                                GetItemDataList(false);
                                            }

                                        } catch (Exception e) {
                                            databaseAdapter1.close();
                                        }

                                    }
                                }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                                AlertDialog alert = builder.create();
                                alert.show();
                            }
                        } catch (Exception ex) {

                        } finally {
                            if (databaseAdapter != null) {
                                databaseAdapter.close();
                            }
                        }
                    }
                });


            } catch (Exception e) {
                Log.i("Route value", e.toString());
                // error log
                DataBaseAdapter databaseAdapter = new DataBaseAdapter(context);
                databaseAdapter.open();
                databaseAdapter.insertErrorLog(e.toString().replace("'", " "), this.getClass().getSimpleName(), String.valueOf(Thread.currentThread().getStackTrace()[1].getLineNumber()));
                databaseAdapter.close();
            }

            return convertView;
        }

        private class ViewHolder {
            TextView txt_taker;
            ImageView img_takeawaydelete;
            LinearLayout taker_list;
        }
    }

}

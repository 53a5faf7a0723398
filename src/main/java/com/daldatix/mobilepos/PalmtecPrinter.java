/*
 * Sends text to a Palmtec printer through palmtecandro.jnidevDataWrite, as int arrays that mix
 * control values with text bytes. Each private helper builds one such array: a three-value
 * setting, a reset pair, a lone 10, or a text line framed by a three-value header and a trailing
 * 10. GetPalmtecSalesBillPrint reads vouchers and their items from DataBaseAdapter for a date
 * range. It prints one bill per voucher and then a shared footer. If KOT is enabled for the
 * branch, it then prints a KOT per voucher. Most lines are sent after a Clearbuffer call and an
 * Alignment call, in that order.
 */
package com.daldatix.mobilepos;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.daldatix.palmtecandro.palmtecandro;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PalmtecPrinter
{
    /**
     * Writes the three values as one command. Every call in this class passes 27 and 97 first,
     * with 0, 47, 49 or 50 as the third value.
     */
    private static void Alignment(int n1,int n2,int n3)
    {
        int[] buffer = new int[3];
        int size = 3;

        buffer[0] = n1;
        buffer[1] = n2;
        buffer[2] = n3;
        palmtecandro.jnidevDataWrite (buffer,size);
    }

    /**
     * Frames the text as 27, 33, 0, then the text bytes, then 10, and writes it in one call. For
     * "Bill" (4 bytes) size is 8: bytes fill indices 3 to 6 and index 7 gets 10. An empty string
     * yields only the header and the 10. getBytes uses the platform default charset, and bytes
     * above 127 are stored as negative ints because byte is signed.
     */
    private static void Print(String str){

        byte[] bytes = str.getBytes();
        int size=bytes.length+4;  //4 for 27,33,0,10;
        int[] buffer =new int[size];
        buffer[0]=27;
        buffer[1]=33;
        buffer[2]=0;
        int i,j;
        // The loop stops one slot short so the last index is left for the trailing 10; when it
        // ends, i equals size-1.
        for(i=3,j=0; i<size-1;i++,j++)
        {
            buffer[i] = bytes[j];
        }
        buffer[i]=10;
        palmtecandro.jnidevDataWrite (buffer,size);
    }

    /**
     * Same framing as Print, but with 16 as the third header value; used here for the titles and
     * the branch name.
     */
    private static void PrintBold(String str)
    {


        byte[] bytes=str.getBytes();
        int size=bytes.length+4;  //4 for 27,33,16,10;
        int[] buffer =new int[size];
        buffer[0]=27;
        buffer[1]=33;
        buffer[2]=16;
        int i,j;
        for(i=3,j=0; i<size-1;i++,j++)
        {
            buffer[i] = bytes[j];
        }
        buffer[i]=10;
        palmtecandro.jnidevDataWrite (buffer,size);
    }

    /**
     * Same framing as Print, with -128 as the third header value.
     */
    private static void PrintUnderline(String str)
    {


        byte[] bytes=str.getBytes();
        int size=bytes.length+4;  //4 for 27,33,-128,10;
        int[] buffer =new int[size];
        buffer[0]=27;
        buffer[1]=33;
        buffer[2]=-128;
        int i,j;
        for(i=3,j=0; i<size-1;i++,j++)
        {
            buffer[i] = bytes[j];
        }
        buffer[i]=10;
        palmtecandro.jnidevDataWrite (buffer,size);
    }
    /**
     * Writes the pair 27, 64 with no text. The print method sends it before nearly every line.
     */
    private static void Clearbuffer()
    {
        int[] buffer = new int[2];
        int size = 2;


        buffer[0] =27;
        buffer[1] = 64;

        palmtecandro.jnidevDataWrite (buffer,size);
    }
    /**
     * Writes a single 10 with no header. At the end of the bill and KOT runs it is paired with
     * Print("") to add blank space.
     */
    private static void Leavespace()
    {
        int[] buffer = new int[1];
        int size = 1;

        buffer[0] = 10;


        palmtecandro.jnidevDataWrite (buffer,size);
    }
    /**
     * Returns true when the voucher query has at least one row and nothing throws. Returns false
     * for an empty range or for any exception, which is only logged. Output already written to the
     * printer stays written. Fromdate and Todate are passed unchanged to both DataBaseAdapter
     * queries.
     */
    public static boolean GetPalmtecSalesBillPrint(String Fromdate, String Todate, Context context)
    {
        boolean ok = true;
        DataBaseAdapter objDb = null;
        // objCurItem is reassigned for each voucher's item query; the finally block closes
        // whichever cursor is still open.
        Cursor objCur = null, objCurItem = null;
        try {
            // Formats the whole-number total with two decimals. For example, 1234.6 is rounded to
            // 1235 and printed as 1235.00.
            DecimalFormat crores = new DecimalFormat("0.00");
            objDb = new DataBaseAdapter(context);
            objDb.open();
            objCur = objDb.GetSalesPalmtecPrint(Fromdate, Todate);
            PalmtecPrinter.Clearbuffer();
            // When the cursor is empty, only the reset sent just above reaches the printer.
            if (objCur.getCount() > 0) {
                for (int idx = 0; idx < objCur.getCount(); idx++) {
                    SimpleDateFormat simpleDateFormat3 = new SimpleDateFormat(
                            "dd-MM-yyyy");
                    // Column 4 is read as epoch milliseconds and printed as dd-MM-yyyy, followed
                    // by the text in column 7.
                    Date date = new Date(objCur.getLong(4));
                    PalmtecPrinter.Clearbuffer();
                    PalmtecPrinter.Alignment(27,97,49);
                    PalmtecPrinter.PrintBold("Bill");
                    PalmtecPrinter.Clearbuffer();
                    PalmtecPrinter.Alignment(27,97,49);
                    PalmtecPrinter.PrintBold(LoginActivity.getbranchname);
                    PalmtecPrinter.Clearbuffer();
                    PalmtecPrinter.Alignment(27,97,47);
                    PalmtecPrinter.Print("-------------------------------");
                    PalmtecPrinter.Clearbuffer();
                    PalmtecPrinter.Alignment(27,97,0);
                    PalmtecPrinter.Print("Voucher No. : "+objCur.getString(1));
                    PalmtecPrinter.Clearbuffer();
                    PalmtecPrinter.Alignment(27,97,0);
                    PalmtecPrinter.Print("Date : "+simpleDateFormat3.format(date)+"    "+objCur.getString(7));
                    PalmtecPrinter.Clearbuffer();
                    PalmtecPrinter.Alignment(27,97,0);
                    PalmtecPrinter.Print("No. Of Items : "+objCur.getString(6));
                    PalmtecPrinter.Clearbuffer();
                    PalmtecPrinter.Print("-------------------------------");
                    PalmtecPrinter.Clearbuffer();
                    PalmtecPrinter.Print("Item Name   Qty   Rate   Amount");
                    PalmtecPrinter.Clearbuffer();
                    PalmtecPrinter.Print("-------------------------------");

                    // The item query takes the same date range as the voucher query, not a voucher
                    // key. Each bill therefore lists every row this query returns.
                    objCurItem = objDb.GetSalesPalmtecItemPrint(Fromdate, Todate);
                    double totvalue = 0;
                    // For each item row, column 5 (the name) goes on its own line. Columns 6, 7
                    // and 8 (quantity, rate and amount) go to Util with width 32.
                    for (int a = 0; a < objCurItem.getCount(); a++) {
                        String Menuname = objCurItem.getString(5);
                        PalmtecPrinter.Clearbuffer();
                        PalmtecPrinter.Alignment(27,97,0);
                        PalmtecPrinter.Print(Menuname);
                        PalmtecPrinter.Clearbuffer();
                        PalmtecPrinter.Alignment(27,97,50);
                        Menuname = Util
                                .palmtecnameLeftValueRightJustifycashtaxvalues("",
                                        objCurItem.getString(6),
                                        String.format("%.2f", objCurItem.getFloat(7)),
                                        String.format("%.2f", objCurItem.getFloat(8)),
                                        32);
                        PalmtecPrinter.Print(Menuname);
                        // The total adds the unformatted amount from column 8, so rounding happens
                        // only once, at the end.
                        totvalue += objCurItem.getDouble(8);
                        objCurItem.moveToNext();
                    }
                    // Closed before the next voucher reassigns objCurItem, so no item cursor is
                    // left open between vouchers.
                    objCurItem.close();
                    PalmtecPrinter.Clearbuffer();
                    PalmtecPrinter.Print("-------------------------------");
                    PalmtecPrinter.Clearbuffer();
                    PalmtecPrinter.Alignment(27,97,50);
                    PalmtecPrinter.Print(Util
                            .palmtecnameLeftValueRightJustifycashtaxvalues("", "",
                                    "Total    : ",
                                    crores.format(Math.round(totvalue)),
                                    32));

                    objCur.moveToNext();
                }
                // Footer and feed lines are printed once, after all bills.
                PalmtecPrinter.Clearbuffer();
                PalmtecPrinter.Print("-------------------------------");
                PalmtecPrinter.Clearbuffer();
                PalmtecPrinter.Alignment(27,97,49);
                PalmtecPrinter.Print("Powered by ");
                PalmtecPrinter.Clearbuffer();
                PalmtecPrinter.Alignment(27,97,49);
                PalmtecPrinter.Print("www.pos-vendor.example ");
                PalmtecPrinter.Clearbuffer();
                PalmtecPrinter.Print("-------------------------------");
                Clearbuffer();
                PalmtecPrinter.Alignment(27,97,49);
                PalmtecPrinter.Print("Thank You");
                PalmtecPrinter.Clearbuffer();
                PalmtecPrinter.Leavespace();
                PalmtecPrinter.Print("");
                PalmtecPrinter.Clearbuffer();
                PalmtecPrinter.Leavespace();
                PalmtecPrinter.Print("");
                PalmtecPrinter.Clearbuffer();
                PalmtecPrinter.Leavespace();
                PalmtecPrinter.Print("");
                // The KOT pass moves the same voucher cursor back to its first row and runs the
                // item query again for each voucher.
                if (objDb.GetBranchWiseKOTEnabled()) {
                    // rewind to print the KOT for the same vouchers
                    objCur.moveToFirst();
                    for (int idxKOT = 0; idxKOT < objCur.getCount(); idxKOT++) {
                        SimpleDateFormat simpleDateFormat4 = new SimpleDateFormat(
                                "dd-MM-yyyy");
                        Date date1 = new Date(objCur.getLong(4));

                        PalmtecPrinter.Clearbuffer();
                        PalmtecPrinter.Alignment(27,97,49);
                        PalmtecPrinter.PrintBold("KOT");
                        PalmtecPrinter.Clearbuffer();
                        PalmtecPrinter.Alignment(27,97,49);
                        PalmtecPrinter.PrintBold(LoginActivity.getbranchname);
                        PalmtecPrinter.Clearbuffer();
                        PalmtecPrinter.Alignment(27,97,47);
                        PalmtecPrinter.Print("-------------------------------");
                        PalmtecPrinter.Clearbuffer();
                        PalmtecPrinter.Alignment(27,97,0);
                        PalmtecPrinter.Print("Voucher No. : "+objCur.getString(1));
                        PalmtecPrinter.Clearbuffer();
                        PalmtecPrinter.Alignment(27,97,0);
                        PalmtecPrinter.Print("Date : "+simpleDateFormat4.format(date1)+"    "+objCur.getString(7));
                        PalmtecPrinter.Clearbuffer();
                        PalmtecPrinter.Print("-------------------------------");
                        PalmtecPrinter.Clearbuffer();
                        PalmtecPrinter.Print("Item Name                    Qty");
                        PalmtecPrinter.Clearbuffer();
                        PalmtecPrinter.Print("-------------------------------");
                        objCurItem = objDb.GetSalesPalmtecItemPrint(Fromdate, Todate);
                        for (int menupos = 0; menupos < objCurItem.getCount(); menupos++) {
                            // Only items whose column 4 value has item-wise KOT enabled are
                            // printed. The cursor still advances past skipped rows, so the loop
                            // count stays in step with the rows.
                            if (objDb.GetItemWiseKOTEnabled(objCurItem.getString(4)))
                            {

                                String Menuname = objCurItem.getString(5);
                                PalmtecPrinter.Clearbuffer();
                                PalmtecPrinter.Alignment(27,97,0);
                                PalmtecPrinter.Print(Menuname);
                                PalmtecPrinter.Clearbuffer();
                                PalmtecPrinter.Alignment(27,97,50);
                                // Only the quantity from column 6 is printed, placed in the last
                                // slot of the width-32 line.
                                Menuname = Util
                                        .palmtecnameLeftValueRightJustifycashtaxvalues("",
                                                "",
                                                "",
                                                objCurItem.getString(6),
                                                32);
                                PalmtecPrinter.Print(Menuname);
                            }
                            objCurItem.moveToNext();
                        }
                        objCurItem.close();
                        PalmtecPrinter.Clearbuffer();
                        PalmtecPrinter.Print("-------------------------------");

                        objCur.moveToNext();
                    }// KOT END
                    PalmtecPrinter.Clearbuffer();
                    PalmtecPrinter.Leavespace();
                    PalmtecPrinter.Print("");
                    PalmtecPrinter.Clearbuffer();
                    PalmtecPrinter.Leavespace();
                    PalmtecPrinter.Print("");
                    PalmtecPrinter.Clearbuffer();
                    PalmtecPrinter.Leavespace();
                    PalmtecPrinter.Print("");

                }
            }
            else
            {
                ok=false;
            }
            // Closed on the normal path; the finally block's isClosed check then keeps it from
            // being closed twice.
            objCur.close();

        }
        catch(Exception ex){
            // String.valueOf turns a null exception message into the text "null".
            Log.d("PRINT",String.valueOf(ex.getMessage()), ex);
            ok=false;
        }
        finally {
            // Runs on success and on failure, so both cursors and the database are released on
            // every path.
            if (objCurItem != null && !objCurItem.isClosed()) objCurItem.close();
            if (objCur != null && !objCur.isClosed()) objCur.close();
            if (objDb != null) objDb.close();
        }

        return ok;
    }
}

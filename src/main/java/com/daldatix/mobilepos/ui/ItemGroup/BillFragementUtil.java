/*
 * Builds fixed-width text lines by left-padding each value with spaces through rightJustify and
 * joining the padded values with single spaces. Both builders turn null arguments into empty
 * strings first, because rightJustify reads text.length() and would throw on null.
 */
package com.daldatix.mobilepos.ui.ItemGroup;

public class BillFragementUtil {

    //******* THis will concatenate only LeftValue RightValue JustifyValue
    public static String palmtecnameLeftValueRightJustifycashtaxvalues(String pallmtecname_lv, String cashvalues, String taxvalues) {
        String value = "";
        if(cashvalues == null) { cashvalues = ""; }
        if(taxvalues == null) { taxvalues = ""; }
        if(pallmtecname_lv == null) { pallmtecname_lv = ""; }

        // A width of 0 leaves the name unpadded, cash is padded to 8 and tax to 6, so ("Tea",
        // "10.00", "0.50") yields "Tea    10.00   0.50".
        String palmtecname_val = rightJustify(pallmtecname_lv,0);
        String cash_val = rightJustify(cashvalues,8);
        String ctax_val = rightJustify(taxvalues,6);

        value  = palmtecname_val + " " + cash_val + " " + ctax_val;
        return value;
    }

    //******* THis will concatenate only LeftValue RightValue JustifyValue
    public static String CenterAlignvalues(String token_No, String Party, String kotNo, String Pax) {
        String center_value = "";
        if(token_No == null) { token_No = ""; }
        if(Party == null) { Party = ""; }
        if(kotNo == null) { kotNo = ""; }
        if(Pax == null) { Pax = ""; }

        String tokenval = rightJustify(token_No,10);
        String Partyval = rightJustify(Party,25);
        String kotval = rightJustify(kotNo,0);
        String Paxval = rightJustify(Pax,10);

        center_value  = tokenval + " " + Partyval + " " + kotval+ " " +Paxval;
        return center_value;
    }

    //********** This will Right Justify values based on passed length
    public static String rightJustify(String text, int maxLength) {
        StringBuffer sb;
        if ( maxLength < 0 )
        {
            sb = new StringBuffer();
        }
        else
        {
            sb = new StringBuffer( maxLength );
        }

        int j = 0;
        for ( ; j < ( maxLength - text.length() ); ++j )
        {
            sb.append( " " );
        }

        sb.append( text );

        return sb.toString();
    }
}

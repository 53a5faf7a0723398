/*
 * Holds shared, fixed values: device and printer model names, permission request codes, printer
 * status messages, and the map keys and fixed field values for a sales-sync payload. It also holds
 * batch sizing and endpoint addresses. There is no state or behaviour, only public static final
 * fields. String and int fields set from literals are compile-time constants, so they are copied
 * into calling classes, and changing one means recompiling those callers.
 */
package com.daldatix.mobilepos.support;

/**
 * The class has no constructor of its own, so the default public one can still be called, but an
 * instance adds nothing because every member is static.
 */
public class Constants {
    /**
     * Model names are case-sensitive literals. Some are prefixes of others ("T2" and "T2mini",
     * "D2s" and "D2s_PLUS"), so a prefix or contains match would hit both, and only an exact
     * equals keeps them apart.
     */
    public static final String DALDATIX_MODEL = "SIL_PALMTECANDRO_4G";
    public static final String SUNMI_MODEL = "V2";
    public static final String SUNMI_MODEL_D2 = "D2mini";
    public static final String SUNMI_MODEL_D2s = "D2s";
    public static final String SUNMI_MODEL_SGT = "SGT";
    public static final String SUNMILANDSCAPE_MODEL = "T2mini";
    public static final String SUNMILANDSCAPE_MODELT1 = "T1mini";
    public static final String SUNMI_MODEL_SGT_model = "SGT-664";
    public static final String SUNMI_MODEL_D2s_PLUS = "D2s_PLUS";
    public static final String SUNMILANDSCAPE_MODEL_T2 = "T2";
    public static final String SUNMILANDSCAPE_MODEL_T1 = "T1";
    public static final String PRINTER_TVS_ZCS_Z100 = "Z100";
    //Rugtek
    public static final String DEVICE_MODEL_RUGTEK_RK3568_T = "rk3568_t";




    /**
     * These are day counts, listed from the middle threshold: 7 here, then 3, then 30.
     */
    public static final int SUBSCRIPTION_EXPIRY_LIMIT_LAST_ONE_WEEK = 7;
    public static final int SUBSCRIPTION_EXPIRY_LIMIT_THREE_DAYS = 3;
    public static final int SUBSCRIPTION_EXPIRY_LIMIT_LAST_30_DAYS = 30;
    /**
     * Each permission request code must differ from the other request codes so a result callback
     * can tell the requests apart, as 1000 and 1001 do.
     */
    public static final int STORAGE_PERMISSION_ANDROID_13 = 1001;
    public static final int WRITE_EXTERNAL_STORAGE_PERMISSION = 1000;

    /**
     * Each status message is human-readable text, so editing the wording changes what is shown or
     * compared wherever it is used.
     */
    public static final String SUNMI_PRINT_OUT_OF_PAPER = "Printer is out of paper";
    public static final String SUNMI_PRINT_CUTTER_ABNORMAL = "Printer's cutter is abnormal";
    public static final String SUNMI_PRINT_RUNNING = "Printer is running";
    public static final String SUNMI_PRINT_CUTTER_NORMAL = "Printer's cutter is normal";
    public static final String SUNMI_PRINT_NOT_CLOSED = "Printer's cover is not closed";
    public static final String SUNMI_PRINT_NOT_EXIST = "Printer does not exist";
    public static final String SUNMI_PRINT_HARDWARE = "Printer hardware interface is abnormal and needs to be reprinted";
    public static final String SUNMI_PRINT_INITIALISE = "Printer found but still initializing";
    public static final String SUNMI_PRINT_PAPER_NOT_FOUND = "Can not found black mark paper";
    public static final String SUNMI_PRINT_OVERHEATING = "Printer is overheating";
    public static final String KEY_SERVICE_NAME = "serviceName";
    public static final String KEY_USB_PRINTER_NGX = "NGX";
    public static final String KEY_USB_PRINTER_RUGTEK = "RUGTEK";

    /**
     * 0, 1 and 2 are distinct flags, so a caller can switch on them. Reusing a value would merge
     * two cases.
     */
    public static final int KEY_SHOW_DAY_CLOSE_ONLY = 1;
    public static final int KEY_SHOW_DAY_AND_SESSION_CLOSE = 2;
    public static final int KEY_PREVIOUS_DAY_IS_CLOSED = 0;
    public static final String KEY_TCS_API_SYNC = "KEY_TCS_API_SYNC";
    public static final String ASYNC_KIAL_SYNC = "ASYNC_KIAL_SYNC";
    /**
     * Each KEY_* name below is a field key, and the matching KIAL_* value is the fixed text sent
     * with it. Keys must keep this exact spelling and case.
     */
    public static final String KIAL_CONTRACT_ID = "VEL1010147";
    public static final String KEY_TRANSACTION_TYPE = "transactionType";
    public static final String KIAL_TRANS_TYPE_SALE = "Sale";
    public static final String KIAL_TRANS_TYPE_REFUND = "Refund";
    public static final String KEY_CUSTOMER_ID = "customerID";
    public static final String KIAL_CUSTOMER_ID = "V00035";
    public static final String KEY_INVOICE_NUMBER = "invoiceNumber";
    public static final String KEY_SPACE_ID = "spaceID";
    public static final String KIAL_SPACE_ID = "DP-IS113-17";
    /**
     * This is a prefix, so callers append their own suffix after "REQ_" to build a request id.
     */
    public static final String KIAL_REQUEST_TEXT = "REQ_";
    public static final String KEY_REQUEST_ID = "requestID";
    public static final String KEY_BASE_AMOUNT = "baseAmount";
    /**
     * The currency code, amount and rate are the string "0", not the number zero, so they are
     * compared and serialised as text.
     */
    public static final String KIAL_CURRENCY_CODE = "0";
    public static final String KEY_CURRENCY_CODE = "currencyCode";
    public static final String KIAL_CURRENCY_AMOUNT = "0";
    public static final String KEY_CURRENCY_AMOUNT = "currencyAmount";
    public static final String KIAL_CURRENCY_RATE = "0";
    public static final String KEY_CURRENCY_RATE = "currencyRate";
    public static final String KEY_STATUS = "status";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_MESSAGE_SUCCESS = "Success";
    /**
     * The status is the int 800, while the success message is the string "Success". A check must
     * compare each with its own type.
     */
    public static final int KEY_STATUS_SUCCESS = 800;
    public static final String KEY_SAVE_TXN_DETAILS = "Save_Txn_Details";
    public static final String SUCCESS_STRING = "success";
    public static final String FAILURE_STRING = "failure";
    /**
     * This is the four-letter text "null", not a Java null reference. Compare it with equals.
     */
    public static final String NULL_VALUE = "null";
    public static final String YES_STRING = "yes";
    public static final String NO_STRING = "no";
    public static final String COLON_STRING = " : ";
    public static final String KEY_INVOICE_DATE = "invoiceDate";
    public static final String KEY_TAX_AMOUNT = "taxAmount";
    public static final String KEY_GROSS_AMOUNT = "grossAmount";
    public static final String KEY_RESPONSE_ID = "responseID";
    public static final String KEY_IS_ADMIN = "key_is_admin";
    public static final String KEY_NETWORK_AVAILABLE = "key_network_available";
    public static final int KEY_SALES_SYNC = 1;
    public static final int KEY_SALES_KIAL_SYNC = 2;
    public static final String ASYNC_KIAL_RECONCILIATION_SYNC = "ASYNC_KIAL_RECONCILIATION_SYNC";
    /**
     * With a batch size of 100, 250 records split into batches of 100, 100 and 50.
     */
    public static final int UPLOAD_RECORDS_PER_BATCH = 100;
    public static final String KOT_PRINT_HEADING_TEXT = "KOT";
    //swiggy & zomato
    public static final String ZOMATO = "zomato";
    public static final String SWIGGY = "swiggy";
    public static final String COMPLIMENTARY = "complimentary";

    public static final String DB_ITEM_GROUP_NAME = "ItemGroupName";
    public static final String DB_ITEM_GROUP_CODE = "ItemGroupCode";
    public static final String RAW_MATERIAL_ITEM_GROUP_NAME = "Raw Material";
    /**
     * The group code is stored as a String, so comparisons must use string equality, not numeric
     * parsing.
     */
    public static final String RAW_MATERIAL_ITEM_GROUP_CODE = "999999";

    /**
     * The first two addresses use plain http. The pair ending in _V1 uses https, and each pair
     * holds a generic sales endpoint and a reconciliation endpoint.
     */
    public static final String URL_KIAL_SAVE_GENERIC_EPOS_SALES_DATA = "http://203.0.113.10:8080/DIGIGOV/rest/api/saveGenericEposSalesData";
    public static final String URL_KIAL_SAVE_RECONCILIATION_EPOS_SALES_DATA = "http://203.0.113.10:8080/DIGIGOV/rest/api/saveReconciliationEposSalesData";
    public static final String URL_KIAL_SAVE_GENERIC_EPOS_SALES_DATA_V1 = "https://erp.customer.example/DIGIGOV/rest/api/saveGenericEposSalesData";
    public static final String URL_KIAL_SAVE_RECONCILIATION_EPOS_SALES_DATA_V1 = "https://erp.customer.example/DIGIGOV/rest/api/saveReconciliationEposSalesData";

}

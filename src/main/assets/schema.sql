-- Masters are replaced by the sync methods from the server's {"success":"1","Value":[...]} replies,
-- the keys of each Value record are the column names below. Dates are epoch millis.
CREATE TABLE IF NOT EXISTS branchdevicemapping (deviceid TEXT, branchcode TEXT, devicecode TEXT, devicename TEXT, pin TEXT, pin2 TEXT, adminpasscode TEXT, status TEXT);
CREATE TABLE IF NOT EXISTS branchmaster (branchcode TEXT, branchname TEXT, taxtype TEXT, enablediscount TEXT, subscriptionexpiry INTEGER, expired TEXT, kotenabled TEXT, daycloseenabled TEXT, status TEXT);
CREATE TABLE IF NOT EXISTS emailcontrols (username TEXT, password TEXT, sender TEXT, recipients TEXT, subject TEXT, body TEXT);
CREATE TABLE IF NOT EXISTS printdetails (printerip TEXT, printerport TEXT, headertext TEXT, footertext TEXT, printlogo TEXT);
CREATE TABLE IF NOT EXISTS companydetails (branchcode TEXT, companyname TEXT, address1 TEXT, address2 TEXT, address3 TEXT, address4 TEXT, phone TEXT, gstin TEXT, fssaino TEXT, email TEXT);
CREATE TABLE IF NOT EXISTS itemgroupmaster (itemgroupcode TEXT, itemgroupname TEXT, sortorder INTEGER, status TEXT);
CREATE TABLE IF NOT EXISTS branchitemgroupmapping (branchcode TEXT, itemgroupcode TEXT);
CREATE TABLE IF NOT EXISTS itemmaster (itemcode TEXT, itemname TEXT, itemgroupcode TEXT, unitcode TEXT, price REAL, onlineprice REAL, swiggyprice REAL, zomatoprice REAL, complimentaryprice REAL, cgstper REAL, sgstper REAL, kotenabled TEXT, status TEXT);
CREATE TABLE IF NOT EXISTS branchitemmapping (branchcode TEXT, itemcode TEXT, price REAL, status TEXT);
CREATE TABLE IF NOT EXISTS unitmaster (unitcode TEXT, unitname TEXT);
CREATE TABLE IF NOT EXISTS rawmaterialmaster (rawmaterialcode TEXT, rawmaterialname TEXT, unitcode TEXT);
CREATE TABLE IF NOT EXISTS maxrefno (transactionno INTEGER, voucherno INTEGER, stockno INTEGER, inwardno INTEGER, wastageno INTEGER, transferno INTEGER, sessionid INTEGER, lastdayclose INTEGER);
CREATE TABLE IF NOT EXISTS generalsettings (paymenttypepopup TEXT, autosync TEXT, enableusbprinter TEXT, deletelocaldb TEXT, apptype TEXT, tcsapisync TEXT, restrictnoofbills INTEGER, removedays INTEGER);
CREATE TABLE IF NOT EXISTS branchcreditcustomermapping (branchcode TEXT, creditcustomercode TEXT, creditcustomername TEXT);
CREATE TABLE IF NOT EXISTS errorlog (autonum INTEGER PRIMARY KEY AUTOINCREMENT, message TEXT, location TEXT, linenumber TEXT, createddate TEXT);
CREATE TABLE IF NOT EXISTS taker (autonum INTEGER PRIMARY KEY AUTOINCREMENT, takername TEXT UNIQUE, createddate TEXT);
-- dayclose.status: 1 closed, any other value open (0 new, 2 reopened by a revert)
CREATE TABLE IF NOT EXISTS dayclose (autonum INTEGER PRIMARY KEY AUTOINCREMENT, closedate INTEGER, createddate TEXT, devicecode TEXT, branchcode TEXT, syncflag INTEGER DEFAULT 0, sessionid INTEGER, status INTEGER DEFAULT 0, revertshow INTEGER DEFAULT 0);

-- sales and salesitems keep the column order the upload reads (SELECT *). transactiondate is the epoch millis of the
-- business date's midnight, createddate and updateddate are epoch millis. Flags are 0 or 1.
CREATE TABLE IF NOT EXISTS sales (transactionno INTEGER PRIMARY KEY AUTOINCREMENT, voucherno TEXT, devicecode TEXT, branchcode TEXT, transactiondate INTEGER, grandtotal REAL, noofitems INTEGER, salestime TEXT, createddate INTEGER, updateddate INTEGER, syncflag INTEGER DEFAULT 0, statuscode INTEGER DEFAULT 1, cancelflag INTEGER DEFAULT 0, cancelsyncflag INTEGER DEFAULT 0, modeofpayment INTEGER, mobileno TEXT, customername TEXT, cashamount REAL, creditamount REAL, onlineamount REAL, onlineorders TEXT, cgstamount REAL, sgstamount REAL, sessionid TEXT, netamount REAL, discper REAL, discamount REAL, subtotal REAL, isonlineprice INTEGER, takername TEXT, kialsyncflag INTEGER DEFAULT 0, onlineorderamount REAL, creditcustomercode TEXT, creditcustomeramount TEXT);
CREATE TABLE IF NOT EXISTS salesitems (autonum INTEGER PRIMARY KEY AUTOINCREMENT, transactionno INTEGER, voucherno TEXT, devicecode TEXT, branchcode TEXT, itemcode TEXT, qty NUMERIC, price REAL, amount REAL, createddate INTEGER, updateddate INTEGER, syncflag INTEGER DEFAULT 0, itemgroupcode TEXT, cgstamount REAL, sgstamount REAL, basicrate REAL, basicamount REAL, pricecategory TEXT);
CREATE INDEX IF NOT EXISTS salesitems_transactionno ON salesitems (transactionno);
-- the cart: one row per item and taker
CREATE TABLE IF NOT EXISTS tempsalesitems (voucherno TEXT, devicecode TEXT, branchcode TEXT, createddate INTEGER, itemcode TEXT, qty NUMERIC, rate REAL, amount REAL, itemgroupcode TEXT, pricecategory TEXT, takername TEXT);

-- Stock family: stock entry (with its tracking of edits), inward, wastage and transfer, each with its cart (temp*).
-- Column orders are those the uploads read. Dates are the text dd-MM-yyyy, createddate dd-MM-yyyy HH:mm:ss.
-- Quantities and prices are NUMERIC so that whole numbers read back as typed ("5", not "5.0").
CREATE TABLE IF NOT EXISTS stock (transfercode INTEGER, transferdate TEXT, itemcode TEXT, transfertype TEXT, inqty NUMERIC DEFAULT 0, outqty NUMERIC DEFAULT 0, remark TEXT, createddate TEXT, suppliername TEXT, branchcode TEXT, devicecode TEXT, syncflag INTEGER DEFAULT 0, cancelflag INTEGER DEFAULT 0);
CREATE TABLE IF NOT EXISTS stocktracking (transfercode INTEGER, transferdate TEXT, itemcode TEXT, transfertype TEXT, newqty NUMERIC, oldqty NUMERIC, remark TEXT, createddate TEXT, process TEXT, suppliername TEXT, branchcode TEXT, devicecode TEXT, syncflag INTEGER DEFAULT 0);
CREATE TABLE IF NOT EXISTS tempstock (transfercode INTEGER, transferdate TEXT, transfertype TEXT, qty NUMERIC, itemcode TEXT);
CREATE TABLE IF NOT EXISTS stockinward (inwardno INTEGER, inwarddate TEXT, itemcode TEXT, qty NUMERIC, price NUMERIC, remark TEXT, createddate TEXT, suppliername TEXT, branchcode TEXT, devicecode TEXT, syncflag INTEGER DEFAULT 0, cancelflag INTEGER DEFAULT 0, itemgroupcode TEXT, itemtype TEXT, cancelremarks TEXT);
CREATE TABLE IF NOT EXISTS tempstockinward (inwardno INTEGER, inwarddate TEXT, price NUMERIC, qty NUMERIC, itemcode TEXT, itemgroupcode TEXT);
CREATE TABLE IF NOT EXISTS wastage (transactionno INTEGER, transactiondate TEXT, itemcode TEXT, qty NUMERIC, remark TEXT, createddate TEXT, suppliername TEXT, branchcode TEXT, devicecode TEXT, syncflag INTEGER DEFAULT 0, cancelflag INTEGER DEFAULT 0, cancelremarks TEXT);
CREATE TABLE IF NOT EXISTS tempwastage (transfercode INTEGER, transferdate TEXT, qty NUMERIC, itemcode TEXT);
CREATE TABLE IF NOT EXISTS stocktransfer (transferno INTEGER, transferdate TEXT, sourcecode TEXT, destinationcode TEXT, itemcode TEXT, qty NUMERIC, createddate TEXT, devicecode TEXT, syncflag INTEGER DEFAULT 0, cancelflag INTEGER DEFAULT 0, cancelremarks TEXT);
CREATE TABLE IF NOT EXISTS tempstocktransfer (transfercode INTEGER, transferdate TEXT, qty NUMERIC, itemcode TEXT, destinationcode TEXT);

-- One row per closed shift (session). The open shift is the one after the highest closed sessionid, and its bills are
-- the sales whose sessionid has no row here. cashhandover is the cash amount as typed at the close.
CREATE TABLE IF NOT EXISTS sessionclose (sessionid INTEGER, closedate INTEGER, cashhandover TEXT, totalamount REAL, totalbills INTEGER, createddate TEXT, devicecode TEXT, branchcode TEXT, syncflag INTEGER DEFAULT 0);
-- One row per sales close: the cash counted (as typed) against the business date's bills. closedate is that date's
-- midnight millis, a date is closed once.
CREATE TABLE IF NOT EXISTS salesclose (transactionno INTEGER PRIMARY KEY AUTOINCREMENT, closedate INTEGER, cashamount TEXT, totalamount REAL, totalbills INTEGER, createddate TEXT, branchcode TEXT, devicecode TEXT, syncflag INTEGER DEFAULT 0);


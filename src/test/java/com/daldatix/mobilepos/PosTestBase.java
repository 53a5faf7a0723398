package com.daldatix.mobilepos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Looper;
import android.os.Parcelable;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.daldatix.standin.HeadOfficeServer;
import com.google.android.material.navigation.NavigationView;
import com.icegreen.greenmail.configuration.GreenMailConfiguration;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Starts the stand-ins once per test sandbox: the head-office server (the app reaches it through
 * LoginActivity.ipaddress, set before RestAPI loads) and a loopback listener that plays the Wi-Fi printer.
 * Each test runs as the registered device, with the subscription expired unless the test renews it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PosTestBase {
    protected static final String DEVICE_ID = "registered-device-01";
    protected static final long DAY = 24L * 60 * 60 * 1000;
    protected static HeadOfficeServer server;
    protected static final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private static ServerSocket printer;
    private static GreenMail mail;

    protected Application app;

    @Before
    public void setUpStandIns() throws Exception {
        if (server == null) {
            server = HeadOfficeServer.start();
            LoginActivity.ipaddress = server.baseUrl();
            printer = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
            Thread listener = new Thread(PosTestBase::playPrinter);
            listener.setDaemon(true);
            listener.start();
            server.setPrinterPort(printer.getLocalPort());
        }
        server.setSubscriptionExpiry(System.currentTimeMillis() - 10 * DAY);
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        setDeviceId(DEVICE_ID);
    }

    private static void playPrinter() {
        while (true) {
            try (Socket socket = printer.accept(); InputStream in = socket.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    synchronized (printed) {
                        printed.write(buffer, 0, n);
                    }
                }
            } catch (Exception e) {
                if (printer.isClosed()) {
                    return;
                }
            }
        }
    }

    protected static String printedText() {
        synchronized (printed) {
            return new String(printed.toByteArray(), StandardCharsets.ISO_8859_1);
        }
    }

    protected void setDeviceId(String id) {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, id);
    }

    protected void renewSubscription() {
        server.setSubscriptionExpiry(System.currentTimeMillis() + 90 * DAY);
    }

    /** Lets the main looper and the app's background tasks run until the condition holds (at most 20 s). */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("condition not reached in time");
    }

    /** Starts the app as Android does and waits until the start-up sync has shown the branch. */
    protected LoginActivity startLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        waitUntil(() -> ShadowDialog.getShownDialogs().size() >= 2
                && ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
        return login;
    }

    /** Logs in with the staff PIN on a paid subscription and opens the main screen as the login does. */
    protected ItemGroupActivity openMainScreen() {
        renewSubscription();
        LoginActivity login = startLogin();
        typePin(login, "1234");
        return follow(login, ItemGroupActivity.class);
    }

    /** Starts, as Android does, the screen that the activity asked for last, and checks that it is the expected one. */
    protected static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, next).setup().get();
        idle();
        return activity;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view and lets the main looper run what the tap posted. */
    protected static void click(View view) {
        view.performClick();
        idle();
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The screen that the main screen shows. */
    protected static Fragment shown(ItemGroupActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
    }

    /** Picks the drawer's menu item and returns the screen it opened. */
    protected static Fragment openDrawer(ItemGroupActivity main, int navId) {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(navId, 0);
        idle();
        return shown(main);
    }

    /** Lays the list out tall enough for all its rows and returns its row that shows the text. */
    protected static View row(ViewGroup list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(text + " not in list: " + texts(list));
    }

    /** Swipes the row that shows the text to the left and taps the swipe menu's item. */
    protected static void swipe(ListView list, String text, int menuIndex) {
        View row = row(list, text);
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 900, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 200, y, 0));
        click(((ViewGroup) ((ViewGroup) row).getChildAt(1)).getChildAt(menuIndex));
    }

    /** Taps + on the item's row of the item list on the screen. */
    protected static void add(View screen, String item, int times) {
        for (int i = 0; i < times; i++) {
            click(row(screen.findViewById(R.id.lv_sales_items), item).findViewById(R.id.img_plus));
        }
    }

    /** Taps Print on the billing screen and returns the payment popup. */
    protected static Dialog print(View screen) {
        click(screen.findViewById(R.id.LLPrint));
        return ShadowDialog.getLatestDialog();
    }

    /** Saves a bill of one tea through the app's own bill save, as the bill screen does. */
    protected static void saveTeaBill(Context context) {
        DataBaseAdapter db = new DataBaseAdapter(context);
        db.InsertTempSalesItemDetails(db.GetVoucherNo(), "DEV01", "101", "", "1001", "1", "10", "10", "10", "");
        assertTrue(db.InsertSalesItemDetails(1, "", "", 0, 0, 0, "", 0, 0, 0, 0, false, 0, "", "").startsWith("success"));
    }

    /** Changes a setting that head office serves, in the copy the last sync stored on the device. */
    protected void setOnDevice(String sql, Object... args) {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("mobilepos.db").getPath(), null,
                SQLiteDatabase.OPEN_READWRITE);
        db.execSQL(sql, args);
        db.close();
    }

    /** The rows of the field that head office received at the endpoint, whose key holds the value. */
    protected static List<JSONObject> received(String endpoint, String field, String key, String value) {
        return server.received(endpoint, field).stream().filter(row -> row.optString(key).equals(value)).toList();
    }

    /** Plugs a USB printer (printer-class interface) into the device. */
    protected static void plugUsbPrinter(Context context) {
        UsbConfiguration config = new UsbConfiguration(1, "printer", 0, 0);
        config.setInterfaces(new Parcelable[]{new UsbInterface(0, 0, "printer", UsbConstants.USB_CLASS_PRINTER, 1, 2)});
        UsbDevice printer = new UsbDevice.Builder("/dev/bus/usb/001/002", 0x1fc9, 0x2002, 0, 0, 0, "NGX", "TP300", "1",
                new UsbConfiguration[]{config}, "1", false, false, false, false, false).build(new IUsbSerialReader.Default());
        shadowOf((UsbManager) context.getSystemService(Context.USB_SERVICE)).addOrUpdateUsbDevice(printer, true);
    }

    /** A loopback port where nothing listens, for a printer or mail server that is off. */
    protected static int closedPort() throws Exception {
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        return closed.getLocalPort();
    }

    /** The SMTP stand-in, started once; GMailSender is pointed at it. Tests read what arrived from it. */
    protected static GreenMail mail() {
        if (mail == null) {
            mail = new GreenMail(new ServerSetup(0, "127.0.0.1", ServerSetup.PROTOCOL_SMTP))
                    .withConfiguration(GreenMailConfiguration.aConfig().withDisabledAuthentication());
            mail.start();
            GMailSender.mailhost = "127.0.0.1";
            GMailSender.mailport = mail.getSmtp().getPort();
        }
        return mail;
    }

    protected static void typePin(LoginActivity login, String pin) {
        for (char digit : pin.toCharArray()) {
            int id = login.getResources().getIdentifier("btn" + digit, "id", login.getPackageName());
            click(login.findViewById(id));
        }
    }

    /** Every visible text under a view, for assertions on what a screen shows. */
    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}

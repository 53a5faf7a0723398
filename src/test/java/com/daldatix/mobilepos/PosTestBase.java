package com.daldatix.mobilepos;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daldatix.standin.HeadOfficeServer;
import com.icegreen.greenmail.configuration.GreenMailConfiguration;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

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
        Intent next = shadowOf(login).getNextStartedActivity();
        ItemGroupActivity main = Robolectric.buildActivity(ItemGroupActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** The SMTP stand-in, started once; GMailSender is pointed at it. Tests read what arrived from it. */
    protected static GreenMail mail() {
        if (mail == null) {
            mail = new GreenMail(new ServerSetup(0, "127.0.0.1", ServerSetup.PROTOCOL_SMTP))
                    .withConfiguration(GreenMailConfiguration.aConfig().withDisabledAuthentication());
            mail.start();
            GMailSender.mailhost = "127.0.0.1";
            GMailSender.mailport = mail.getSmtp().getPort();
            server.setMailPort(GMailSender.mailport);
        }
        return mail;
    }

    protected static void typePin(LoginActivity login, String pin) {
        for (char digit : pin.toCharArray()) {
            int id = login.getResources().getIdentifier("btn" + digit, "id", login.getPackageName());
            login.findViewById(id).performClick();
            shadowOf(Looper.getMainLooper()).idle();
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

/*
 * Starts the login screen under different device ids and subscription states. It checks the
 * not-authorised dialog, the branch name shown after start-up sync, and which PIN entries open the
 * main screen.
 */
package com.daldatix.mobilepos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Device authorisation, start-up sync and PIN login behind the subscription check. */
public class LoginActivityTest extends PosTestBase {

    @Test
    public void unregisteredDeviceGetsNotAuthorisedDialogWithItsId() {
        // An id the head office does not know gets a dialog that shows that id with a
        // not-authorised message.
        setDeviceId("unknown-device-77");
        startLogin();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("unknown-device-77", ((TextView) dialog.findViewById(R.id.txt_deviceid)).getText().toString());
        assertTrue(((TextView) dialog.findViewById(R.id.txt_information)).getText().toString().contains("not authorized"));
    }

    @Test
    public void registeredDeviceSyncsAndShowsItsBranch() {
        LoginActivity login = startLogin();
        assertEquals("Main Outlet", ((TextView) login.findViewById(R.id.txt_branchname)).getText().toString());
        // a fresh install makes head office forget the device's earlier syncs
        assertTrue(server.syncDetails().stream().filter(call -> DEVICE_ID.equals(call.get("paraimeino"))).count() > 10);
    }

    @Test
    public void wrongPinIsRefused() {
        // The subscription is renewed first, so the refusal comes from the PIN and not from the
        // subscription check.
        renewSubscription();
        LoginActivity login = startLogin();
        typePin(login, "1111");
        assertEquals("Incorrect Password", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void rightPinOpensMainScreenOnlyWhilePaid() {
        LoginActivity login = startLogin();
        typePin(login, "1234");
        // Before renewal even the right PIN starts no activity. After renewal the same PIN opens
        // ItemGroupActivity.
        assertNull(shadowOf(login).getNextStartedActivity());

        renewSubscription();
        login = startLogin();
        typePin(login, "1234");
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(ItemGroupActivity.class.getName(), next.getComponent().getClassName());
    }
}

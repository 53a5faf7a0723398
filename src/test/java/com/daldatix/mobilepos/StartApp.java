package com.daldatix.mobilepos;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;

/**
 * The README's start (not a test; surefire's default includes skip it): starts the stand-ins, launches the app
 * as Android does on the registered device, lets the start-up sync run, prints what the screen shows and saves
 * it to target/start-screen.png. Run: mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends PosTestBase {

    @Test
    public void start() throws Exception {
        mail();
        LoginActivity login = startLogin();
        View screen = login.getWindow().getDecorView();
        StringBuilder out = new StringBuilder("== Screen: LoginActivity (head office " + LoginActivity.ipaddress
                + ", device " + DEVICE_ID + ")\n").append(texts(screen).replaceAll("(?m)^\\s*\n", ""));
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shot);
        screen.draw(canvas);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                View window = dialog.getWindow().getDecorView();
                out.append("== Dialog\n").append(texts(window));
                canvas.drawColor(Color.argb(128, 0, 0, 0));
                canvas.save();
                canvas.translate((shot.getWidth() - window.getWidth()) / 2f, (shot.getHeight() - window.getHeight()) / 2f);
                window.draw(canvas);
                canvas.restore();
            }
        }
        if (ShadowToast.shownToastCount() > 0) {
            out.append("== Toasts shown: ").append(ShadowToast.shownToastCount())
                    .append(", latest: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        }
        try (FileOutputStream png = new FileOutputStream("target/start-screen.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        System.out.print(out.append("== Saved target/start-screen.png\n"));
    }
}

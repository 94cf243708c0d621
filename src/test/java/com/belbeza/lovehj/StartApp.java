/*
 * Drives the app from launch to MainActivity by building each activity that the previous one
 * started, one step at a time. Each step answers any new permission request with a grant, advances
 * the main looper's clock by 100 ms so delayed posts run, and sleeps briefly in real time before
 * reading the next started intent. When the loop ends, the current activity's decor view is drawn
 * into a bitmap and saved as a PNG.
 */
package com.belbeza.lovehj;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.belbeza.lovehj.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (README): launches the app from its manifest's launcher activity as Android would, taps
 * Allow on the permission request, runs the clock while the app waits, until MainActivity shows; then
 * prints the screen's texts and writes target/start-screen.png. Run by the start command alone.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = null;
        ShadowActivity.PermissionsRequest answered = null;
        // At most 600 steps of about 100 ms of virtual time each, roughly one simulated minute;
        // the loop also stops as soon as a MainActivity is built.
        for (int step = 0; step < 600 && !(activity instanceof MainActivity); step++) {
            if (intent != null) {
                Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
                activity = Robolectric.buildActivity(cls, intent).setup().get();
                System.out.println("start: " + cls.getSimpleName());
            }
            ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            // The shadow keeps returning the last request on later steps, so the one already
            // answered is remembered by identity and is not answered twice.
            if (request != null && request != answered) {
                answered = request;
                // Granting in the shadow first makes later permission checks pass; then every
                // requested permission is reported to the activity as granted.
                shadowOf(app).grantPermissions(request.requestedPermissions);
                int[] results = new int[request.requestedPermissions.length];
                Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
                activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
            // Consumes the started intent; one without a component names no class to build, so it
            // is dropped and the loop just keeps idling.
            intent = shadowOf(activity).getNextStartedActivity();
            if (intent != null && intent.getComponent() == null) {
                intent = null;
            }
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("screen: " + activity.getClass().getName());
        System.out.println("texts: " + texts(activity));
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        new java.io.File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: target/start-screen.png");
    }
}

package com.belbeza.lovehj;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belbeza.lovehj.ui.activity.LoginActivity;
import com.belbeza.lovehj.utils.TdUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import apiserver.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The tests' base: the app runs in Robolectric with MyApp as its Application, against the stub API
 * server (reached through the JVM's proxy setting, as the start does).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected ApiServer server;

    /** The app starts (and fetches its config) before a test's own server is up: the shared one answers. */
    @BeforeClass
    public static void sharedServer() {
        useServer(ApiServer.shared());
    }

    /** Each test gets a server with fresh state from the seed. */
    @Before
    public void startServer() {
        server = ApiServer.start();
        useServer(server);
    }

    @After
    public void stopServer() {
        // ButterKnife turns clicks back on by a post to the main looper: let it run before the next test
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
        // Anything the app sends between tests reaches the shared server.
        useServer(ApiServer.shared());
    }

    /** A fresh server takes the place of a stopped one, as when the network comes back. */
    protected void restartServer() {
        server = ApiServer.start();
        useServer(server);
    }

    private static void useServer(ApiServer server) {
        // The app's requests go through this proxy, so every host resolves to the current stub
        // server.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
    }

    /** Signs in as a user does: the login screen's button, through the ShareSDK stand-in's account. */
    public static void login() {
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_login_btn).performClick();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both must hold: the login state is saved and the login screen has closed.
                return TdUtils.isLogin() && login.isFinishing();
            }
        });
    }

    /** Calls the API as another phone would, and returns the server's whole reply. */
    public static JsonObject api(String path) throws Exception {
        try (InputStreamReader in = new InputStreamReader(new URL("http://api-server.example/api/v1/" + path).openStream(), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(in).getAsJsonObject();
        }
    }

    /** The signed-in user's coins as the server has them. */
    public static int bountys() throws Exception {
        // Needs a signed-in user, since it reads MyApp.user.id.
        return api("user/get_user_info?user_id=" + MyApp.user.id).getAsJsonObject("data").get("bountys").getAsInt();
    }

    /** With no answer to wait for, gives a request that may have been sent a second to arrive. */
    public static void settle() throws Exception {
        // A fixed one-second wait, then one run of the main looper for anything the reply posted.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds: presenters answer on io threads, then post to it. */
    public static void waitUntil(Callable<Boolean> condition) {
        // Gives up after 10 seconds and polls every 20ms.
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting");
                }
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** The first view in the tree that is a what (a Class) or shows what (a String). */
    @SuppressWarnings("unchecked")
    public static <V extends View> V find(View view, Object what) {
        // Searches depth-first in tree order. A Class matches any instance of it, and a String
        // must equal the whole text exactly. Returns null if nothing matches.
        if (what instanceof Class ? ((Class<?>) what).isInstance(view)
                : view instanceof TextView && what.equals(((TextView) view).getText().toString())) {
            return (V) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            V found = find(((ViewGroup) view).getChildAt(i), what);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The texts a screen shows, in the order of its view tree. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // An INVISIBLE or GONE view is skipped along with its whole subtree. Empty texts are left
        // out.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}

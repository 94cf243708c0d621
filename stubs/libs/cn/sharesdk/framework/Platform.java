/*
 * Stand-in for ShareSDK (cn.sharesdk): Platform, one sign-in/share platform (WeChat, Moments, QQ)
 * with no client app and no network behind it.
 * - authorize() / showUser(null) read the account from the classpath resource
 *   /sharesdk_account.properties on a worker thread, then report on the main thread:
 *   onComplete with the account (also kept in getDb()), or onError when the file says fail=true
 *   (the system property sharesdk.fail overrides it) or cannot be read. Each call reports once,
 *   with its own action (ACTION_AUTHORIZING or ACTION_USER_INFOR).
 * - share(params) reports on the main thread: onComplete, or onError when the params lack what
 *   their share type needs (text, image, url).
 */
package cn.sharesdk.framework;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Properties;

public class Platform {
    public static final int SHARE_TEXT = 1;
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private final String mName;
    private final PlatformDb mDb = new PlatformDb();
    private PlatformActionListener mListener;

    Platform(String name) {
        mName = name;
    }

    public boolean isAuthValid() {
        return !mDb.isEmpty();
    }

    public void removeAccount(boolean removeCookie) {
        mDb.clear();
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        mListener = listener;
    }

    /** With no client app here, sign-in works the same either way. */
    public void SSOSetting(boolean disabled) {
    }

    public PlatformDb getDb() {
        return mDb;
    }

    public void authorize() {
        signIn(ACTION_AUTHORIZING);
    }

    /**
     * The account argument is ignored; every call reads the same properties file. In ShareSDK,
     * showUser(null) asks for the signed-in user and a non-null account asks for that account.
     */
    public void showUser(String account) {
        signIn(ACTION_USER_INFOR);
    }

    private void signIn(final int action) {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                HashMap<String, String> account = null;
                IOException error = null;
                try {
                    account = loadAccount();
                } catch (IOException e) {
                    error = e;
                }
                final HashMap<String, String> result = account;
                final IOException failure = error;
                // Callbacks are posted to the main thread here; ShareSDK itself calls the listener
                // on a worker thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            mDb.put(result);
                        }
                        if (mListener == null) {
                            return;
                        }
                        if (result != null) {
                            mListener.onComplete(Platform.this, action, new HashMap<String, Object>(result));
                        } else {
                            mListener.onError(Platform.this, action, failure);
                        }
                    }
                });
            }
        }, "ShareSDK-" + mName).start();
    }

    private static HashMap<String, String> loadAccount() throws IOException {
        Properties props = new Properties();
        InputStream in = Platform.class.getResourceAsStream("/sharesdk_account.properties");
        if (in == null) {
            throw new IOException("no /sharesdk_account.properties on the classpath");
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            props.load(reader);
        }
        if (Boolean.parseBoolean(System.getProperty("sharesdk.fail", props.getProperty("fail", "false")))) {
            throw new IOException("authorization failed (fail=true)");
        }
        props.remove("fail");
        HashMap<String, String> account = new HashMap<>();
        for (String key : props.stringPropertyNames()) {
            account.put(key, props.getProperty(key));
        }
        return account;
    }

    public void share(final ShareParams params) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mListener == null) {
                    return;
                }
                String missing = params.missing();
                if (missing == null) {
                    mListener.onComplete(Platform.this, ACTION_SHARE, new HashMap<String, Object>());
                } else {
                    mListener.onError(Platform.this, ACTION_SHARE, new IllegalArgumentException("no " + missing + " to share"));
                }
            }
        });
    }

    public static class ShareParams {
        private final HashMap<String, Object> mParams = new HashMap<>();

        public void setShareType(int shareType) {
            mParams.put("shareType", shareType);
        }

        public void setTitle(String title) {
            mParams.put("title", title);
        }

        public void setText(String text) {
            mParams.put("text", text);
        }

        public void setImageUrl(String imageUrl) {
            mParams.put("imageUrl", imageUrl);
        }

        public void setImageData(Bitmap imageData) {
            mParams.put("imageData", imageData);
        }

        public void setUrl(String url) {
            mParams.put("url", url);
        }

        public void setSite(String site) {
            mParams.put("site", site);
        }

        /** What the share type needs and is not set, or null. */
        String missing() {
            Object type = mParams.get("shareType");
            if (type == null) {
                return "share type";
            }
            switch ((Integer) type) {
                case SHARE_TEXT:
                    return mParams.get("text") == null ? "text" : null;
                case SHARE_IMAGE:
                    return mParams.get("imageData") == null && mParams.get("imageUrl") == null ? "image" : null;
                case SHARE_WEBPAGE:
                    return mParams.get("url") == null ? "url" : null;
                default:
                    return "share type " + type;
            }
        }
    }
}

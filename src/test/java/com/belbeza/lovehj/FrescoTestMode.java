package com.belbeza.lovehj;

import com.facebook.soloader.SoLoader;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * The host's part for Fresco: a JVM has no .so files and Robolectric gives the app no
 * nativeLibraryDir, so SoLoader (which Fresco.initialize starts in MyApp.onCreate) is put in its own
 * test mode before the Application is made. Registered in META-INF/services.
 */
public class FrescoTestMode implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        // Runs before the Application is made, so Fresco.initialize in MyApp.onCreate finds
        // SoLoader already in test mode and needs no .so files.
        SoLoader.setInTestMode();
    }
}

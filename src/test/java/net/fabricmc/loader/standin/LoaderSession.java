package net.fabricmc.loader.standin;

import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

/** Boots the loader stand-in before JUnit loads the tests, so they load through it with the mixins applied. */
public class LoaderSession implements LauncherSessionListener {
    @Override
    public void launcherSessionOpened(LauncherSession session) {
        try {
            Thread.currentThread().setContextClassLoader(Loader.boot());
        } catch (Exception e) {
            throw new IllegalStateException("The loader stand-in did not boot", e);
        }
    }
}

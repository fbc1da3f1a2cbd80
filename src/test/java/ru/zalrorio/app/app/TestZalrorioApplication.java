package ru.zalrorio.app.app;

import org.koin.core.context.DefaultContextExtKt;

/**
 * The application Robolectric runs in tests (it takes "Test" + the manifest's class name): each test gets a new
 * application in the same JVM, so Koin, started once per process on a device, is stopped when the test ends.
 */
public class TestZalrorioApplication extends ZalrorioApplication {
    @Override
    public void onTerminate() {
        super.onTerminate();
        DefaultContextExtKt.stopKoin();
    }
}

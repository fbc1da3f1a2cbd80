/*
 * Wraps the default thread factory and renames each new thread with a running number, giving
 * connectionLostChecker-1, then connectionLostChecker-2, and so on.
 */
package app.network;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class ConnectionLostThreadFactory implements ThreadFactory {

    public final ThreadFactory defaultFactory = Executors.defaultThreadFactory();
    public final AtomicInteger threadCounter = new AtomicInteger(1);
    public final String namePrefix = "connectionLostChecker";

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = defaultFactory.newThread(runnable);
        // getAndIncrement makes numbering start at 1 and stay unique across concurrent calls.
        thread.setName(namePrefix + "-" + threadCounter.getAndIncrement());
        return thread;
    }
}

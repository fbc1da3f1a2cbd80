/*
 * Implements LogSink by turning each logging call into a LogRecord added to the queue. Error calls
 * use level 1, warn calls 2, info 3 and debug 5, and addRecord(Object, String) also uses 2. The
 * message text is never stored; only arguments reach the record, and a trailing Throwable is
 * dropped. Every isXEnabled check returns true. queue must be set before any call, and logSource
 * is copied into each record.
 */
package app.websocket;

import java.io.Serializable;
import java.util.concurrent.LinkedBlockingQueue;

import app.logging.LogSink;
import app.logging2.DelegatingLogger;
import app.mapping.CharAppender;

import org.java_websocket.exceptions.InvalidDataException;

public final class WebSocketLogger implements LogSink, Serializable {
    public String name;
    public DelegatingLogger logSource;
    public LinkedBlockingQueue queue;

    @Override // app.logging.LogSink
    public final void addRecord(Object arg, String message) {
        // The message is dropped; only arg is kept, at level 2.
        addRecord(2, new Object[]{arg});
    }

    @Override // app.logging.LogSink
    public final void debug(String message) {
        addRecord(5, null);
    }

    @Override // app.logging.LogSink
    public final void debug(String message, InvalidDataException invalidDataException) {
        addRecord(5, null);
    }

    @Override // app.logging.LogSink
    public final void error(String message) {
        addRecord(1, null);
    }

    @Override // app.logging.LogSink
    public final String getName() {
        return this.name;
    }

    @Override // app.logging.LogSink
    public final void debug(Object arg, String message) {
        addRecord(5, new Object[]{arg});
    }

    @Override // app.logging.LogSink
    public final void error(String message, Exception exception) {
        addRecord(1, null);
    }

    @Override // app.logging.LogSink
    public final void info(String message) {
        addRecord(3, null);
    }

    @Override // app.logging.LogSink
    public final boolean isDebugEnabled() {
        return true;
    }

    @Override // app.logging.LogSink
    public final boolean isErrorEnabled() {
        return true;
    }

    @Override // app.logging.LogSink
    public final boolean isInfoEnabled() {
        return true;
    }

    @Override // app.logging.LogSink
    public final boolean isTraceEnabled() {
        return true;
    }

    @Override // app.logging.LogSink
    public final boolean isWarnEnabled() {
        return true;
    }

    @Override // app.logging.LogSink
    public final void warn(String message, Object... args) {
        Object last;
        Throwable throwable;
        // Only the last argument is checked for a Throwable; one earlier in the array stays an
        // ordinary argument.
        if (args.length != 0 && (last = args[args.length - 1]) instanceof Throwable) {
            throwable = (Throwable) last;
        } else {
            throwable = null;
        }
        if (throwable != null) {
            if (args.length == 0) {
                throw new IllegalStateException("non-sensical empty or null argument array");
            }
            // The trailing throwable is not recorded as an argument.
            Object[] trimmedArgs = new Object[args.length - 1];
            if (trimmedArgs.length > 0) {
                System.arraycopy(args, 0, trimmedArgs, 0, trimmedArgs.length);
            }
            addRecord(2, trimmedArgs);
        } else {
            addRecord(2, args);
        }
    }

    @Override // app.logging.LogSink
    public final void addRecord(String message, Integer value, Object arg) {
        if (arg instanceof Throwable) {
            addRecord(5, new Object[]{value});
        } else {
            addRecord(5, new Object[]{value, arg});
        }
    }

    @Override // app.logging.LogSink
    public final void warn(String message) {
        addRecord(2, null);
    }

    /**
     * Every LogSink method ends here. The record keeps only level, logSource and args. A null args
     * array is stored as null.
     */
    public final void addRecord(int level, Object[] args) {
        LogRecord logRecord = new LogRecord();
        System.currentTimeMillis();
        logRecord.level = level;
        logRecord.source = this.logSource;
        Thread.currentThread().getName();
        logRecord.args = args;
        // Throws if the queue is capacity-bounded and full.
        this.queue.add(logRecord);
    }

    @Override // app.logging.LogSink
    public final boolean supportsLevel(int level) {
        return CharAppender.supportsLevel(this, level);
    }
}

/*
 * Mutable holder for one queued log entry: numeric level, source logger and arguments.
 */
package app.websocket;

import app.logging2.DelegatingLogger;

public final class LogRecord {
    public Object[] args;
    public int level;
    public DelegatingLogger source;
}

package executor;

import java.util.concurrent.Executor;

/* Runs each task immediately on the calling thread. */
public final class DirectExecutor implements Executor {
    public static final DirectExecutor INSTANCE = new DirectExecutor();

    /**
     * Exceptions thrown by the task propagate straight to whoever called execute.
     */
    @Override
    public final void execute(Runnable command) {
        command.run();
    }
}

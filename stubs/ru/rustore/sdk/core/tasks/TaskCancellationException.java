// Stand-in for the RuStore SDK (ru.rustore.sdk), which can't be had here: the failure of a task that
// was cancelled.
package ru.rustore.sdk.core.tasks;

public class TaskCancellationException extends RuntimeException {
    public TaskCancellationException() {
        super("Task was cancelled");
    }
}

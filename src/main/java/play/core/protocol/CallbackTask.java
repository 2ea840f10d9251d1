/*
 * Runnable that calls the subclass's execute and passes any thrown Exception to an optional
 * TaskCompletionSource.
 */
package play.core.protocol;

import aa.TaskCompletionSource;

public abstract class CallbackTask implements Runnable {
    public final TaskCompletionSource completer;

    public CallbackTask() {
        this.completer = null;
    }

    public CallbackTask(TaskCompletionSource taskCompletionSource) {
        this.completer = taskCompletionSource;
    }

    public abstract void execute();

    @Override // java.lang.Runnable
    public final void run() {
        try {
            execute();
        } catch (Exception e10) {
            TaskCompletionSource taskCompletionSource = this.completer;
            if (taskCompletionSource != null) {
                taskCompletionSource.setException(e10);
            }
        }
    }
}

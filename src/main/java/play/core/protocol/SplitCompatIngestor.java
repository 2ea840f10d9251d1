/*
 * Queues ingestion of a list on the supplied thread pool, but only when SplitCompat mode is
 * active. The ingestor keeps the context, executor, state manager and task executor, and passes
 * itself to each IngestionTask together with the list and listener.
 */
package play.core.protocol;

import android.content.Context;
import o0.IngestionTask;
import ta.TaskExecutor;
import w9.LanguageRegistry;
import w9.SplitCompatStateManager;
import x9.IngestionListener;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;

public final class SplitCompatIngestor {
    public final Context context;
    public final Executor executor;
    public final SplitCompatStateManager stateManager;
    public final TaskExecutor taskCompletion;

    public SplitCompatIngestor(Context context, ThreadPoolExecutor threadPoolExecutor, TaskExecutor taskExecutor, SplitCompatStateManager splitCompatStateManager) {
        this.context = context;
        this.stateManager = splitCompatStateManager;
        this.taskCompletion = taskExecutor;
        this.executor = threadPoolExecutor;
    }

    public final void ingest(List list, IngestionListener ingestionListener) {
        // SplitCompat mode counts as active when LanguageRegistry.splitCompatMode holds a non-null
        // value; otherwise the call fails with IllegalStateException before any work is queued.
        if (!(LanguageRegistry.splitCompatMode.get() != null)) {
            throw new IllegalStateException("Ingestion should only be called in SplitCompat mode.");
        }
        // Work runs asynchronously; ingest returns as soon as the task is handed to the executor.
        this.executor.execute(new IngestionTask(this, list, ingestionListener, 27));
    }
}

/*
 * Finds or lazily creates a dedicated loader thread in a named group under the main thread's
 * group, and hands out that thread's context class loader, caching it once it is non-null.
 * getClassLoader calls loadContextClassLoader, which calls findOrCreateLoaderThread the first
 * time. All three are static synchronized on this class, so both volatile fields are written under
 * one lock. The class also holds an HTTP method check, a drawer listener setup and shared marker
 * and signal constants, and leaves entry listing to subclasses.
 */
package dynamite;

import android.os.Looper;

import androidx.drawerlayout.widget.DrawerLayout;

import checks.ParamChecks;
import common.SharedMarker;
import listing.EntryLister;
import nav.DestinationGraph;
import nav.GraphController;
import app.ui.shape.AppUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import tasks.TaskListenerAdapter;

public abstract class DynamiteClassLoaders implements EntryLister {

	public static final SharedMarker sharedLock = new SharedMarker(2);
	public static final TaskListenerAdapter removedTaskSignal = new TaskListenerAdapter(6, "REMOVED_TASK");
	public static final TaskListenerAdapter closedEmptySignal = new TaskListenerAdapter(6, "CLOSED_EMPTY");
	/**
	 * Set once a thread is found or created; it stays null when the main thread has no group, so
	 * the search runs again on the next call.
	 */
	public static volatile Thread loaderThread;
	public static volatile ClassLoader cachedClassLoader;

	/**
	 * Returns true for every HTTP method other than GET and HEAD.
	 */
	public static final boolean isUnsafeMethod(final String method) {
		ParamChecks.checkParameter("method", method);
		return (!ParamChecks.areEqual(method, "GET")) && (!ParamChecks.areEqual(method, "HEAD"));
	}

	public static final void registerDrawerListener(final androidx.appcompat.app.AppCompatActivity activity, final GraphController host, final DrawerLayout drawer) {
		ParamChecks.checkParameter("activity", activity);
		final DestinationGraph graph = host.getGraph();
		final Set<Integer> ids = new HashSet<>();
		// Only one destination id goes into the top-level set: the entry AppUtils.findLastEntry
		// picks from the host's graph.
		ids.add(AppUtils.findLastEntry(graph).id);
		final navui.TopLevelConfig config = new navui.TopLevelConfig(ids, drawer);
		host.addDestinationListener(new navui.ActionBarUpdater(activity, config));
	}

	public static synchronized ClassLoader getClassLoader() {
		// A null loader is never kept as a result, so each call repeats the lookup until a
		// non-null loader turns up.
		if (DynamiteClassLoaders.cachedClassLoader == null) {
			DynamiteClassLoaders.cachedClassLoader = loadContextClassLoader();
		}
		return DynamiteClassLoaders.cachedClassLoader;
	}

	public static synchronized ClassLoader loadContextClassLoader() {
		ClassLoader context = null;
		if (DynamiteClassLoaders.loaderThread == null) {
			DynamiteClassLoaders.loaderThread = findOrCreateLoaderThread();
			if (DynamiteClassLoaders.loaderThread == null) {
				return null;
			}
		}
		// Also locks the thread object, so this read never runs at the same time as other code
		// synchronized on that thread; on SecurityException, context stays null.
		synchronized (DynamiteClassLoaders.loaderThread) {
			try {
				context = DynamiteClassLoaders.loaderThread.getContextClassLoader();
			} catch (final SecurityException se) {
				final String valueOf = String.valueOf(se.getMessage());
				if (valueOf.length() != 0) {
					"Failed to get thread context classloader ".concat(valueOf);
				}
			}
		}
		return context;
	}

	/**
	 * Finds the "GmsDynamite" thread in the "dynamiteLoader" thread group, creating and starting
	 * both when missing.
	 */
	public static synchronized Thread findOrCreateLoaderThread() {
		final ThreadGroup main = Looper.getMainLooper().getThread().getThreadGroup();
		if (main == null) {
			return null;
		}
		Thread thread = null;
		synchronized (Void.class) {
			try {
				final int n = main.activeGroupCount();
				final ThreadGroup[] groups = new ThreadGroup[n];
				main.enumerate(groups);
				ThreadGroup loader = null;
				for (int i = 0; i < n; ++i) {
					final ThreadGroup group = groups[i];
					if ("dynamiteLoader".equals(group.getName())) {
						loader = group;
						break;
					}
				}
				if (loader == null) {
					loader = new ThreadGroup(main, "dynamiteLoader");
				}
				final int n2 = loader.activeCount();
				final Thread[] array = new Thread[n2];
				loader.enumerate(array);
				for (int j = 0; j < n2; ++j) {
					final Thread thread2 = array[j];
					if ("GmsDynamite".equals(thread2.getName())) {
						thread = thread2;
						break;
					}
				}
				if (thread == null) {
					// This constructor names the thread GmsDynamite, so later searches find it;
					// its context loader is cleared to null before start, so
					// loadContextClassLoader returns null for it unless something sets a loader.
					thread = new CleanupWatchdogThread(loader);
					thread.setContextClassLoader(null);
					thread.start();
				}
			} catch (final SecurityException se) {
				final String valueOf = String.valueOf(se.getMessage());
				if (valueOf.length() != 0) {
					"Failed to enumerate thread/threadgroup ".concat(valueOf);
				}
			}
		}
		return thread;
	}

	public abstract List listEntries(final String path, final List accept);
}

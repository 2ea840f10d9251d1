package dynamite;

import android.os.Process;

import http.HttpPartFactory;
import timeout.TimeoutNode;

/**
 * Thread whose job depends on the constructor used: an idle "GmsDynamite" thread (mode 0),
 * a plain runnable thread with lowered priority (mode 1) or the "Okio Watchdog" (mode 2).
 */
public final class CleanupWatchdogThread extends Thread {
	public final int mode;

	public CleanupWatchdogThread(final ThreadGroup group) {
		super(group, "GmsDynamite");
		mode = 0;
	}

	public CleanupWatchdogThread() {
		super("Okio Watchdog");
		mode = 2;
		// Daemon, so the watchdog never keeps the process alive on its own.
		setDaemon(true);
	}

	public CleanupWatchdogThread(final Runnable r) {
		super(r);
		mode = 1;
	}

	private static void cleanUpQueue() {
		while (true) {
			try {
				TimeoutNode oldest;
				synchronized (TimeoutNode.class) {
					oldest = HttpPartFactory.awaitTimedOutNode();
					// Only the head is left: the queue is empty, so the watchdog stops.
					if (oldest == TimeoutNode.head) {
						TimeoutNode.head = null;
						return;
					}
				}
				// A null result means nothing timed out yet; loop and wait again.
				if (oldest != null) {
					// Called outside the TimeoutNode lock, so the callback never runs while the
					// queue is held.
					oldest.timedOut();
				}
			} catch (final InterruptedException e) {
			}
		}
	}

	@Override
	public void run() {
		switch (mode) {
			case (0):
				// 19 is the lowest Android thread priority; this thread only waits.
				Process.setThreadPriority(19);
				synchronized (this) {
					try {
						while (true) {
							// Loops forever; only an interrupt ends the thread.
							wait();
						}
					} catch (final InterruptedException e) {
					}
				}
				return;
			case (1):
				Process.setThreadPriority(10);
				super.run();
				break;
			default:
				cleanUpQueue();
		}
	}
}

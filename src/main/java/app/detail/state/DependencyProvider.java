/*
 * Supplies one dependency per instance. get switches on the index fixed at construction and
 * returns either a process-wide singleton (Telemetry, RemoteConfigManager, SessionManager) or a
 * field of the owning DetailsDependencies. Each value is passed through CloseUtils.checkNotNull
 * before it is returned. The singletons are looked up again on every call, while the owner's
 * fields are final and give the same object each time.
 */
package app.detail.state;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

import checks.AppContext;
import font.provider.AppSettings;
import executors.ExecutorProvider;

import inject.MyCollectionItemBundle;

import telemetry.Telemetry;

import dispatch.CloseUtils;

// The index picks which dependency get() supplies.
public final class DependencyProvider implements MyCollectionItemBundle {

	public final int index;
	/**
	 * Source for indexes 1, 2 and 3 and for the default branch; the other indexes never read it.
	 */
	public final DetailsDependencies owner;

	/**
	 * The methodId parameter is stored as index and is not validated, so any int is accepted.
	 */
	public DependencyProvider(DetailsDependencies detailsDependencies, int methodId) {
		this.index = methodId;
		this.owner = detailsDependencies;
	}

	@Override
	public final Object get() {
		// Indexes 0, 4 and 5 return singletons, and 1, 2 and 3 return the owner's settings, config
		// and ioScheduler. Any other value, including 6, negatives or 7, falls to the default and
		// returns mainScheduler.
		switch (index) {
			case 0:
				final Telemetry tempTelemetry = Telemetry.getInstance();
				CloseUtils.checkNotNull(tempTelemetry);
				return tempTelemetry;
			case 1:
				final AppSettings tempAppSettings = owner.settings;
				CloseUtils.checkNotNull(tempAppSettings);
				return tempAppSettings;
			case 2:
				final AppContext tempConfig = owner.config;
				CloseUtils.checkNotNull(tempConfig);
				return tempConfig;
			case 3:
				final ExecutorProvider tempIoScheduler = owner.ioScheduler;
				CloseUtils.checkNotNull(tempIoScheduler);
				return tempIoScheduler;
			case 4:
				final RemoteConfigManager tempRemoteConfig = RemoteConfigManager.getInstance();
				CloseUtils.checkNotNull(tempRemoteConfig);
				return tempRemoteConfig;
			case 5:
				final SessionManager tempSessionManager = SessionManager.getInstance();
				CloseUtils.checkNotNull(tempSessionManager);
				return tempSessionManager;
			default:
				final ExecutorProvider tempMainScheduler = owner.mainScheduler;
				CloseUtils.checkNotNull(tempMainScheduler);
				return tempMainScheduler;
		}
	}

}

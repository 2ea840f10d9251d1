/*
 * Immutable holder for the app settings, app context and two executor providers.
 * DependencyProvider reads it for indexes 1, 2 and 3 and for any index outside 0–5.
 */
package app.detail.state;

import checks.AppContext;
import font.provider.AppSettings;
import executors.ExecutorProvider;

public final class DetailsDependencies {
	public final AppSettings settings;
	public final AppContext config;
	public final ExecutorProvider ioScheduler;
	public final ExecutorProvider mainScheduler;

	public DetailsDependencies(AppSettings appSettings, AppContext config, ExecutorProvider ioScheduler, ExecutorProvider mainScheduler) {
		this.settings = appSettings;
		this.config = config;
		this.ioScheduler = ioScheduler;
		this.mainScheduler = mainScheduler;
	}

}

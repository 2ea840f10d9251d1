package app.session;

/**
 * The companion of {@link SettingsViewModel}; its defaults are the view model's static fields.
 */
public final class SettingsViewModelCompanion {
}

package app.session;

/**
 * Companion holder of SettingsViewModel; the defaults are static fields of SettingsViewModel itself.
 */
public final class SettingsViewModelCompanion {
}

/*
 * Answers whether feedback is on by reading AppConfig's settings on every call. It holds no state
 * of its own.
 */
package app.core.settings;

import app.resource.AppConfig;

public class SettingsManager {
    private static final SettingsManager INSTANCE = new SettingsManager();

    public static SettingsManager getInstance() {
        return INSTANCE;
    }

    public boolean isFeedbackEnabled() {
        return AppConfig.getInstance().settings.feedbackEnabled;
    }
}

/*
 * Each getter reads AppConfig's settings again on every call, so the config loads on first use.
 * The singleton holds no state of its own.
 */
package app.manager;

import app.resource.AppConfig;

/**
 * The mod/cod tab settings of the configuration.
 */
public class Preferences {
    private static final Preferences INSTANCE = new Preferences();

    public static Preferences getInstance() {
        return INSTANCE;
    }

    public boolean isModCodTabEnabled() {
        return AppConfig.getInstance().settings.modCodTabEnabled;
    }

    public String leftTabName() {
        return AppConfig.getInstance().settings.leftTabName;
    }

    public String rightTabName() {
        return AppConfig.getInstance().settings.rightTabName;
    }
}

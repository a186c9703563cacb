package app.resource;

import java.net.URI;
import java.util.List;
import java.util.Scanner;

import app.data.model.ItemData;
import app.util.JsonHelper;

/**
 * The library's configuration, loaded once from the config.json resource: the server, the page,
 * the banners, the settings, the game profile and every text the screens show.
 */
public class AppConfig {
    private static AppConfig instance;

    /** Base URL of the content server. */
    public String serverUrl;
    /** Page that the menu's badge opens. */
    public String pageUrl;
    public List<Banner> banners;
    public Settings settings;
    public ItemData profile;
    public Strings strings;
    public Labels labels;
    public DialogConfig dialog;
    public DialogConfig confirmDialog;
    public DialogConfig rateDialog;
    public DialogConfig reportDialog;
    public ChipLabels chipLabels;

    public static synchronized AppConfig getInstance() {
        if (instance == null) {
            try (Scanner scanner = new Scanner(AppConfig.class.getResourceAsStream("/config.json"), "UTF-8")) {
                instance = (AppConfig) JsonHelper.getInstance().fromJson(scanner.useDelimiter("\\A").next(), AppConfig.class);
            }
        }
        return instance;
    }

    public Strings getStrings() {
        return strings;
    }

    public Labels getLabels() {
        return labels;
    }

    public DialogConfig getDialogConfig() {
        return dialog;
    }

    public ChipLabels getChipLabels() {
        return chipLabels;
    }

    /**
     * Resolves a server path against serverUrl; an absolute URL stays as it is.
     */
    public String urlOf(String path) {
        return URI.create(serverUrl).resolve(path).toString();
    }

    public static class Strings {
        public String detailTitleText;
        public String dateLabel;
        public String timestampLabel;
        public String indicatorText;
        public String downloadedText;
        public String summaryActionText;
        public String badgeText;
        public String loadingText;
        public String confirmText;
        public String firstListText;
        public String secondListText;
    }

    public static class Labels {
        public String reportLabel;
        public String rateLabel;
        public String extraLabel;
    }

    public static class DialogConfig {
        public String title;
        public String message;
        public String primaryText;
        public String secondaryText;
    }

    public static class ChipLabels {
        public String selectedText;
        public String unselectedText;
    }

    public static class Banner {
        /** Server path of the image. */
        public String image;
        /** Page that a click on the banner opens. */
        public String link;
    }

    public static class Settings {
        public boolean modCodTabEnabled;
        public String leftTabName;
        public String rightTabName;
        public boolean feedbackEnabled;
    }
}

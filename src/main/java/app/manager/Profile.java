package app.manager;

import app.data.model.ItemData;
import app.resource.AppConfig;

/**
 * The game that the library runs in, as configured.
 */
public class Profile {
    private static final Profile INSTANCE = new Profile();

    public static Profile getInstance() {
        return INSTANCE;
    }

    public ItemData getCurrent() {
        return AppConfig.getInstance().profile;
    }
}

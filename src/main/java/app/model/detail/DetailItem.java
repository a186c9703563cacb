package app.model.detail;

import java.util.List;

/**
 * An item's details as the server gives them.
 */
public class DetailItem {
    public String id;
    public String summary;
    public String note;
    /** Release date, in milliseconds. */
    public long date;
    /** Last update, in milliseconds. */
    public long timestamp;
    /** Server paths of the tag images. */
    public List<String> tags;

    public List<String> getTags() {
        return tags;
    }

    /**
     * The key under which DetailManager tracks the item's download.
     */
    public String getKey() {
        return id;
    }
}

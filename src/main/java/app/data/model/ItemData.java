/*
 * Profile bean: the item's id, its title and its categories, each holding list rows.
 */
package app.data.model;

import java.util.List;

public class ItemData {
    public String id;
    public String title;
    public List<Category> categories;

    public List<Category> categories() {
        return categories;
    }
}

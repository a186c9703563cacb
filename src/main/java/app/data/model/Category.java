package app.data.model;

import java.util.List;

public class Category {
    public String id;
    public String name;
    /** The category's list rows. */
    public List<DetailStatus> items;
}

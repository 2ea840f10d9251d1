package app.mycollection.ui2;

/**
 * One filter row: its title, the chosen value (null when none) and the key FilterOptionViewHolder
 * writes the choice under.
 */
public final class FilterOptionModel {
    public final String title;
    public final String value;
    public final String key;

    public FilterOptionModel(String title, String value, String key) {
        this.title = title;
        this.value = value;
        this.key = key;
    }
}

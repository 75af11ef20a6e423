/*
 * Immutable snapshot copied field by field from a ConfigBuilder, with each Object narrowed by a
 * cast to its declared type.
 */
package app.media.internal;

public final class ParsedConfig {
    public final String name;
    public final String label;
    public final String description;
    public final String summary;
    public final String url;
    public final ArrayBackedList category;
    public final Boolean enabled;
    public final Boolean visible;
    public final Boolean clickable;
    public final Integer minCount;
    public final Integer maxCount;

    /**
     * Each builder field must be null or of the matching type, or the cast throws
     * ClassCastException. A builder filled by the view constructor fails at name, because a
     * LinearLayout is not a String.
     */
    public ParsedConfig(ConfigBuilder builder) {
        name = (String) builder.name;
        label = (String) builder.label;
        description = (String) builder.description;
        summary = (String) builder.summary;
        category = (ArrayBackedList) builder.category;
        url = (String) builder.url;
        enabled = (Boolean) builder.enabled;
        visible = (Boolean) builder.visible;
        clickable = (Boolean) builder.clickable;
        minCount = (Integer) builder.minCount;
        maxCount = (Integer) builder.maxCount;
    }
}

/*
 * Supplies four shared, stateless GridItemContent instances; FIRST is set by its initializer and
 * the other three in the static block, so all exist once the class loads.
 */
package app.videocompress;

public final class GridItemContent extends ItemContent {
    public static final GridItemContent FIRST = new GridItemContent();
    public static final GridItemContent FOURTH;
    public static final GridItemContent SECOND;
    public static final GridItemContent THIRD;

    static {
        GridItemContent gridItemContent = new GridItemContent();
        SECOND = gridItemContent;
        GridItemContent gridItemContent2 = new GridItemContent();
        THIRD = gridItemContent2;
        GridItemContent gridItemContent3 = new GridItemContent();
        FOURTH = gridItemContent3;
    }
}

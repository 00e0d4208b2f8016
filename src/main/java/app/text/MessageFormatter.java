package app.text;

/**
 * Builds short messages from parts; used by the font and zip code for their toString and error
 * texts.
 */
public final class MessageFormatter {
    private MessageFormatter() {
    }

    /**
     * Appends the number and the closing character, then returns the whole text.
     */
    public static String appendAndClose(StringBuilder builder, int value, char close) {
        return builder.append(value).append(close).toString();
    }

    /**
     * Joins three parts in order.
     */
    public static String concat(String first, String second, String third) {
        return first + second + third;
    }
}

package unnamed;

import java.util.Set;

public final class TimeTokenFormat {

    /**
     * Matches a bracketed name made of capitals, digits, underscores and dots and captures the
     * name, so [SECOND_Z] captures SECOND_Z.
     */
    public static final RegexPattern TOKEN_PATTERN =
            new RegexPattern("\\[([A-Z0-9_.]+)\\]");

    public static final Set KNOWN_TOKENS =
            CollectionUtils.asSet(
                    new String[] {
                            "SECOND",
                            "SECOND_Z",
                            "MILLISECOND",
                            "SECOND_MILLISECOND",
                            "SECOND_MILLISECOND_FRACTION",
                            "SECOND_ROTATION"
                    });

    public final double offsetSeconds;
    public final double scale;
    public final TimeSource timeSource;

    public final TokenField hourField;
    public final TokenField minuteField;
    public final TokenField secondField;

    public TimeTokenFormat(TimeSource timeSource, double offsetSeconds, double scale) {
        // The three settings are assigned before this object is handed to the factories.
        this.timeSource = timeSource;
        this.offsetSeconds = offsetSeconds;
        this.scale = scale;

        TokenFieldFactory hourFactory = new TokenFieldFactory(this, (byte) 0);
        hourField = new TokenField(hourFactory);

        TokenFieldFactory minuteFactory = new TokenFieldFactory(this, (byte) 1);
        minuteField = new TokenField(minuteFactory);

        TokenFieldFactory secondFactory = new TokenFieldFactory(this, (byte) 2);
        secondField = new TokenField(secondFactory);
    }
}

/*
 * Writes a duration as an ISO-8601 string such as PT1H30M or -PT0.5S, and reads one back, under a
 * string primitive descriptor. serialize writes the sign once, then splits the absolute raw value
 * into hours, minutes, seconds and nanoseconds. deserialize hands the text to
 * DurationParsing.parseIso.
 */
package unnamed;

public final class DurationIsoSerializer implements Serializer2 {

    public static final PrimitiveDescriptor DESCRIPTOR =
            new PrimitiveDescriptor("kotlin.time.Duration", DescriptorKind.STRING);
    public static final DurationIsoSerializer INSTANCE = new DurationIsoSerializer();

    @Override
    public final SerialDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        long raw = ((Duration) obj).rawValue;
        DurationCompanion companion = Duration.Companion;
        StringBuilder sb = new StringBuilder();
        if (raw < 0) {
            sb.append('-');
        }
        sb.append("PT");
        long absolute = raw < 0 ? Duration.negate(raw) : raw;
        long hours = Duration.inWhole(absolute, DurationUnit.HOURS);
        int minutes = Duration.isInfinite(absolute) ? 0 : (int) (Duration.inWhole(absolute, DurationUnit.MINUTES) % 60);
        int seconds = Duration.isInfinite(absolute) ? 0 : (int) (Duration.inWhole(absolute, DurationUnit.SECONDS) % 60);
        int nanos = Duration.nanosComponent(absolute);
        // An infinite duration is written as 9999999999999 hours, with minutes and seconds forced
        // to zero above.
        if (Duration.isInfinite(raw)) {
            hours = 9999999999999L;
        }
        boolean hasHours = hours != 0;
        boolean hasSeconds = (seconds == 0 && nanos == 0) ? false : true;
        // Zero minutes are still written between hours and seconds: 1h 0m 5s gives PT1H0M5S, while
        // 1h alone gives PT1H.
        boolean hasMinutes = minutes != 0 || (hasSeconds && hasHours);
        if (hasHours) {
            sb.append(hours);
            sb.append('H');
        }
        if (hasMinutes) {
            sb.append(minutes);
            sb.append('M');
        }
        // A zero duration has no other parts, so it still prints a seconds field, as in PT0S.
        if (hasSeconds || (!hasHours && !hasMinutes)) {
            Duration.appendFractional(sb, seconds, nanos, 9, "S", true);
        }
        encoder.encodeString(sb.toString());
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        DurationCompanion companion = Duration.Companion;
        String value = decoder.decodeString();
        long parsed;
        try {
            parsed = DurationParsing.parseIso(value);
            // A parse that returns INVALID throws IllegalStateException, which the handler below
            // does not catch.
            if (parsed == Duration.INVALID) {
                throw new IllegalStateException("invariant failed");
            }
        } catch (IllegalArgumentException e) {
            // Parse errors are rethrown with the input string quoted, and the original error kept
            // as the cause.
            throw new IllegalArgumentException(BitFormatter.concat("Invalid ISO duration string format: '", value, "'."), e);
        }
        return new Duration(parsed);
    }
}

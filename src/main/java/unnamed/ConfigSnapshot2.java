package unnamed;

/** Immutable snapshot copied from a {@link SnapshotBuilder}. */
public final class ConfigSnapshot2 {

  /** Default snapshot. */
  public static final ConfigSnapshot2 DEFAULT = new SnapshotBuilder((byte) 4).build();

  public final Object data;

  public final long id;
  public final Timeline timeline;

  public ConfigSnapshot2(SnapshotBuilder builder) {
    this.id = builder.id;
    // This throws ClassCastException if the builder's timeline is not a Timeline.
    this.timeline = (Timeline)builder.timeline;
    this.data = builder.data;
  }
}

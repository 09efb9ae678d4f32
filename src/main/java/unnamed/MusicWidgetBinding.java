package unnamed;

/** Binds a music widget's view to its session (owner: an ActiveSession). */
public final class MusicWidgetBinding {
    public final Object owner;

    public MusicWidgetBinding(Object owner) {
        this.owner = owner;
    }
}

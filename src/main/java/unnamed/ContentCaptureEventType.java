package unnamed;

/** Kinds of content capture events (stand-in for the Compose content capture internals). */
public enum ContentCaptureEventType {
    VIEW_APPEAR,
    VIEW_DISAPPEAR
}

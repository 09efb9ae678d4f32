package unnamed;

/**
 * The countdown event as EventStore keeps it (the same thing as CountdownEvent).
 */
public final class CalendarEvent extends CountdownEvent {
}

/*
 * Writes a SessionEvent into an encoder context as three named fields, using descriptors created
 * once as constants.
 */
package unnamed;

import java.io.IOException;

public final class SessionEventEncoder implements ErrorHandler {

  public static final SessionEventEncoder instance = new SessionEventEncoder();
  public static final FieldDescriptor eventTypeKey = FieldDescriptor.of("eventType");
  public static final FieldDescriptor sessionDataKey = FieldDescriptor.of("sessionData");
  public static final FieldDescriptor applicationInfoKey = FieldDescriptor.of("applicationInfo");

  @Override
  public void encode(Object obj, Object objectEncoderContext) throws IOException {
    // The arguments must be a SessionEvent and an EncoderContext; the casts throw
    // ClassCastException otherwise.
    SessionEvent sessionEvent = (SessionEvent) obj;
    EncoderContext objectEncoderContext2 = (EncoderContext) objectEncoderContext;
    // The event type is always SESSION_START, whatever the event object holds.
    objectEncoderContext2.add(eventTypeKey, SessionEventType.SESSION_START);
    objectEncoderContext2.add(sessionDataKey, sessionEvent.sessionData);
    objectEncoderContext2.add(applicationInfoKey, sessionEvent.applicationInfo);
  }

}

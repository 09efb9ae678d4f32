/*
 * Writes a file payload into an EncoderContext as two fields, filename then contents, using the
 * shared FieldKey constants; the value must be a FilePayloadValue and the context an
 * EncoderContext, or the casts throw ClassCastException.
 */
package unnamed;

import java.io.IOException;

public final class FileEncoder implements ErrorHandler {
    public static final FileEncoder INSTANCE = new FileEncoder();
    public static final FieldKey FILENAME_KEY = FieldKey.of("filename");
    public static final FieldKey CONTENTS_KEY = FieldKey.of("contents");

    @Override
    public final void encode(Object value, Object context) throws IOException {
        FilePayload file = (FilePayload) value;
        EncoderContext objectEncoderContext = (EncoderContext) context;
        objectEncoderContext.add(FILENAME_KEY, ((FilePayloadValue) file).filename);
        objectEncoderContext.add(CONTENTS_KEY, ((FilePayloadValue) file).contents);
    }
}

package unnamed;

import java.io.IOException;

public class BooleanTypeAdapter extends JsonValueAdapter {
    /**
     * A JSON null returns null rather than false, and nextNull consumes that token so the reader
     * moves past it.
     */
    @Override
    public final Object read(JsonTokenReader jsonReader) {
        // Token type 9 marks a JSON null.
        if (jsonReader.peek() == 9) {
            jsonReader.nextNull();
            return null;
        }
        return Boolean.valueOf(jsonReader.nextBoolean());
    }

    @Override
    public final void write(JsonTokenWriter jsonWriter, Object obj) throws IOException {
        Boolean bool = (Boolean) obj;
        // Written as a boolean token, or JSON null for null: the tokens read expects.
        jsonWriter.value(bool);
    }
}

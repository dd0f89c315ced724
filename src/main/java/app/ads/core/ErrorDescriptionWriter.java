/*
 * Writes an optional error description as a "params" JSON object.
 */
package app.ads.core;

import android.util.JsonWriter;

import java.io.IOException;

public final class ErrorDescriptionWriter implements JsonWriteable {

    public final String errorDescription;

    public ErrorDescriptionWriter(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    /**
     * The writer must be inside an open JSON object, since this starts with a name. A null
     * description yields "params":{}; "timeout" yields "params":{"error_description":"timeout"}.
     */
    @Override
    public final void writeTo(JsonWriter jsonWriter) throws IOException {
        String description = this.errorDescription;
        jsonWriter.name("params").beginObject();
        if (description != null) {
            jsonWriter.name("error_description").value(description);
        }
        jsonWriter.endObject();
    }
}

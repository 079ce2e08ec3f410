/*
 * Holds the wait time a logging server returns in its JSON response and parses it from a reader.
 * Equality, hashing and the string form all depend only on that one long.
 */
package unnamed;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.BufferedReader;
import java.io.IOException;

public final class LogResponse {
    public final long nextRequestWaitMillis;

    public LogResponse(long nextRequestWaitMillis) {
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }

    /**
     * Reads a top-level JSON object and returns at the first nextRequestWaitMillis key. Any fields
     * after that key are never read. The reader is closed in the finally block, which closes the
     * underlying BufferedReader as well.
     */
    public static LogResponse parse(BufferedReader bufferedReader) throws IOException {
        JsonReader jsonReader = new JsonReader(bufferedReader);
        try {
            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                if (!jsonReader.nextName().equals("nextRequestWaitMillis")) {
                    jsonReader.skipValue();
                } else {
                    // The value may be a JSON string such as "5000" or a number. A string that is
                    // not a valid long throws NumberFormatException.
                    if (jsonReader.peek() == JsonToken.STRING) {
                        long parseLong = Long.parseLong(jsonReader.nextString());
                        return new LogResponse(parseLong);
                    }
                    long nextLong = jsonReader.nextLong();
                    return new LogResponse(nextLong);
                }
            }
            // Thrown when the object ends without the key, which includes an empty object.
            throw new IOException("Response is missing nextRequestWaitMillis field.");
        } finally {
            jsonReader.close();
        }
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof LogResponse) {
            LogResponse logResponse = (LogResponse) obj;
            if (this.nextRequestWaitMillis == logResponse.nextRequestWaitMillis) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        long j = this.nextRequestWaitMillis;
        // Folds the 64-bit value into an int and XORs it with 1000003. For example, a value of 5
        // gives 5 ^ 1000003 = 1000006.
        return ((int) (j ^ (j >>> 32))) ^ 1000003;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("LogResponse{nextRequestWaitMillis=");
        return sb.append(this.nextRequestWaitMillis).append("}").toString();
    }
}

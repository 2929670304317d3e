// Stand-in for Firebase datatransport's CCT LogResponse (com.google.android.datatransport:
// transport-backend-cct), which no registry reached here serves: the JSON reply to an upload.
package responses;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import org.json.JSONException;
import org.json.JSONObject;

public final class ServerResponse {
    public final long nextRequestWaitMillis;

    private ServerResponse(long nextRequestWaitMillis) {
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }

    public static ServerResponse parse(Reader reader) throws IOException {
        StringBuilder text = new StringBuilder();
        BufferedReader lines = new BufferedReader(reader);
        for (String line = lines.readLine(); line != null; line = lines.readLine()) {
            text.append(line);
        }
        try {
            return new ServerResponse(new JSONObject(text.toString()).optLong("nextRequestWaitMillis", 0));
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }
}

package unnamed;

// Answer of a JSON request (the cinema room API): the parsed object or an error text.
import org.json.JSONObject;

public interface JsonCallback {
    void onSuccess(JSONObject json);

    void onError(String message);
}

package garlara;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import org.json.JSONException;

/**
 * Bean to JSON and back, with the field names as keys.
 */
public class JSONHelper {

    private static final Gson gson = new Gson();

    public static String toJSON(Object bean) {
        return gson.toJson(bean);
    }

    public static <T> T parseObject(String json, Class<T> cls) throws JSONException {
        try {
            return gson.fromJson(json, cls);
        } catch (JsonParseException e) {
            throw new JSONException(e.getMessage());
        }
    }
}

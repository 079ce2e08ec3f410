/*
 * org.json parsing for plugin replies and stored plugin files; a JSONException leaves undeclared,
 * so callers' existing catch blocks see it.
 */
package com.belvevio.global.plugins;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

final class JsonParser {
    private JsonParser() {
    }

    /** Any JSON value: object, array, string, number, boolean or JSONObject.NULL. */
    static Object parse(String json) {
        try {
            if (json == null) throw new JSONException("Respuesta vac\u00eda");
            JSONTokener tokener = new JSONTokener(json);
            Object value = tokener.nextValue();
            if (tokener.nextClean() != 0) throw new JSONException("Texto sobrante tras el JSON");
            return value;
        } catch (JSONException e) {
            throw JsonParser.<RuntimeException>sneaky(e);
        }
    }

    static JSONObject parseObject(String json) {
        Object value = parse(json);
        if (value instanceof JSONObject) return (JSONObject) value;
        throw JsonParser.<RuntimeException>sneaky(new JSONException("Se esperaba un objeto JSON"));
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T sneaky(Throwable e) throws T {
        throw (T) e;
    }
}

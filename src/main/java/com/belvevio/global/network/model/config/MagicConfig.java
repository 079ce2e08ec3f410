/*
 * Holds a set of string settings and one integer parsed from a JSON object by a hand-written
 * Deserializer, which the class annotation registers. The Deserializer reads each key with a
 * strict type check and stores the result through static setters that take the target instance. A
 * wrong-typed field is logged and left null rather than failing the object; only a non-object
 * input, or an integer that cannot be converted, makes the whole result null. The text getters
 * return an empty string in place of null, so callers never need null checks except on getTryCode.
 */
package com.belvevio.global.network.model.config;

import java.lang.reflect.Type;

import com.google.gson.annotations.Expose;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.annotations.SerializedName;
import com.google.gson.JsonElement;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import android.util.Log;
import com.google.gson.annotations.JsonAdapter;

@JsonAdapter(MagicConfig.Deserializer.class)
public final class MagicConfig {
    @SerializedName("accept")
    @Expose
    private String accept;

    @SerializedName("accept_encoding")
    @Expose
    private String acceptEncoding;

    @SerializedName("bootstrap_path")
    @Expose
    private String bootstrapPath;

    @SerializedName("client_type")
    @Expose
    private String clientType;

    @SerializedName("content_type")
    @Expose
    private String contentType;

    @SerializedName("local_aes")
    @Expose
    private String localAes;

    @SerializedName("origin")
    @Expose
    private String origin;

    @SerializedName("play_path")
    @Expose
    private String playPath;

    @SerializedName("rsa_public_key")
    @Expose
    private String rsaPublicKey;

    @SerializedName("try_code")
    @Expose
    private Integer tryCode;

    @SerializedName("user_agent")
    @Expose
    private String userAgent;

    @SerializedName("version_code")
    @Expose
    private String versionCode;

    /**
     * The static setters take the instance to change and do no checks, so null is stored as given;
     * the Deserializer relies on them to fill a fresh object.
     */
    public static void setAccept(MagicConfig config, String accept) {
        config.accept = accept;
    }

    public static void setAcceptEncoding(MagicConfig config, String acceptEncoding) {
        config.acceptEncoding = acceptEncoding;
    }

    public static void setBootstrapPath(MagicConfig config, String bootstrapPath) {
        config.bootstrapPath = bootstrapPath;
    }

    public static void setClientType(MagicConfig config, String clientType) {
        config.clientType = clientType;
    }

    public static void setContentType(MagicConfig config, String contentType) {
        config.contentType = contentType;
    }

    public static void setLocalAes(MagicConfig config, String localAes) {
        config.localAes = localAes;
    }

    public static void setOrigin(MagicConfig config, String origin) {
        config.origin = origin;
    }

    public static void setPlayPath(MagicConfig config, String playPath) {
        config.playPath = playPath;
    }

    public static void setRsaPublicKey(MagicConfig config, String rsaPublicKey) {
        config.rsaPublicKey = rsaPublicKey;
    }

    public static void setTryCode(MagicConfig config, Integer tryCode) {
        config.tryCode = tryCode;
    }

    public static void setUserAgent(MagicConfig config, String userAgent) {
        config.userAgent = userAgent;
    }

    public static void setVersionCode(MagicConfig config, String versionCode) {
        config.versionCode = versionCode;
    }

    /**
     * Because of this, the text getters cannot tell an absent key from an empty string; both come
     * back as "".
     */
    private static String emptyIfNull(String value) {
        return value == null ? "" : value;
    }

    public String getAccept() {
        return emptyIfNull(accept);
    }

    public String getAcceptEncoding() {
        return emptyIfNull(acceptEncoding);
    }

    public String getBootstrapPath() {
        return emptyIfNull(bootstrapPath);
    }

    public String getClientType() {
        return emptyIfNull(clientType);
    }

    public String getContentType() {
        return emptyIfNull(contentType);
    }

    public String getLocalAes() {
        return emptyIfNull(localAes);
    }

    public String getOrigin() {
        return emptyIfNull(origin);
    }

    public String getPlayPath() {
        return emptyIfNull(playPath);
    }

    public String getRsaPublicKey() {
        return emptyIfNull(rsaPublicKey);
    }

    /**
     * The only getter that can return null: it does so when try_code was missing, JSON null, or
     * rejected by readInteger.
     */
    public Integer getTryCode() {
        return tryCode;
    }

    public String getUserAgent() {
        return emptyIfNull(userAgent);
    }

    public String getVersionCode() {
        return emptyIfNull(versionCode);
    }

    public static final class Deserializer implements JsonDeserializer<MagicConfig> {

        // Accepts only whole numbers without leading zeros; other values are logged and dropped.
        private static Integer readInteger(JsonObject jsonObject, String key) {
            // A missing key and an explicit JSON null both give null without logging; only a value
            // of the wrong type is logged.
            JsonElement field = jsonObject.get(key);
            if (field == null || field instanceof JsonNull) {
                return null;
            }
            // Worked through: the number 42 has text "42", which matches, so it gives 42. The
            // string "42" is rejected because the primitive's value is a String, not a Number. A
            // number whose text has a fraction or exponent fails the pattern and is logged and
            // dropped.
            if (
                    field instanceof JsonPrimitive primitive
                            && primitive.isNumber()
                            && field.getAsString().matches("-?(0|[1-9][0-9]*)")
            ) {
                // The pattern does not limit length, so a value such as 3000000000 passes it but
                // makes Integer.valueOf throw NumberFormatException. That exception is caught in
                // deserialize, and the whole config comes back null.
                return Integer.valueOf(field.getAsString());
            }

            Log.i("MagicConfig", "Invalid Magic Config integer type.");
            return null;
        }

        /**
         * Only string primitives are accepted; a number, boolean, object or array under a text key
         * is logged and becomes null rather than being converted to text.
         */
        private static String readText(JsonObject jsonObject, String key) {
            JsonElement field = jsonObject.get(key);
            if (field == null || field instanceof JsonNull) {
                return null;
            }
            if (field instanceof JsonPrimitive primitive && primitive.isString()) {
                return field.getAsString();
            }

            Log.i("MagicConfig", "Invalid Magic Config text type.");
            return null;
        }

        @Override
        public MagicConfig deserialize(
                JsonElement json,
                Type type,
                JsonDeserializationContext context
        ) {
            // Any input that is not an object, such as an array, a primitive or null, gives a null
            // config instead of an exception.
            if (json == null || !(json instanceof JsonObject)) {
                return null;
            }

            JsonObject jsonObject = json.getAsJsonObject();
            // NumberFormatException is a subclass of IllegalArgumentException, so an out-of-range
            // try_code discards every field read before and after it, not just that one.
            try {
                MagicConfig magicConfig = new MagicConfig();
                MagicConfig.setOrigin(magicConfig, readText(jsonObject, "origin"));
                MagicConfig.setBootstrapPath(magicConfig, readText(jsonObject, "bootstrap_path"));
                MagicConfig.setPlayPath(magicConfig, readText(jsonObject, "play_path"));
                MagicConfig.setClientType(magicConfig, readText(jsonObject, "client_type"));
                MagicConfig.setVersionCode(magicConfig, readText(jsonObject, "version_code"));
                MagicConfig.setUserAgent(magicConfig, readText(jsonObject, "user_agent"));
                MagicConfig.setAccept(magicConfig, readText(jsonObject, "accept"));
                MagicConfig.setAcceptEncoding(magicConfig, readText(jsonObject, "accept_encoding"));
                MagicConfig.setContentType(magicConfig, readText(jsonObject, "content_type"));
                MagicConfig.setTryCode(magicConfig, readInteger(jsonObject, "try_code"));
                MagicConfig.setRsaPublicKey(magicConfig, readText(jsonObject, "rsa_public_key"));
                MagicConfig.setLocalAes(magicConfig, readText(jsonObject, "local_aes"));
                return magicConfig;
            } catch (IllegalArgumentException illegalArgumentException) {
                return null;
            }
        }

    }
}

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

import unnamed.Exposed;
import unnamed.JsonDeserializeContext;
import unnamed.JsonName;
import unnamed.JsonNode;
import unnamed.JsonNodeDeserializer;
import unnamed.JsonNullNode;
import unnamed.JsonObjectNode;
import unnamed.JsonPrimitiveNode;
import unnamed.Log2;
import unnamed.UsesJsonAdapter;

@UsesJsonAdapter(MagicConfig.Deserializer.class)
public final class MagicConfig {
    @JsonName("accept")
    @Exposed
    private String accept;

    @JsonName("accept_encoding")
    @Exposed
    private String acceptEncoding;

    @JsonName("bootstrap_path")
    @Exposed
    private String bootstrapPath;

    @JsonName("client_type")
    @Exposed
    private String clientType;

    @JsonName("content_type")
    @Exposed
    private String contentType;

    @JsonName("local_aes")
    @Exposed
    private String localAes;

    @JsonName("origin")
    @Exposed
    private String origin;

    @JsonName("play_path")
    @Exposed
    private String playPath;

    @JsonName("rsa_public_key")
    @Exposed
    private String rsaPublicKey;

    @JsonName("try_code")
    @Exposed
    private Integer tryCode;

    @JsonName("user_agent")
    @Exposed
    private String userAgent;

    @JsonName("version_code")
    @Exposed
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

    public static final class Deserializer implements JsonNodeDeserializer<MagicConfig> {

        // Accepts only whole numbers without leading zeros; other values are logged and dropped.
        private static Integer readInteger(JsonObjectNode jsonObject, String key) {
            // A missing key and an explicit JSON null both give null without logging; only a value
            // of the wrong type is logged.
            JsonNode field = jsonObject.get(key);
            if (field == null || field instanceof JsonNullNode) {
                return null;
            }
            // Worked through: the number 42 has text "42", which matches, so it gives 42. The
            // string "42" is rejected because the primitive's value is a String, not a Number. A
            // number whose text has a fraction or exponent fails the pattern and is logged and
            // dropped.
            if (
                    field instanceof JsonPrimitiveNode primitive
                            && primitive.value instanceof Number
                            && field.asString().matches("-?(0|[1-9][0-9]*)")
            ) {
                // The pattern does not limit length, so a value such as 3000000000 passes it but
                // makes Integer.valueOf throw NumberFormatException. That exception is caught in
                // deserialize, and the whole config comes back null.
                return Integer.valueOf(field.asString());
            }

            Log2.i("Invalid Magic Config integer type.");
            return null;
        }

        /**
         * Only string primitives are accepted; a number, boolean, object or array under a text key
         * is logged and becomes null rather than being converted to text.
         */
        private static String readText(JsonObjectNode jsonObject, String key) {
            JsonNode field = jsonObject.get(key);
            if (field == null || field instanceof JsonNullNode) {
                return null;
            }
            if (field instanceof JsonPrimitiveNode primitive && primitive.value instanceof String) {
                return field.asString();
            }

            Log2.i("Invalid Magic Config text type.");
            return null;
        }

        @Override
        public MagicConfig deserialize(
                JsonNode json,
                Type type,
                JsonDeserializeContext context
        ) {
            // Any input that is not an object, such as an array, a primitive or null, gives a null
            // config instead of an exception.
            if (json == null || !(json instanceof JsonObjectNode)) {
                return null;
            }

            JsonObjectNode jsonObject = json.asObject();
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

/*
 * The K-Drama / Shorts catalogue client (the "MagicStreams" play service named by the server
 * configuration's magic_config). A session starts with the bootstrap request: a fresh AES-256 key,
 * wrapped with the configured RSA public key, goes to origin + bootstrap_path and the service
 * answers a session token. Every later call goes to origin + play_path as a JSON action with that
 * token; the service answers {"iv", "payload"}, the payload being the AES/GCM-encrypted JSON of one
 * MagicStreamResponses type. An expired session (HTTP 401) is bootstrapped again, up to try_code
 * attempts. Calls run on one background thread and answer on the main thread unless cancelled.
 */
package com.belvevio.global.magicstreams;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.belvevio.global.magicstreams.model.MagicStreamResponses;
import com.belvevio.global.network.model.config.AppConfig;
import com.belvevio.global.network.model.config.MagicConfig;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import unnamed.ActionTask;
import unnamed.AdProvider;
import unnamed.DeferredAction;
import unnamed.EpisodeRequest;
import unnamed.MagicStreamsPresenter;
import unnamed.OwnerCallback;
import unnamed.RepositoryCallback;
import unnamed.SectionRequest;
import unnamed.StreamResultCallback;
import unnamed.SwitchTask;
import unnamed.TitleRequest;

public final class MagicStreamsRepository {
    /**
     * Static and single-threaded, so calls from every repository instance run one at a time in
     * submission order, and a slow request delays all later ones.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    /**
     * The timeouts (15 s to connect, 20 s to read) apply to bootstrap and play requests alike.
     */
    private static final OkHttpClient HTTP = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS).readTimeout(20, TimeUnit.SECONDS).build();
    /** One session per process: the token and the AES key it was opened with. */
    private static String sessionToken;
    /**
     * Static, so the session is shared by all instances whatever their config; play reads and
     * resets it under the class lock, and bootstrap writes it while that lock is held.
     */
    private static byte[] sessionKey;

    /**
     * May be null; play then fails every call with a CONFIG error before any network use.
     */
    private final MagicConfig config;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();

    public MagicStreamsRepository(MagicConfig config) {
        this.config = config;
    }

    /** Reads magic_config from the stored server configuration (null config = CONFIG errors). */
    public static MagicStreamsRepository fromContext(Context context) {
        MagicConfig magic = null;
        try {
            // Any RuntimeException while reading the stored configuration is swallowed, leaving
            // magic null, so the repository is still built and each call reports CONFIG instead of
            // crashing here.
            AppConfig app = new AdProvider(context.getApplicationContext(), 0).getConfig().getAdInfo();
            magic = app == null ? null : app.getMagicConfig();
        } catch (RuntimeException ignored) {
        }
        return new MagicStreamsRepository(magic);
    }

    // ---------------------------------------------------------------- calls

    /** The home rows of a catalogue (HomeData). */
    public MagicStreamsPresenter loadHome(MagicStreamsRepository$CatalogKind kind, RepositoryCallback callback) {
        JsonObject body = action("home");
        body.addProperty("kind", kind.key);
        // Home answers go to the RepositoryCallback; the page callback is null.
        return run(new MagicStreamsPresenter(), body, MagicStreamResponses.HomeResponse.class, callback, null);
    }

    /** One page of a section of a catalogue. */
    public MagicStreamsPresenter loadCatalog(MagicStreamsRepository$CatalogKind kind, String type, String id,
                                             int page, int limit, StreamResultCallback callback) {
        MagicStreamsPresenter presenter = new MagicStreamsPresenter();
        // A missing filter never reaches the network: a DeferredAction with code 16 is posted to
        // the main thread, and the presenter is returned at once.
        if (type == null || type.isEmpty() || id == null || id.isEmpty()) {
            post(presenter, new DeferredAction(new SectionRequest(callback), 16));
            return presenter;
        }
        JsonObject body = action("catalog");
        body.addProperty("kind", kind.key);
        body.addProperty("type", type);
        body.addProperty("id", id);
        body.addProperty("page", page);
        body.addProperty("limit", limit);
        // Item pages answer through the StreamResultCallback, so the RepositoryCallback argument
        // is null.
        return run(presenter, body, MagicStreamResponses.ItemsPageResponse.class, null, callback);
    }

    /** One page of every title, optionally filtered by a search text. */
    public MagicStreamsPresenter loadAll(int page, String query, StreamResultCallback callback) {
        JsonObject body = action("all");
        body.addProperty("page", page);
        // A null query leaves the key out of the body, so the page is unfiltered.
        if (query != null) body.addProperty("query", query);
        return run(new MagicStreamsPresenter(), body, MagicStreamResponses.ItemsPageResponse.class, null, callback);
    }

    /** A title with its episodes (DetailData). */
    public MagicStreamsPresenter loadDetail(String id, TitleRequest request) {
        MagicStreamsPresenter presenter = new MagicStreamsPresenter();
        if (id == null || id.isEmpty()) {
            // Same early path as loadCatalog, with code 15 and the caller's TitleRequest.
            post(presenter, new DeferredAction(request, 15));
            return presenter;
        }
        JsonObject body = action("detail");
        body.addProperty("id", id);
        return run(presenter, body, MagicStreamResponses.DetailResponse.class, request, null);
    }

    /**
     * One episode with its playable source; the answer goes to the callback's owner (an
     * EpisodeScreen) tagged with requestId, so answers to older requests can be dropped.
     */
    public MagicStreamsPresenter loadEpisode(String contentId, String episodeId, int requestId, OwnerCallback callback) {
        MagicStreamsPresenter presenter = new MagicStreamsPresenter();
        // The tagged request is built before the check, so the early answer and the network answer
        // both carry requestId.
        EpisodeRequest request = new EpisodeRequest(callback, requestId);
        // Only the episode id is checked; contentId is sent as given.
        if (episodeId == null || episodeId.isEmpty()) {
            post(presenter, new DeferredAction(request, 17));
            return presenter;
        }
        JsonObject body = action("episode");
        body.addProperty("content_id", contentId);
        body.addProperty("id", episodeId);
        return run(presenter, body, MagicStreamResponses.EpisodeResponse.class, request, null);
    }

    // ---------------------------------------------------------------- plumbing

    private JsonObject action(String name) {
        JsonObject body = new JsonObject();
        body.addProperty("action", name);
        return body;
    }

    private void post(MagicStreamsPresenter presenter, Runnable task) {
        // Every result, early or from the executor, reaches the main thread through this handler,
        // wrapped together with its presenter.
        main.post(new ActionTask(0, presenter, task));
    }

    /**
     * Runs the action in the background. The answer goes to the RepositoryCallback (home, detail,
     * episode) or, for item pages, to the StreamResultCallback.
     */
    private MagicStreamsPresenter run(MagicStreamsPresenter presenter, JsonObject body, Class<?> type,
                                      RepositoryCallback callback, StreamResultCallback pages) {
        EXECUTOR.execute(() -> {
            // Cancellation is checked only once, before the request; a cancel after this point
            // does not stop the HTTP call.
            if (presenter.cancelled.get()) return;
            String text;
            try {
                text = play(body);
            } catch (IllegalArgumentException e) {
                if (pages != null) post(presenter, new ActionTask(1, pages, e));
                else fail(presenter, callback, new MagicStreamsRepository$RepositoryError(
                        MagicStreamsRepository$ErrorKind.INVALID_URL, "La URL de reproducción no es válida.", 0, e));
                return;
            } catch (MagicStreamsRepository$RepositoryError e) {
                if (pages != null) post(presenter, () -> pages.onError(e));
                else fail(presenter, callback, e);
                return;
            }
            Object answer;
            try {
                // Gson gives null for empty text, which is turned into a parse failure below.
                answer = gson.fromJson(text, type);
                if (answer == null) throw new JsonParseException("empty answer");
            } catch (RuntimeException e) {
                // Any runtime failure is wrapped into one JsonParseException type so both callback
                // kinds see the same cause.
                JsonParseException parse = e instanceof JsonParseException ? (JsonParseException) e : new JsonParseException(e);
                if (pages != null) post(presenter, () -> pages.onError(new MagicStreamsRepository$RepositoryError(
                        MagicStreamsRepository$ErrorKind.PARSE, "El servidor devolvió una respuesta inválida.", 200, parse)));
                else post(presenter, new SwitchTask(callback, 200, parse, 13));
                return;
            }
            // The same text is read again as a tree to check the envelope independently of the
            // typed class; e.g. {"success":true,"data":{…}} succeeds, while a missing "success" or
            // a "data" array counts as failure.
            JsonObject raw = JsonParser.parseString(text).getAsJsonObject();
            boolean success = raw.has("success") && raw.get("success").getAsBoolean();
            boolean hasData = raw.has("data") && raw.get("data").isJsonObject();
            // A JSON null error counts as no message, so StreamErrors uses the fallback.
            String error = raw.has("error") && !raw.get("error").isJsonNull() ? raw.get("error").getAsString() : null;
            if (pages != null) {
                // Pages get ActionTask 3 with the typed answer on success, otherwise ActionTask 2
                // with the error text, which may be null.
                post(presenter, success && hasData ? new ActionTask(3, pages, answer) : new ActionTask(2, pages, error));
            } else if (success && hasData) {
                post(presenter, () -> callback.onSuccess(answer));
            } else {
                // StreamErrors trims the server text; {"success":false,"error":"  "} becomes the
                // fallback message.
                fail(presenter, callback, StreamErrors.create(error, "No se obtuvo una fuente reproducible."));
            }
        });
        return presenter;
    }

    private void fail(MagicStreamsPresenter presenter, RepositoryCallback callback, MagicStreamsRepository$RepositoryError e) {
        post(presenter, () -> callback.onError(e));
    }

    /** One play call, bootstrapping (again) as needed; gives the decrypted answer text. */
    private String play(JsonObject body) throws MagicStreamsRepository$RepositoryError {
        // Checked before any attempt, so a missing origin or play path costs no request.
        if (config == null || config.getOrigin().isEmpty() || config.getPlayPath().isEmpty()) {
            throw new MagicStreamsRepository$RepositoryError(MagicStreamsRepository$ErrorKind.CONFIG,
                    "El catálogo no está disponible.", 0, null);
        }
        // Example: tryCode null gives 1 attempt, 0 or -2 also give 1, and 3 gives three.
        int attempts = Math.max(1, config.getTryCode() == null ? 1 : config.getTryCode());
        MagicStreamsRepository$RepositoryError last = null;
        // Only a 401 or an IOException moves on to the next attempt; other non-2xx codes and
        // bootstrap failures leave the loop at once.
        for (int i = 0; i < attempts; i++) {
            String token;
            byte[] key;
            // Token and key are read together under the lock so the key used to decrypt always
            // belongs to the token sent; bootstrap's network call runs while this lock is held.
            synchronized (MagicStreamsRepository.class) {
                if (sessionToken == null) bootstrap();
                token = sessionToken;
                key = sessionKey;
            }
            // Try-with-resources closes the response on every path, including continue and throw.
            try (Response response = HTTP.newCall(request(config.getPlayPath(), body.toString())
                    .header("X-Session", token).build()).execute()) {
                // The body is read before the status is checked, so a failure reading it is an
                // IOException and is retried.
                String text = response.body() == null ? "" : response.body().string();
                if (response.code() == 401) {
                    synchronized (MagicStreamsRepository.class) {
                        // The session is cleared only if it is still the one that got 401, so a
                        // session opened meanwhile survives; the next attempt then bootstraps
                        // again.
                        if (token.equals(sessionToken)) sessionToken = null;
                    }
                    last = new MagicStreamsRepository$RepositoryError(MagicStreamsRepository$ErrorKind.HTTP,
                            "La sesión del catálogo expiró.", 401, null);
                    // If this was the last attempt, the loop ends and this 401 error is thrown.
                    continue;
                }
                if (!response.isSuccessful()) {
                    throw new MagicStreamsRepository$RepositoryError(MagicStreamsRepository$ErrorKind.HTTP,
                            "El servidor respondió con el código " + response.code() + ".", response.code(), null);
                }
                // Decrypts with the key read alongside the token, not with whatever session is
                // current now.
                return decrypt(key, text);
            } catch (IOException e) {
                last = new MagicStreamsRepository$RepositoryError(MagicStreamsRepository$ErrorKind.NETWORK,
                        "No se pudo conectar con el servidor.", 0, e);
            }
        }
        // Never null here: attempts is at least 1, and each pass either returns, throws, or sets
        // last.
        throw last;
    }

    /** Opens a session: a new AES key, RSA-wrapped, sent to the bootstrap path. */
    private void bootstrap() throws MagicStreamsRepository$RepositoryError {
        // 32 random bytes make an AES-256 key; each bootstrap makes a new one.
        byte[] key = new byte[32];
        new SecureRandom().nextBytes(key);
        String wrapped;
        try {
            // The configured key is base64 of an X.509 public key; Android's Base64.decode throws
            // IllegalArgumentException on bad input, which is caught below as CRYPTO.
            PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(
                    new X509EncodedKeySpec(Base64.decode(config.getRsaPublicKey(), Base64.DEFAULT)));
            Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsa.init(Cipher.ENCRYPT_MODE, publicKey);
            // NO_WRAP keeps the wrapped key on one line inside the JSON body.
            wrapped = Base64.encodeToString(rsa.doFinal(key), Base64.NO_WRAP);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new MagicStreamsRepository$RepositoryError(MagicStreamsRepository$ErrorKind.CRYPTO,
                    "No se pudo iniciar una sesión segura.", 0, e);
        }
        JsonObject body = new JsonObject();
        body.addProperty("client_type", config.getClientType());
        body.addProperty("version_code", config.getVersionCode());
        body.addProperty("key", wrapped);
        // The bootstrap request carries no X-Session header.
        try (Response response = HTTP.newCall(request(config.getBootstrapPath(), body.toString()).build()).execute()) {
            String text = response.body() == null ? "" : response.body().string();
            if (!response.isSuccessful()) {
                throw new MagicStreamsRepository$RepositoryError(MagicStreamsRepository$ErrorKind.HTTP,
                        "El servidor respondió con el código " + response.code() + ".", response.code(), null);
            }
            // Expects {"data":{"session":"…"}}; a missing or wrong-typed field throws a
            // RuntimeException and becomes PARSE, while the HTTP error above, a checked exception,
            // passes through unchanged.
            JsonObject data = JsonParser.parseString(text).getAsJsonObject().getAsJsonObject("data");
            // Token and key are stored only after a valid answer, so a failed bootstrap leaves
            // sessionToken null and the next call tries again.
            sessionToken = data.get("session").getAsString();
            sessionKey = key;
        } catch (IOException e) {
            throw new MagicStreamsRepository$RepositoryError(MagicStreamsRepository$ErrorKind.NETWORK,
                    "No se pudo conectar con el servidor.", 0, e);
        } catch (RuntimeException e) {
            throw new MagicStreamsRepository$RepositoryError(MagicStreamsRepository$ErrorKind.PARSE,
                    "El servidor devolvió una respuesta inválida.", 0, e);
        }
    }

    /** A POST to origin + path with the configured client headers (bad URL: IllegalArgumentException). */
    private Request.Builder request(String path, String json) {
        // An empty configured content type falls back to application/json.
        String contentType = config.getContentType().isEmpty() ? "application/json" : config.getContentType();
        // Trailing slashes of origin and leading slashes of path are stripped and one slash joins
        // them, so "host/" and "//play" give "host/play".
        Request.Builder builder = new Request.Builder()
                .url(config.getOrigin().replaceAll("/+$", "") + "/" + path.replaceAll("^/+", ""))
                .post(RequestBody.create(json, MediaType.get(contentType)));
        // Empty header values are left out rather than sent blank.
        if (!config.getUserAgent().isEmpty()) builder.header("User-Agent", config.getUserAgent());
        if (!config.getAccept().isEmpty()) builder.header("Accept", config.getAccept());
        if (!config.getAcceptEncoding().isEmpty()) builder.header("Accept-Encoding", config.getAcceptEncoding());
        // Origin is sent as configured, trailing slash included.
        builder.header("Origin", config.getOrigin());
        return builder;
    }

    /** {"iv", "payload"}: AES/GCM (128-bit tag) with the session key. */
    private static String decrypt(byte[] key, String text) throws MagicStreamsRepository$RepositoryError {
        try {
            // Expects a JSON object whose "iv" and "payload" are base64.
            JsonObject sealed = JsonParser.parseString(text).getAsJsonObject();
            Cipher aes = Cipher.getInstance("AES/GCM/NoPadding");
            // The 128-bit GCM tag is checked in doFinal; a wrong key or altered payload fails
            // there and is reported as CRYPTO.
            aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"),
                    new GCMParameterSpec(128, Base64.decode(sealed.get("iv").getAsString(), Base64.DEFAULT)));
            return new String(aes.doFinal(Base64.decode(sealed.get("payload").getAsString(), Base64.DEFAULT)),
                    StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | RuntimeException e) {
            throw new MagicStreamsRepository$RepositoryError(MagicStreamsRepository$ErrorKind.CRYPTO,
                    "No se pudo leer la respuesta del servidor.", 0, e);
        }
    }
}

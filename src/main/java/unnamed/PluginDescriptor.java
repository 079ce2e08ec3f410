/*
 * Builds an immutable plugin description from a JSON record plus an optional manifest, checking
 * the id, revision and placements and stopping construction when any of them is malformed. The
 * activation block becomes three flags: mandatory, defaultEnabled and enabled. Any combination
 * outside the allowed ones records a policy error, which forces enabled, defaultEnabled and
 * eligible to false. The query methods then combine these flags with manifest capabilities:
 * isActive reads the activation mode again, supportsSection gates non-adult sections and
 * supportsLiveAdult gates adult live channels.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** Plugin entry read from its JSON record and manifest, with its activation policy resolved. */
public final class PluginDescriptor {
    public final JSONObject json;
    public final JSONObject manifest;
    public final String pluginId;
    public final String revision;
    public final String label;
    public final String author;
    public final String version;
    public final String identity;
    /**
     * Distinct placement names in first-seen order, wrapped read-only; only movies, series, live
     * and adult are accepted.
     */
    public final List placements;
    public final boolean mandatory;
    public final boolean defaultEnabled;
    public final boolean enabled;
    public final boolean trusted;
    /**
     * Holds the policy error if there is one, otherwise the server error, otherwise an empty
     * string; it is never null.
     */
    public final String errorMessage;
    public final boolean eligible;

    public PluginDescriptor(JSONObject json, JSONObject manifest, Boolean override, boolean trusted, boolean eligible, String serverError) {
      try {
        this.json = json;
        pluginId = json.getString("id");
        revision = json.getString("revision");
        // Ids must be exactly 32 and revisions exactly 64 lowercase hex characters, so uppercase
        // letters or any other length are rejected.
        if (!pluginId.matches("[a-f0-9]{32}") || !revision.matches("[a-f0-9]{64}")) {
          ErrorLogger2.fail("Identidad/revisión del plugin inválida");
          // throw null ends the constructor here whatever Errors.fail does, so no descriptor is
          // ever built with a bad id or revision.
          throw null;
        }
        // A manifest passed in explicitly wins; otherwise the record must carry one, and
        // getJSONObject throws if it does not.
        this.manifest = manifest == null ? json.getJSONObject("manifest") : manifest;
        label = json.optString("label", this.manifest.optString("name", "Plugin"));
        author = this.manifest.optString("author", "");
        version = this.manifest.optString("version", "");
        JSONObject source = json.getJSONObject("source");
        JSONObject origin = json.optJSONObject("original_identity");
        // A verified original identity takes precedence, e.g. {verified: true, value: "x"} yields
        // x. Verified must be the JSON boolean true, not a string. Without it the source identity
        // is used, falling back to manifest_url.
        identity = origin != null && Boolean.TRUE.equals(origin.opt("verified"))
            ? origin.optString("value", source.optString("identity")) : source.optString("identity", source.optString("manifest_url"));
        json.optString("icon_url", "");
        JSONArray arr = json.getJSONArray("placements");
        List<String> parsed = new ArrayList<>();
        for (int i = 0; i < arr.length(); i++) {
          String item = arr.getString(i);
          if (!Arrays.asList("movies", "series", "live", "adult").contains(item)) {
            ErrorLogger2.fail("Sección de plugin inválida");
            throw null;
          }
          // Duplicates are dropped, so [live, live, movies] becomes [live, movies].
          if (!parsed.contains(item)) {
            parsed.add(item);
          }
        }
        placements = Collections.unmodifiableList(parsed);
        JSONObject policy = json.optJSONObject("activation");
        boolean mandatoryValue = false;
        boolean defaultEnabledValue = true;
        // With no activation block the plugin is on unless the override is explicitly false.
        boolean enabledValue = override == null || override;
        String policyError = "";
        if (policy != null) {
          String mode = policy.optString("mode");
          Object defaultValue = policy.opt("enabled_by_default");
          Object toggle = policy.opt("user_can_toggle");
          // Both flags must be real JSON booleans; a string such as "true" produces a policy
          // error.
          if (defaultValue instanceof Boolean && toggle instanceof Boolean) {
            // Mandatory requires enabled_by_default true and user_can_toggle false. It ignores the
            // override and is always enabled, while defaultEnabled is reported as false.
            if ("mandatory".equals(mode) && Boolean.TRUE.equals(defaultValue) && Boolean.FALSE.equals(toggle)) {
              mandatoryValue = true;
              defaultEnabledValue = false;
              enabledValue = true;
            } else if (("default_enabled".equals(mode) && Boolean.TRUE.equals(defaultValue))
                || ("default_disabled".equals(mode) && Boolean.FALSE.equals(defaultValue))) {
              // Togglable modes honour the override and otherwise fall back to the declared
              // default, e.g. default_disabled with no override gives enabled false.
              if (Boolean.TRUE.equals(toggle)) {
                enabledValue = override == null ? (Boolean) defaultValue : override;
              } else {
                policyError = "Política de activación incompatible";
              }
            } else {
              policyError = "Política de activación incompatible";
            }
          } else {
            policyError = "Política de activación incompatible";
          }
        }
        mandatory = mandatoryValue;
        // A policy error clears this flag, enabled and eligible, so a rejected policy can never
        // leave the plugin switched on.
        defaultEnabled = defaultEnabledValue && policyError.isEmpty();
        enabled = enabledValue && policyError.isEmpty();
        this.trusted = trusted;
        errorMessage = !policyError.isEmpty() ? policyError : (serverError != null ? serverError : "");
        this.eligible = eligible && policyError.isEmpty();
      } catch (Throwable thrown) {
        // Any failure, including one from the JSON accessors, is rethrown unchanged rather than
        // wrapped.
        throw sneakyThrow(thrown);
      }
    }

    public final boolean isActive() {
      JSONObject policy = json.optJSONObject("activation");
      // Only mandatory plugins, or default_enabled plugins whose defaultEnabled survived, count as
      // active. default_disabled plugins and records with no activation block are never active,
      // even when enabled.
      return enabled && eligible && policy != null && (mandatory || "default_enabled".equals(policy.optString("mode")) && defaultEnabled);
    }
    public final boolean hasCapability(String capability) {
      // A missing or non-array capabilities entry means no capability is present.
      JSONArray values = manifest.optJSONArray("capabilities");
      if (values != null) {
        for (int i = 0; i < values.length(); i++) {
          if (capability.equals(values.optString(i))) {
            return true;
          }
        }
      }
      return false;
    }
    public final boolean supportsSection(String section) {
      // Any adult marker, either requires_adult on the record or an adult placement, excludes the
      // plugin from every section. catalogOnly manifests and manifests without resolve are
      // excluded too.
      if (!enabled || !trusted || !eligible || !placements.contains(section)
          || Boolean.TRUE.equals(json.opt("requires_adult")) || placements.contains("adult")
          || Boolean.TRUE.equals(manifest.opt("catalogOnly")) || !hasCapability("resolve")) {
        return false;
      }
      // live needs channels, movies needs search, and series needs both search and episodes.
      // Example: placements [series] with capabilities resolve and search returns false for
      // series.
      return "live".equals(section) ? hasCapability("channels")
          : hasCapability("search") && (!"series".equals(section) || hasCapability("episodes"));
    }
    public final boolean supportsLiveAdult() {
      // apiVersion defaults to 1 when absent, so it must be declared as 6 or higher.
      return enabled && trusted && eligible && Boolean.TRUE.equals(json.opt("live_adult_enabled"))
          && manifest.optInt("apiVersion", 1) >= 6 && !Boolean.TRUE.equals(manifest.opt("catalogOnly"))
          && hasCapability("channels") && hasCapability("resolve");
    }

    // Rethrows checked exceptions (e.g. from org.json) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
    }
  }

/*
 * Contract for looking up a config value by key and reporting readiness.
 */
package unnamed;

public interface ConfigProvider {
    ConfigValue getConfig(String configKey);

    boolean isReady();
}

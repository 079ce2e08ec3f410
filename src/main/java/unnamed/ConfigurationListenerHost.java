package unnamed;

/**
 * Each listener added through this host is removed with the matching remove call.
 */
public interface ConfigurationListenerHost {
    void addOnConfigurationChangedListener(ConfigurationListener configurationListener);

    void removeOnConfigurationChangedListener(ConfigurationListener configurationListener);
}

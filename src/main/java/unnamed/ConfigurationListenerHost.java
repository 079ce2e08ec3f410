/*
 * Lets callers register and unregister consumers that receive each Configuration change.
 */
package unnamed;

import android.content.res.Configuration;
import androidx.core.util.Consumer;

public interface ConfigurationListenerHost {
    void addOnConfigurationChangedListener(Consumer<Configuration> configurationListener);

    void removeOnConfigurationChangedListener(Consumer<Configuration> configurationListener);
}

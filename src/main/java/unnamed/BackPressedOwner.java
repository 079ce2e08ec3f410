package unnamed;

/**
 * Lifecycle provider that also exposes its OnBackPressedDispatcher.
 */
public interface BackPressedOwner extends LifecycleProvider {
  androidx.activity.OnBackPressedDispatcher getOnBackPressedDispatcher();
}

package unnamed;

/**
 * Body of the creator payment settings request; it carries no fields.
 */
public class SettingsRequest {
}

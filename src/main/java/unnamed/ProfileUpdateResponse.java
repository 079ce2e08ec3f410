package unnamed;

/**
 * Gson model of the profile update reply: status, message and the saved profile.
 */
public class ProfileUpdateResponse extends UserProfile {
}

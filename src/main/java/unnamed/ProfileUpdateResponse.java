package unnamed;

/**
 * Gson model of the profile update reply (status and message).
 */
public class ProfileUpdateResponse extends StatusResponse {
}

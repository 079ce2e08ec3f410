package unnamed;

/**
 * Gson model of the password reset reply.
 */
public class PassResetResponse extends StatusResponse {
}

/*
 * The player identity sent to the live TV provider: device id, request hash and user agent.
 */
package unnamed;

public final class IdentityResult {
    public final String deviceId;
    public final String hash;
    public final String userAgent;

    public IdentityResult(String deviceId, String hash, String userAgent) {
        this.deviceId = deviceId;
        this.hash = hash;
        this.userAgent = userAgent;
    }
}

package unnamed;

/** The VPN warning texts of the server configuration (vpn_title, vpn_message). */
public final class VpnWarning {
    private final String title;
    private final String body;

    public VpnWarning(String title, String body) {
        this.title = title;
        this.body = body;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }
}

package unnamed;

// Answer of a TokenService: the new URL (token) or an error text.
public final class TokenResult {
    public final String token;
    public final String error;

    public TokenResult(String token, String error) {
        this.token = token;
        this.error = error;
    }
}

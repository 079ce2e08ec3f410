package unnamed;

// Source of fresh stream URLs for TokenRefreshProxy sessions.
public interface TokenService {
    TokenResult requestToken(String refreshKey);
}

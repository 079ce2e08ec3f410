package unnamed;

import java.util.List;

/** Request holding a non-empty list of credential options. */
public final class CredentialOptionsRequest {

  /** List of credential options to request. */
  public final List credentialOptions;

  /**
   * Constructs a request with the given credential options.
   *
   * @param credentialOptions The list of credential options to request.
   * @throws IllegalArgumentException If the list is empty.
   */
  public CredentialOptionsRequest(List credentialOptions) {
    // Null is rejected before the empty check. The list is stored as given without a copy, so
    // later changes by the caller show through.
    Preconditions.checkNotNull(credentialOptions, "credentialOptions");
    this.credentialOptions = credentialOptions;
    if (this.credentialOptions.isEmpty()) {
      throw new IllegalArgumentException("credentialOptions should not be empty");
    }
  }
}

package unnamed;

/**
 * Parameters used to construct a purchase request.
 */
public final class PurchaseParams {
  private String token;

  /**
   * Returns a {@link Builder} instance.
   */
  public static Builder newBuilder() {
    return new Builder();
  }

  /**
   * Instances come only from the builder, so the token is always set.
   */
  private PurchaseParams() {}

  /**
   * @return the purchase token
   */
  public String getToken() {
    return token;
  }

  /**
   * Builder for {@link PurchaseParams}
   */
  public static final class Builder {
    private String token;
    private Builder() {}

    /**
     * The purchase token associated with this purchase.
     */
    public Builder setToken(String token) {
      this.token = token;
      return this;
    }

    /**
     * Builds a {@link PurchaseParams} instance.
     */
    public PurchaseParams build() {
      // An unset or null token fails here; an empty string still passes.
      if (token == null) {
        throw new IllegalArgumentException("Purchase token must be set");
      }
      PurchaseParams params = new PurchaseParams();
      params.token = token;
      return params;
    }
  }
}

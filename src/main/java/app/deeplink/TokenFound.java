package app.deeplink;

/** A link with ?token=: the set-password step of the price-watch tab takes the token. */
public final class TokenFound extends DelayedAction2 {
    public final String token;

    public TokenFound(String token) {
        this.token = token;
    }
}

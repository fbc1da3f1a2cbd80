package app.quote2;

import app.request2.BaseApiRepository;
import io.ktor.client.HttpClient;
import ru.zalrorio.core_network.AndroidSignatureProvider;

/**
 * Forwards its HttpClient and AndroidSignatureProvider unchanged to BaseApiRepository and declares
 * nothing beyond that constructor.
 */
public final class SignedPostRequest extends BaseApiRepository {
    public SignedPostRequest(HttpClient httpClient, AndroidSignatureProvider androidSignatureProvider) {
        super(httpClient, androidSignatureProvider);
    }
}

package app.insurance;

import app.travel.model.TransferOffer;

/**
 * Immutable wrapper around one TransferOffer, exposed through the final field named provider.
 */
public final class ProviderHolder {

    public final TransferOffer provider;

    public ProviderHolder(TransferOffer transferOffer) {

        provider = transferOffer;
    }
}

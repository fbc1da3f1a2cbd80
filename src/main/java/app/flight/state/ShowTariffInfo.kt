package app.flight.state

import app.model.ext.TariffArgs

/**
 * Data class wrapping one TariffArgs, so equality and hashing follow those args.
 */
data class ShowTariffInfo(val args: TariffArgs)

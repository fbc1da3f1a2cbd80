package flightinfo

/**
 * What the flight details show for one direction: its flights known in full (ancillary.Specified) or only
 * in part (ancillary.Unspecified). The subclasses pass 0.
 */
abstract class LegInfo(@Suppress("UNUSED_PARAMETER") kind: Int)

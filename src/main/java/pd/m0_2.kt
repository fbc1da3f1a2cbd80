package pd

/** kotlinx.serialization's descriptor of a nullable type, under its shrunk name. */
internal typealias m0_2 = kotlinx.serialization.internal.SerialDescriptorForNullable

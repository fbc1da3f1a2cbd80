package app.schema

/** The builder of a class's serial descriptor, as the empty descriptor block (Mapper 12) takes it. */
typealias SchemaBuilder = kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder

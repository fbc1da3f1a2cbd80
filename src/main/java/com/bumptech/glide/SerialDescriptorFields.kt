package com.bumptech.glide

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.capturedKClass
import kotlinx.serialization.internal.SerialDescriptorForNullable
import kotlin.reflect.KClass

/* What c_2.r reads on kotlinx.serialization's descriptors. */

/** The class a contextual descriptor stands for (null for any other descriptor). */
@OptIn(ExperimentalSerializationApi::class)
internal val SerialDescriptor.contextClass: KClass<*>? get() = capturedKClass

/** The descriptor of the non-null type a nullable descriptor wraps. */
internal val SerialDescriptorForNullable.a: SerialDescriptor get() = original

package api.models;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.Serializable;
import org.jetbrains.annotations.NotNull;

/**
 * Cancellation and Medical extend this class.
 */
@Serializable
public abstract class Surcharge {
   @NotNull
   public static final SurchargeCompanion Companion = new SurchargeCompanion();
   // Serializer is built on first use and then cached
   public static final Object serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerFactory(19));
}

package api.models;

import kc.j_2;
import kc.k_2;
import app.dispatch7.g_2;
import org.jetbrains.annotations.NotNull;

/**
 * Cancellation and Medical extend this class.
 */
@g_2
public abstract class Surcharge {
   @NotNull
   public static final SurchargeCompanion Companion = new SurchargeCompanion();
   // Serializer is built on first use and then cached
   public static final Object serializerLazy = j_2.a(k_2.PUBLICATION, new SerializerFactory(19));
}

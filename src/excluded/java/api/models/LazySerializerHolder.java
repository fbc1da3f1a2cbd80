/*
 * Abstract serializable base whose serializer a HolderSerializerFactory creates on first access to
 * serializerLazy. Under PUBLICATION mode, concurrent first reads may each run the factory, but
 * only one result is kept and returned.
 */
package api.models;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.Serializable;
import org.jetbrains.annotations.NotNull;

@Serializable
public abstract class LazySerializerHolder {
   @NotNull
   public static final LazySerializerHolderCompanion Companion = new LazySerializerHolderCompanion();
   // Serializer is built on first use and then cached
   public static final Object serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new HolderSerializerFactory(9));
}

package api.models;

import kc.j_2;
import kc.k_2;
import app.dispatch7.g_2;
import org.jetbrains.annotations.NotNull;

@g_2
public abstract class LazySerializerHolder {
   /**
    * The Companion's serializer() casts serializerLazy below, so that field's type must stay
    * compatible.
    */
   @NotNull
   public static final LazySerializerHolderCompanion Companion = new LazySerializerHolderCompanion();
   // Serializer is built on first use and then cached
   public static final Object serializerLazy = j_2.a(k_2.PUBLICATION, new HolderSerializerFactory(9));
}

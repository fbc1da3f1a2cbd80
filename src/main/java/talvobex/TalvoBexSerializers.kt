/* The generated serializers of the direct-flight records under the names their list serializers use. */
package talvobex

import kotlinx.serialization.KSerializer

val TalvoBexSerializer: KSerializer<TalvoBex> get() = TalvoBex.serializer()
val DepartureCitySerializer: KSerializer<DepartureCity> get() = DepartureCity.serializer()

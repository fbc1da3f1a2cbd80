package cdn.host

import kotlinx.serialization.UnknownFieldException
import app.dispatch7.a_2
import app.schema.g_2
import serialization.codec.c_2
import serialization.codec.d_2
import pd.D_2
import pd.d0_2
import pd.f0
import pd.s0_2

object CdnHostDTOSerializer : D_2<CdnHostDTO> {
    /**
     * The wire name is "cdnHost" while the property is host; this descriptor has exactly one
     * element, index 0.
     */
    override val descriptor: g_2 = f0("ru.zalrorio.cdn.data.api.models.CdnHostDTO", this, 1).apply {
        k("cdnHost", false)
    }

    override fun childSerializers(): Array<a_2<*>> {
        return arrayOf(s0_2.a)
    }

    override fun deserialize(decoder: c_2): CdnHostDTO {
        val d = decoder.b(descriptor)
        var specified5 = false
        var cdnHost: String? = null
        loop@ while (true) {
            val index = d.i(descriptor)
            // Index -1 ends the loop; any index other than 0 throws UnknownFieldException.
            when (index) {
                -1 -> break@loop
                0 -> {
                    cdnHost = d.k(descriptor, 0)
                    // This flag becomes bit 0 of seen1, so the constructor can reject an absent
                    // cdnHost.
                    specified5 = true
                }
                else -> throw UnknownFieldException(index)
            }
        }
        d.a(descriptor)
        return CdnHostDTO(
            seen1 = if (specified5) 1 else 0,
            host = cdnHost
        )
    }

    override fun serialize(encoder: d_2, value: CdnHostDTO) {
        val e = encoder.b(descriptor)
        e.A(descriptor, 0, value.host)
        e.a(descriptor)
    }

    override fun typeParametersSerializers(): Array<a_2<*>> {
        return d0_2.b
    }

}

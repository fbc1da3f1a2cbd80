/*
 * Describes one bank entry with id, name and logo source strings. It is serializable through the
 * plugin, and its equality, hashing and text form are all built from the three properties.
 */
package api.models

import kotlinx.serialization.Serializable

@Serializable
public class SbpBank (
  public val id: String,
  public val name: String,
  public val logoSrc: String,
){

    /**
     * An empty companion that the serialization plugin extends with serializer() and that other
     * code can attach extensions to.
     */
    public companion object;

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SbpBank) return false

          if (id != other.id) return false
          if (name != other.name) return false
          if (logoSrc != other.logoSrc) return false
        return true
    }

    public override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + logoSrc.hashCode()
        return result
    }
    public override fun toString(): String {
        return buildString {
          append("SbpBankDTO(")
          append("id=").append(id).append(", ")
          append("name=").append(name).append(", ")
          append("logoSrc=").append(logoSrc)
          append(")")
        }
    }
}

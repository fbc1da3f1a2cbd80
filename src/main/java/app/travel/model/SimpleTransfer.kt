/*
 * Describes a transfer option by name, surcharge and access type. EMPTY is a placeholder with no
 * name, no surcharge and Public access. Because equality compares all three fields, any transfer
 * with those same values equals EMPTY.
 */
package app.travel.model

class SimpleTransfer(
        val name: String,
        val additionalPrice: Int,
        val type: AccessType
) {

        companion object {
                val EMPTY: SimpleTransfer = SimpleTransfer(
                        name = "",
                        additionalPrice = 0,
                        type = AccessType.Public
                )
        }
	override fun equals(other: Any?): Boolean {
		if (this === other)
			return true
		if (other !is SimpleTransfer)
			return false
		if (name != other.name)
			return false
		if (additionalPrice != other.additionalPrice)
			return false
		if (type != other.type)
			return false
		
		return true
	}

	override fun hashCode(): Int {
		var result = name.hashCode()
		result = 31 * result + additionalPrice
		result = 31 * result + type.hashCode()
		return result
	}

	override fun toString(): String {
		return "KSimpleTransfer(name=$name, additionalPrice=$additionalPrice, type=$type)"
	}
}

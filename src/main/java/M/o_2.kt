package M

/** Two 32-bit offsets packed in one long ([t]: the high half for one axis, the low half for the other). */
class o_2(@JvmField var t: Long)

// Stand-in for a Compose layout class under this shrunk name that no served version declares: the
// value one composition-local default (DefaultProvider 24) makes from its kind.
package J

class L_2(@JvmField val kind: Int)

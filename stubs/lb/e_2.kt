/*
 * Stand-in for the network-connectivity library's monitor options (the library is not served here; R8 name):
 * whether a network must also be validated (reach the internet) to count as connected.
 */
package lb

class e_2(@JvmField val requireValidated: Boolean = false)

/*
 * The decompiled code's name Q2.i_2 for a plural resource of the Compose screens: moko resources'
 * PluralsResource.
 */
package Q2

typealias i_2 = dev.icerock.moko.resources.PluralsResource

/*
 * The screens' name textdesc.TextDesc for a text that is resolved in a context: moko resources'
 * StringDesc.
 */
package textdesc

typealias TextDesc = dev.icerock.moko.resources.desc.StringDesc

/*
 * An entry of the Compose resource registry (app.resources.AppResources) that is neither a string
 * nor an image: the resource id and its kind (4 = a font, 5 = a plural), as the registry builds them.
 */
package resourcekind

class AnnotationKind(@JvmField val id: Int, @JvmField val kind: Int)

/*
 * A LoadState subtype that carries one KResort value.
 */
package app.search5

import model.KResort

class ResortSelected(val resort: KResort) : LoadState()

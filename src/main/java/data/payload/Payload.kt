/*
 * Carries an untyped map in data. from is a plain constructor parameter, not a property.
 */
package data.payload

class Payload(from: String, val data: Map<*, *>)

/* The app's navigation object under the name the bottom navigation casts its bridge to. */
package Qf

typealias TravelNavigator = app.analytics2.TravelNavigator

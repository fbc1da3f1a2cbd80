/*
 * The decompiled code's name ib.b_2 for a string resource of the Compose screens (the registry
 * app.resources.AppResources holds them): moko resources' StringResource.
 */
package ib

typealias b_2 = dev.icerock.moko.resources.StringResource

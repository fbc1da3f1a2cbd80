package app.di

/** The shared HttpClient under the name the analytics request takes it by. */
typealias Dependency = io.ktor.client.HttpClient

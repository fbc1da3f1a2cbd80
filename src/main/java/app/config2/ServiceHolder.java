/*
 * Bundles three shared objects in one holder: the coroutine context read from AuthApi, the cache
 * store from AppDispatchers and the IoDispatcher singleton, each captured once at construction.
 */
package app.config2;

import app.async2.AppDispatchers;

import app.async2.CoroutineContext2;

import app.dispatchers.AuthApi;

import app.scheduler.IoDispatcher;

import app.scheduler.CacheStore;

public final class ServiceHolder {
    public final CoroutineContext2 networkConfig;
    public final CacheStore cacheStore;
    public final IoDispatcher sessionStore;

    public ServiceHolder() {
        AppDispatchers dispatchers = AppDispatchers.INSTANCE;
        this.networkConfig = AuthApi.coroutineContext;
        this.cacheStore = AppDispatchers.cacheStore;
        this.sessionStore = IoDispatcher.INSTANCE;
    }
}

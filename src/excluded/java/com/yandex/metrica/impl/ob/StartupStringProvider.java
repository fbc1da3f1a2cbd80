/*
 * Returns a device id taken from the startup data, falling back to the state holder's stored
 * string.
 */
package com.yandex.metrica.impl.ob;

import android.text.TextUtils;

import androidx.annotation.NonNull;

public class StartupStringProvider implements DeviceIdSource {

    @NonNull
    private final StartupState stateHolder;

    public StartupStringProvider(@NonNull StartupState stateHolder) {
        this.stateHolder = stateHolder;
    }

    @Override
    public String getDeviceId() {
        StartupData startupData = stateHolder.getStartupData();
        String result = null;
        if (!TextUtils.isEmpty(startupData.value)) {
            result = startupData.value;
        }
        // Reached when the startup value is null or empty; an empty stored string also ends in
        // null, so callers get either a non-empty string or null.
        if (result == null) {
            String stored = stateHolder.getString(null);
            if (!TextUtils.isEmpty(stored)) {
                return stored;
            }
        }
        return result;
    }
}

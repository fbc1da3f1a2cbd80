/*
 * Boolean cached in memory and stored under key in a PreferenceHost's SharedPreferences; getValue
 * reads it on first use only, and setValue writes it with apply and updates the cache.
 */
package app.calendar;

import L7.s_2;

import android.content.SharedPreferences;

import app.storage.PreferenceHost;

import java.util.Objects;

// Also used as a calendar day cell: preferences then holds its TextView and key its Date.
public final class BooleanPreference {

   public Object key;
   public Object preferences;
   public boolean defaultValue;
   public boolean value;
   public boolean loaded;

   public BooleanPreference(PreferenceHost preferences, String key, boolean defaultValue) {
      Objects.requireNonNull(preferences);
      this.preferences = preferences;
      s_2.d(key);
      this.key = key;
      this.defaultValue = defaultValue;
   }

   public BooleanPreference() {
   }

   public boolean getValue() {
      if (!this.loaded) {
         this.loaded = true;
         // The first call reads the stored value, falling back to defaultValue; later calls return
         // the cached value without reading again, so changes made elsewhere go unseen.
         this.value = ((PreferenceHost) this.preferences).getPreferences().getBoolean((String) this.key, this.defaultValue);
      }
      return this.value;
   }

   public void setValue(boolean value) {
      SharedPreferences.Editor editor = ((PreferenceHost) this.preferences).getPreferences().edit();
      editor.putBoolean((String) this.key, value);
      editor.apply();
      // loaded is left as it was, so if getValue has not yet run, its first call still reads from
      // storage.
      this.value = value;
   }
}

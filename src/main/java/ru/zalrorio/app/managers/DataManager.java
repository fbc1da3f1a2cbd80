package ru.zalrorio.app.managers;

import android.content.Context;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.ArrayList;

import app.parsing.PromotionCache;
import ru.zalrorio.app.interfaces.BaseObject;

/**
 * In-memory store the oldest screens share while the process lives: the lists the search form
 * loaded (departure cities, countries, resorts, offices) and the last search result (hotels and
 * their tours). A list that was never loaded is null.
 */
public class DataManager {

    private static DataManager instance;

    private ArrayList<BaseObject> cities;
    private ArrayList<BaseObject> searchCountries;
    private ArrayList<BaseObject> hotDealsCountries;
    private ArrayList<BaseObject> resorts;
    private ArrayList<BaseObject> offices;
    private ArrayList<BaseObject> newHotels;
    private ArrayList<BaseObject> tours;

    private DataManager() {
    }

    public static synchronized DataManager getInstance() {
        if (instance == null) {
            instance = new DataManager();
        }
        return instance;
    }

    /** The context is not kept; the store is one for the whole process. */
    public static DataManager getInstance(Context context) {
        return getInstance();
    }

    /** The remote settings the screens read their A/B flags from (e.g. "is_a_version"). */
    public FirebaseRemoteConfig getRemoteConfig() {
        return FirebaseRemoteConfig.getInstance();
    }

    public ArrayList<BaseObject> getCities() {
        return cities;
    }

    public void setCities(ArrayList<BaseObject> cities) {
        this.cities = cities;
    }

    public ArrayList<BaseObject> getSearchCountries() {
        return searchCountries;
    }

    public void setSearchCountries(ArrayList<BaseObject> searchCountries) {
        this.searchCountries = searchCountries;
    }

    public ArrayList<BaseObject> getHotDealsCountries() {
        return hotDealsCountries;
    }

    public void setHotDealsCountries(ArrayList<BaseObject> hotDealsCountries) {
        this.hotDealsCountries = hotDealsCountries;
    }

    public ArrayList<BaseObject> getResorts() {
        return resorts;
    }

    public void setResorts(ArrayList<BaseObject> resorts) {
        this.resorts = resorts;
    }

    public ArrayList<BaseObject> getOffices() {
        return offices;
    }

    public void setOffices(ArrayList<BaseObject> offices) {
        this.offices = offices;
    }

    /** The hotels of the last search: the shared cache's list, which the hotel filters (UIManager) read. */
    @SuppressWarnings("unchecked")
    public ArrayList<BaseObject> getHotels() {
        return (ArrayList) PromotionCache.getInstance().hotels;
    }

    @SuppressWarnings("unchecked")
    public void setHotels(ArrayList<BaseObject> hotels) {
        PromotionCache.getInstance().hotels = (ArrayList) hotels;
    }

    public ArrayList<BaseObject> getNewHotels() {
        return newHotels;
    }

    public void setNewHotels(ArrayList<BaseObject> newHotels) {
        this.newHotels = newHotels;
    }

    public ArrayList<BaseObject> getTours() {
        return tours;
    }

    public void setTours(ArrayList<BaseObject> tours) {
        this.tours = tours;
    }
}

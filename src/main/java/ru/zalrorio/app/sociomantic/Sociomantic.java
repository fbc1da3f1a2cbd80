package ru.zalrorio.app.sociomantic;

import android.content.Context;
import android.util.Log;

import java.util.List;

/**
 * The client of the retargeting service: reports the tours and search categories a user looked
 * at. The service is an ad network and is not part of this build, so the reports it would send to
 * its region's server (SociomanticRegion) are written to the log instead.
 */
public class Sociomantic {

    /** The service's server regions. */
    public enum Region {
        EU, US, AP
    }

    private final Context context;
    private final SociomanticRegion region;

    public Sociomantic(Context context, Region region) {
        this.context = context.getApplicationContext();
        this.region = new SociomanticRegion(region);
    }

    public void reportProductView(SociomanticProduct product) {
        report("/product?" + product.toQuery());
    }

    /** The categories of a search (city, country, week of the year) and the time it was made. */
    public void reportCategories(List<String> categories, long timeMillis) {
        StringBuilder query = new StringBuilder("/categories?time=").append(timeMillis / 1000);
        for (String category : categories) {
            query.append("&category[]=").append(category);
        }
        report(query.toString());
    }

    private void report(String path) {
        Log.d("Sociomantic", region.getBaseUrl() + path);
    }
}

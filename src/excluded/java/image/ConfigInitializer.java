/*
 * Builds a FlowProcessor from a context. It first stores Unit under the shared InitializerDefaults
 * key in the builder's extras, an insertion-ordered map, and then calls build.
 */
package image;

import android.content.Context;

import java.util.Map;

import kotlin.Unit;

import keys.TypedKey;

import loader.InitializerBuilder;

public final class ConfigInitializer implements Initializer {

    @Override
    public final FlowProcessor create(Context context) {
        InitializerBuilder initializerBuilder = new InitializerBuilder(context, 1);
        Unit unit = Unit.INSTANCE;
        TypedKey key = InitializerDefaults.key;
        Map entries = ((OrderedMapHolder) initializerBuilder.extras).entries;
        // Unit.INSTANCE is not null, so the key is always put and the remove branch is not taken.
        if (unit != null) {
            entries.put(key, unit);
        } else {
            entries.remove(key);
        }
        return initializerBuilder.build();
    }

}

/*
 * Converts a RequestModel into a Protos Request in one direction only, and returns it together
 * with a ResultInfo built from every step. The two text fields pass through bounded caches and
 * then StringEncoder.encode. The events list, the string map, the two nested-data fields and the
 * item array are each handed to their mapper only when present. Each step's result is kept so that
 * ResultBuilder.build can combine them, and convertBack always throws.
 */
package com.yandex.metrica.impl.ob;

import androidx.annotation.NonNull;

import com.yandex.metrica.impl.ob.Protos.EventList;
import com.yandex.metrica.impl.ob.Protos.Item;
import com.yandex.metrica.impl.ob.Protos.NestedData;
import com.yandex.metrica.impl.ob.Protos.Request;
import com.yandex.metrica.impl.ob.Protos.StringMap;

public class RequestConverter implements RequestConverter2<RequestModel, Result<Request, ResultInfo>> {

    @NonNull
    private final MapMapper mapConverter;
    @NonNull
    private final NestedMapper nestedConverter;
    @NonNull
    private final ListMapper listConverter;
    @NonNull
    private final ArrayMapper arrayConverter;
    @NonNull
    private final BoundedCache smallCache;
    @NonNull
    private final BoundedCache largeCache;

    /**
     * Default wiring: the short text goes through a cache built with 100 and the long text through
     * one built with 1000, while the second constructor accepts each part directly.
     */
    public RequestConverter() {
        this(new MapMapper(),
                new NestedMapper(),
                new ListMapper(),
                new ArrayMapper(),
                new BoundedCache(100),
                new BoundedCache(1000));
    }

    public RequestConverter(
            @NonNull MapMapper mapConverter,
            @NonNull NestedMapper nestedConverter,
            @NonNull ListMapper listConverter,
            @NonNull ArrayMapper arrayConverter,
            @NonNull BoundedCache smallCache,
            @NonNull BoundedCache largeCache
    ) {
        this.mapConverter = mapConverter;
        this.nestedConverter = nestedConverter;
        this.listConverter = listConverter;
        this.arrayConverter = arrayConverter;
        this.smallCache = smallCache;
        this.largeCache = largeCache;
    }

    @NonNull
    @Override
    public Result<Request, ResultInfo> convertRequest(@NonNull RequestModel requestModel) {
        Request request = new Request();

        CacheEntry deviceSetInfo = smallCache.apply(requestModel.shortText);
        // The cache entry's value is cast to String before encoding, so an entry holding another
        // type would throw ClassCastException; the whole entry, not just its value, is later
        // passed to ResultBuilder.
        request.shortText = StringEncoder.encode((String) deviceSetInfo.value);

        CacheEntry eventsDictionary = largeCache.apply(requestModel.longText);
        request.longText = StringEncoder.encode((String) eventsDictionary.value);

        // Each optional result starts as null and stays null when its model field is absent, so
        // ResultBuilder.build receives null for every skipped section and the matching Request
        // field is left unset.
        Result<EventList, ResultInfo> eventsResult = null;
        if (requestModel.events != null) {
            eventsResult = listConverter.convert(requestModel.events);
            request.events = eventsResult.value;
        }

        Result<StringMap, ResultInfo> sessionExtrasResult = null;
        if (requestModel.stringMap != null) {
            sessionExtrasResult = mapConverter.convert(requestModel.stringMap);
            request.stringMap = sessionExtrasResult.value;
        }

        Result<NestedData, ResultInfo> favorisResult = null;
        if (requestModel.firstNested != null) {
            favorisResult = nestedConverter.convert(requestModel.firstNested);
            request.firstNested = favorisResult.value;
        }
        // The second nested field reuses the same nestedConverter as the first, and each call
        // produces its own Result.
        Result<NestedData, ResultInfo> newFavorisResult = null;
        if (requestModel.secondNested != null) {
            newFavorisResult = nestedConverter.convert(requestModel.secondNested);
            request.secondNested = newFavorisResult.value;
        }

        Result<Item[], ResultInfo> hostsResult = null;
        if (requestModel.items != null) {
            hostsResult = arrayConverter.convert(requestModel.items);
            request.items = hostsResult.value;
        }

        ResultInfo resultInfo = ResultBuilder.build(
                deviceSetInfo,
                eventsDictionary,
                eventsResult,
                sessionExtrasResult,
                favorisResult,
                newFavorisResult,
                hostsResult
        );

        return new Result<Request, ResultInfo>(request, resultInfo);
    }

    @NonNull
    @Override
    public RequestModel convertBack(@NonNull Result<Request, ResultInfo> requestIResultResult) {
        throw new UnsupportedOperationException();
    }
}

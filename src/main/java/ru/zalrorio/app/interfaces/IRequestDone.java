package ru.zalrorio.app.interfaces;

import java.util.ArrayList;

/**
 * Callbacks of the oldest request layer. RequestManager reports the raw reply or a failure;
 * ParseManager reports what it parsed from the reply. All run on the main thread; the String is
 * the request URL.
 */
public interface IRequestDone {

    void actionAfterResponse(String response, String url);

    void actionAfterParse(BaseObject object, String url);

    void actionAfterParse(ArrayList<BaseObject> objects, String url);

    void actionOnFail(int errorCode, String url);
}

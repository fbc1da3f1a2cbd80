/*
 * Contract for one HTTP exchange over a Connection: writing request headers, streaming a request
 * body through a Sink, flushing and finishing the request, reading response headers, opening the
 * response body as a Source, and cancelling.
 */
package app.net;

import app.io.Sink;
import app.io.Source;

import connection.Connection;

import http.Request2;
import http.Response;
import http.Response2;

import java.io.IOException;
import java.net.ProtocolException;

public interface HttpCodec {
    void cancel();

    Sink createRequestBody(Request2 request2, long contentLength) throws ProtocolException;

    void finishRequest();

    void flushRequestBody();

    Connection connection();

    Source openResponseBody(Response2 response2);

    long reportedContentLength(Response2 response2);

    Response readResponseHeaders(boolean expectContinue) throws IOException;

    void writeRequestHeaders(Request2 request2) throws IOException;
}

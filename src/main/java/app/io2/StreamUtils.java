/*
 * Decodes an entire byte stream into a String using the platform default charset, reading it
 * through an InputStreamReader into a StringBuilderWriter.
 */
package app.io2;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.nio.charset.Charset;

import app.output.StringBuilderWriter;

public abstract class StreamUtils {

    static {
        char separatorChar = File.separatorChar;
        StringBuilderWriter stringBuilderWriter = new StringBuilderWriter(0);
        PrintWriter printWriter = new PrintWriter(stringBuilderWriter);
        printWriter.println();
        stringBuilderWriter.toString();
        printWriter.close();
    }

    public static String readToString(BufferedInputStream input) throws IOException {
        Charset encoding = Charset.defaultCharset();
        StringBuilderWriter stringBuilderWriter = new StringBuilderWriter();
        int defaultBufferSize = BufferDefaults.DEFAULT_BUFFER_SIZE;
        if (encoding == null) {
            encoding = Charset.defaultCharset();
        }
        InputStreamReader inputStreamReader = new InputStreamReader(input, encoding);
        // InputStreamReader.read blocks until at least one char is read or returns -1 at end of
        // stream, so the loop ends only at end of input; an IOException propagates to the caller.
        char[] buffer = new char[4096];
        while (true) {
            int read = inputStreamReader.read(buffer);
            if (-1 == read) {
                // Neither the reader nor the input stream is closed here; closing the stream is
                // left to the caller.
                return stringBuilderWriter.a.toString();
            }
            // Only the first read chars of the buffer are valid. For example, after two full reads
            // a 10-char tail appends 10 chars, not 4096, for 8202 chars in total.
            stringBuilderWriter.write(buffer, 0, read);
        }
    }
}

/*
 * Stand-in for the hidden platform API com.android.internal.http.multipart.StringPart: a text
 * field of a multipart/form-data body, sent as UTF-8.
 */
package com.android.internal.http.multipart;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class StringPart extends Part {
    private final byte[] content;

    public StringPart(String name, String value) {
        super(name);
        if (value == null) {
            throw new IllegalArgumentException("Value may not be null");
        }
        this.content = value.getBytes(StandardCharsets.UTF_8);
    }

    @Override
    protected String getContentType() {
        return "text/plain; charset=UTF-8";
    }

    @Override
    protected void sendData(OutputStream out) throws IOException {
        out.write(content);
    }
}

/*
 * Stand-in for the hidden platform API com.android.internal.http.multipart.Part (not in the
 * public SDK, served by no registry). Only the members the app calls; writes multipart/form-data.
 */
package com.android.internal.http.multipart;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public abstract class Part {
    private static final String BOUNDARY = "----------------314159265358979323846";
    static final byte[] CRLF = "\r\n".getBytes(StandardCharsets.US_ASCII);
    static final byte[] EXTRA = "--".getBytes(StandardCharsets.US_ASCII);

    private final String name;

    protected Part(String name) {
        if (name == null) {
            throw new IllegalArgumentException("Name may not be null");
        }
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public static String getBoundary() {
        return BOUNDARY;
    }

    protected abstract String getContentType();

    protected abstract void sendData(OutputStream out) throws IOException;

    protected String getDispositionParams() {
        return "; name=\"" + name + "\"";
    }

    /**
     * Writes no Content-Transfer-Encoding header, which the httpclient-style Part sends between
     * the content type and the blank line.
     */
    public void send(OutputStream out) throws IOException {
        out.write(EXTRA);
        out.write(BOUNDARY.getBytes(StandardCharsets.US_ASCII));
        out.write(CRLF);
        out.write(("Content-Disposition: form-data" + getDispositionParams())
                .getBytes(StandardCharsets.UTF_8));
        out.write(CRLF);
        out.write(("Content-Type: " + getContentType()).getBytes(StandardCharsets.US_ASCII));
        out.write(CRLF);
        out.write(CRLF);
        sendData(out);
        out.write(CRLF);
    }

    public static void sendParts(OutputStream out, Part[] parts) throws IOException {
        if (parts == null) {
            throw new IllegalArgumentException("Parts may not be null");
        }
        for (Part part : parts) {
            part.send(out);
        }
        out.write(EXTRA);
        out.write(BOUNDARY.getBytes(StandardCharsets.US_ASCII));
        out.write(EXTRA);
        out.write(CRLF);
    }
}

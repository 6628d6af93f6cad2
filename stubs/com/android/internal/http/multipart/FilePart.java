/*
 * Stand-in for the hidden platform API com.android.internal.http.multipart.FilePart: a file
 * field of a multipart/form-data body, its bytes streamed from disk.
 */
package com.android.internal.http.multipart;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FilePart extends Part {
    private final File file;

    public FilePart(String name, File file) throws FileNotFoundException {
        super(name);
        if (file == null) {
            throw new IllegalArgumentException("File may not be null");
        }
        if (!file.isFile()) {
            throw new FileNotFoundException("File is not a normal file: " + file);
        }
        if (!file.canRead()) {
            throw new FileNotFoundException("File is not readable: " + file);
        }
        this.file = file;
    }

    @Override
    protected String getContentType() {
        return "application/octet-stream";
    }

    @Override
    protected String getDispositionParams() {
        return super.getDispositionParams() + "; filename=\"" + file.getName() + "\"";
    }

    @Override
    protected void sendData(OutputStream out) throws IOException {
        byte[] buffer = new byte[4096];
        try (InputStream in = new FileInputStream(file)) {
            int len;
            while ((len = in.read(buffer)) >= 0) {
                out.write(buffer, 0, len);
            }
        }
    }
}

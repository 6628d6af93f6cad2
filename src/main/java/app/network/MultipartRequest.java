/*
 * Builds a Volley POST string request whose body is the given parts encoded as
 * multipart/form-data. getBody writes every part into memory on each call. getBodyContentType
 * reports the boundary taken from Part, which has to match the one sendParts writes.
 */
package app.network;

import com.android.internal.http.multipart.Part;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import app.util2.IoUtils;

public class MultipartRequest extends StringRequest {
    private Part[] parts;

    public MultipartRequest(String url, Part[] parts, Response.Listener listener, Response.ErrorListener errorListener) {
        super(Request.Method.POST, url, listener, errorListener);
        this.parts = parts;
    }

    @Override
    public byte[] getBody() {
        ByteArrayOutputStream bao = new ByteArrayOutputStream();
        try {
            Part.sendParts(bao, parts);
            return bao.toByteArray();
        } catch (IOException e) {
            // getBody cannot declare IOException, so the failure is rethrown unchecked.
            throw new RuntimeException(e);
        } finally {
            IoUtils.closeQuietly(bao);
        }
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data; boundary=" + Part.getBoundary();
    }
}

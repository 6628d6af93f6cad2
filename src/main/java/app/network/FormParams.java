/*
 * Collects form fields twice over: as key/value pairs in the inherited parameter map and as an
 * ordered list of multipart parts, so one object can feed either a plain or a multipart request.
 * Text values go through put, which adds a StringPart and then stores the value in the map.
 * putFile stores the path in the map and adds a FilePart. combinePartParams returns the live part
 * list, not a copy.
 */
package app.network;

import com.android.internal.http.multipart.FilePart;
import com.android.internal.http.multipart.Part;
import com.android.internal.http.multipart.StringPart;
import com.cyvenor.tv.base.network.BaseParameterWrapper;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.util2.StringUtils;

public class FormParams extends BaseParameterWrapper {

    private List<Part> partList;

    public FormParams() {
        // A copy-on-write list lets the part list be iterated while other threads add parts,
        // without a ConcurrentModificationException.
        partList = new CopyOnWriteArrayList<>();
    }

    /**
     * An empty key adds no part. A null or empty value becomes an empty-string part, so the field
     * is still sent.
     */
    private void putStr(String key, String value) {
        if (StringUtils.isEmpty(key)) {
            return;
        }
        if (StringUtils.isEmpty(value)) {
            value = "";
        }
        partList.add(new StringPart(key, value));
    }

    public List<Part> combinePartParams() {
        return partList;
    }

    @Override
    public Object put(Object key, Object value) {
        // Casts both arguments, so a non-String key or value throws ClassCastException here.
        return put((String)key, (String)value);
    }

    public void putFile(String key, String filePath) {
        if (StringUtils.isEmpty(key) || StringUtils.isEmpty(filePath)) {
            return;
        }
        // The path goes into the map before the file is opened, so a missing file leaves it in the
        // map with no matching part.
        super.put(key, filePath);
        try {
            partList.add(new FilePart(key, new File(filePath)));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String put(String key, Object value) {
        // Calls toString on the value, so a null value throws NullPointerException.
        return put(key, value.toString());
    }

    public String put(String key, String value) {
        putStr(key, value);
        return super.put(key, value);
    }
}

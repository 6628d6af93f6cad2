package app.crypto.keys;

/**
 * A decoded response: the plain data, and whether decoding and the signature check passed.
 */
public class CodecOutput {
    private final String data;
    private final boolean valid;

    public CodecOutput(String data, boolean valid) {
        this.data = data;
        this.valid = valid;
    }

    public String getData() {
        return data;
    }

    public boolean isValid() {
        return valid;
    }
}

package app.crypto.keys;

/**
 * A response to decode: the raw body, its data field and the signature it came with.
 */
public class CodecInput {
    private final String raw;
    private final String data;
    private final String sign;

    public CodecInput(String raw, String data, String sign) {
        this.raw = raw;
        this.data = data;
        this.sign = sign;
    }

    public String getRaw() {
        return raw;
    }

    public String getData() {
        return data;
    }

    public String getSign() {
        return sign;
    }
}

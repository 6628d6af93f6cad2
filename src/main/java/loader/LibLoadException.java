/*
 * UnsatisfiedLinkError subtype that carries an integer code alongside the message; DrmLibLoader
 * always passes 1.
 */
package loader;

public class LibLoadException extends UnsatisfiedLinkError
{
    private int code;

    public LibLoadException(String message, int code)
    {
        super(message);
        this.code = code;
    }
}

/*
 * Decrypts a string with a key through CipherHelper, returning it unchanged when no key is given.
 */
package app.download;

import android.text.TextUtils;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import app.tools.CipherHelper;

public abstract class CipherUtils {

    public static String decrypt(String key, String cipher) throws InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException{
        // When TextUtils reports the key empty, the cipher text is returned as is and no crypto
        // call is made, so callers get their input back.
        if(TextUtils.isEmpty(key)){
            return cipher;
        }
        return CipherHelper.toText(CipherHelper.crypt(key, cipher));
    }
    
}

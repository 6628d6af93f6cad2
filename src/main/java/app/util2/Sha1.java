/*
 * Computes a SHA-1 hex digest of a string. Each char contributes only its low 8 bits, packed
 * big-endian four to an int, and a null input is hashed as empty.
 */
package app.util2;

@SuppressWarnings("all")
public abstract class Sha1 {

    public static String sha1(String data) {
        if (data == null) {
            data = "";
        }
        int[] wordArray = toWordArray(data);
        int dataLen = data.length() * 8;
        int[] resultArr = computeSha1(wordArray, dataLen);
        return toHex(resultArr);
    }

    private static String toHex(int[] arrays) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < arrays.length * 4; ++i) {
            int intIndex = i >> 2;
            int number = arrays[intIndex];
            int bitOff = (3 - i % 4) * 8;
            // bitOff + 4 binds before the shift, so the high nibble comes first. For example, when
            // i is 0, bits 28 to 31 of the first word are read.
            String high = Character.toString("0123456789abcdef".charAt((number >> bitOff + 4) & 0xF));
            String low = Character.toString("0123456789abcdef".charAt((arrays[i >> 2] >> bitOff) & 0xF));
            sb.append(high);
            sb.append(low);
        }
        return sb.toString();
    }

    private static int[] computeSha1(int[] data, int len) {
        data = padArray(data, len >> 5);
        // Appends the single 1 bit after the message. For "abc", the length is 24 bits, so word 0
        // gains 0x80 in its low byte. index is then ((24+64)>>9)<<4 plus 15, which is 15, so the
        // padded data is one 16-word block ending in the bit length.
        data[len >> 5] |= 0x80 << (24 - len % 32);
        int index = ((len + 64 >> 9) << 4) + 15;
        data = padArray(data, index);
        data[index] = len;

        int[] words = new int[80];

        // SHA-1 initial hash values, updated block by block.
        int a = 0x67452301;
        int b = 0xefcdab89;
        int c = 0x98badcfe;
        int d = 0x10325476;
        int e = 0xc3d2e1f0;

        for (int n = 0; n < data.length; n += 0x10) {
            int oldA = a;
            int oldB = b;
            int oldC = c;
            int oldD = d;
            int oldE = e;

            for (int i = 0; i < 80; i++) {
                if (i < 16) {
                    words[i] = data[n + i];
                } else {
                    // Expands the 16 block words into 80 using the SHA-1 message schedule.
                    words[i] = rotateLeft(words[i - 3] ^ words[i - 8] ^ words[i - 14] ^ words[i - 16], 1);
                }
                int t = addMod32(addMod32(rotateLeft(a, 5), roundFunction(i, b, c, d)), addMod32(addMod32(e, words[i]), roundConstant(i)));
                e = d;
                d = c;
                c = rotateLeft(b, 30);
                b = a;
                a = t;
            }

            a = addMod32(a, oldA);
            b = addMod32(b, oldB);
            c = addMod32(c, oldC);
            d = addMod32(d, oldD);
            e = addMod32(e, oldE);
        }

        return new int[]{a, b, c, d, e};
    }


    /**
     * Adds in 16-bit halves with the carry moved up, giving the sum modulo 2^32.
     */
    private static int addMod32(int lx, int ly) {
        int lsw = (lx & 0xffff) + (ly & 0xffff);
        int msw = (lx >> 0x10) + (ly >> 0x10) + (lsw >> 0x10);
        return (msw << 0x10) | (lsw & 0xffff);
    }

    private static int rotateLeft(int n, int s) {
        int i = n << s;
        // The unsigned shift keeps sign bits out of the wrapped-around part.
        int j = n >>> (32 - s);
        return i | j;
    }

    /**
     * Rounds 0-19 use choose, 20-39 and 60-79 use parity, and 40-59 use majority.
     */
    private static int roundFunction(int index, int x, int y, int z) {
        if (index < 0x14) {
            return (x & y) | ((~x) & z);
        } else if (index < 0x28) {
            return x ^ y ^ z;
        } else if (index < 0x3c) {
            return (x & y) | (x & z) | (y & z);
        } else {
            return x ^ y ^ z;
        }
    }

    private static int roundConstant(int index) {
        if (index < 0x14) {
            return 0x5a827999;
        } else if (index < 0x28) {
            return 0x6ed9eba1;
        } else if (index < 0x3c) {
            return 0x8f1bbcdc;
        } else {
            return 0xcA62c1d6;
        }
    }

    private static int[] toWordArray(String data) {
        if (data == null) {
            data = "";
        }
        // Sized well beyond the packed length. Only the leading non-zero words are copied out, and
        // computeSha1 grows the array again with padArray.
        int[] array = new int[data.length() * 8];
        for (int i = 0; i < data.length() * 8; i += 8) {
            array[i >> 5] |= (data.charAt(i / 8) & 255) << (24 - i % 32);
        }
        int index = 0;
        for (int i = 0; i < array.length && array[i] != 0; ++i) {
            index++;
        }
        int[] result = new int[index];
        System.arraycopy(array, 0, result, 0, index);
        return result;
    }


    /**
     * Ensures that newSize is a valid index, copying into a zero-filled array when the current one
     * is too short.
     */
    private static int[] padArray(int[] array, int newSize) {
        if (array.length >= newSize + 1) {
            return array;
        }

        int[] newArray = new int[newSize + 1];
        for (int i = 0; i < array.length; i++) {
            newArray[i] = array[i];
        }

        return newArray;
    }

}

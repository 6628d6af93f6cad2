/*
 * Computes MD5 digests as lowercase hexadecimal text, for strings in full or shortened form and
 * for a file's whole contents. String input is turned into bytes with the platform default
 * charset, so non-ASCII text can hash differently across platforms. The string methods return an
 * empty string for input that StringUtils.isEmpty flags, and every public method returns an empty
 * string when anything is thrown, printing the stack trace rather than passing the error on.
 */
package app.util2;

import java.io.File;
import java.io.FileInputStream;
import java.nio.ByteBuffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

/**
 * MD5工具类。
 * 
 */
public abstract class Md5Util {
	/**
	 * 
	 * 64 bit结果，只取摘要的前8个字节
	 */
	public static final String md5Short(String s) {
		if (StringUtils.isEmpty(s)) {
			return "";
		}
		try {
			byte[] inputBytes = s.getBytes();
			MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(inputBytes);

            byte[] digest = messageDigest.digest();
            char[] hexChars = new char[16];
            
            // Only the first 8 of the 16 digest bytes are used, two characters each; e.g. byte -97
            // (0x9f) gives (-97 >>> 4) & 0xf = 9 and -97 & 0xf = 15, so "9f".
            for (int i=0,j=0; i < 8; i++,j+=2) {     
                byte currentByte = digest[i];
                hexChars[j]=hexDigits[currentByte >>> 4   & 0xf];
                hexChars[j+1]=hexDigits[currentByte & 0xf];
            }   
			return new String(hexChars);
		} catch (Throwable t) {
			t.printStackTrace();
            return "";
		}

	}

	/**
	 * Lowercase digits indexed by a nibble value 0 to 15.
	 */
	private static final char[] hexDigits =
     {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
     'a', 'b', 'c', 'd', 'e', 'f'};  
	
	private static String md5HexBuffer(ByteBuffer buffer){  
        try{  
            //拿到一个MD5转换器
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");  
            //更新摘要  
            messageDigest.update(buffer);

            //得到摘要结果，长度为 128 bit hash md5  
            byte[] bufferMD5 = messageDigest.digest();  
          
            char[] strMd5Buf = new char[32];
              
            // Same nibble split as md5Short but over all 16 bytes, giving 32 characters.
            for (int i=0,j=0; i < 16; i++,j+=2) {     
                byte currentByte = bufferMD5[i];  
                strMd5Buf[j]=hexDigits[currentByte >>> 4   & 0xf];  
                strMd5Buf[j+1]=hexDigits[currentByte & 0xf];  
            }     
            return new String(strMd5Buf);  
        }catch(Throwable t){  
            t.printStackTrace();  
            return "";  
        }  
    }

	/**
	 * MD5摘要，32位十六进制
	 */
	public static final String md5Hex(String s) {
		if (StringUtils.isEmpty(s)) {
			return "";
		}
		try {
			MessageDigest messageDigest = MessageDigest
					.getInstance("MD5");
			messageDigest.update(s.getBytes());

			byte[] digest = messageDigest.digest();
			StringBuffer md5ResultBuffer = new StringBuffer("");
			for (int i = 0; i < digest.length; i++) {// 转16进制
				int c = digest[i];
				// Bytes are signed, so -97 becomes 159 and prints "9f"; values below 16 get a
				// leading zero, so 5 prints "05" and every byte takes two characters.
				if (c < 0) {
					c += 256;
				}
				if (c < 16) {
					md5ResultBuffer.append("0");
				}
				md5ResultBuffer.append(Integer.toHexString(c));
			}
			return md5ResultBuffer.toString();
		} catch (Throwable t) {
			t.printStackTrace();
			return "";
		}

	}
	
	/**
	 * 文件内容的MD5
	 */
	public static String fileMd5(File file){
		String md5Result = "";
		FileInputStream fileInputStream = null;
		try{
		    fileInputStream = new FileInputStream(file);
		    FileChannel ch = fileInputStream.getChannel();
		    if(ch!=null){
		        // Maps the whole file read-only and digests the mapping; a failure inside
		        // md5HexBuffer also ends as an empty string.
		        MappedByteBuffer byteBuffer = ch.map(FileChannel.MapMode.READ_ONLY, 0, file.length());
		        md5Result = md5HexBuffer(byteBuffer);
		    }
		}catch(Throwable t){  
			t.printStackTrace();
            return "";  
		}finally{
			IoUtils.closeQuietly(fileInputStream);
		}
		return md5Result;
    }
}

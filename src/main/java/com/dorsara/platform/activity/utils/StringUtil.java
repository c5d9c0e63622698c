/*
 * Provides static string transforms. Base64Encode Base64-encodes and then scrambles the text with
 * reverse, and reverseToggle undoes that. reverseBase64 RSA-encrypts with a public key cached from
 * a raw resource and trims the Base64 output, and the remaining helpers trim text or strip HTML
 * with Jsoup.
 */
package com.dorsara.platform.activity.utils;

import com.valdafen.farmer_mobile.R;
import com.dorsara.system.application.CustomApplication;

import java.io.IOException;
import java.security.interfaces.RSAPublicKey;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.kobjects.base64.Base64;

public class StringUtil {


	
	 public static void main(String[] args) throws IOException {
	        String one = "a";
	        reverseBase64(one);
	    }
	
	/**
	 * 反序列化字符串
	 */
	public static String reverseToggle(String src) {
        // Undoes Base64Encode: it drops the two bytes that reverse appended, restores the byte
        // order, then Base64-decodes. Input shorter than two characters throws
        // StringIndexOutOfBoundsException.
        String newSrc = src.substring(0, src.length() - 2);
        byte[] srcBtyes = newSrc.getBytes();
        byte[] destBytes = new byte[srcBtyes.length];
        int index = srcBtyes.length;
        for (int i = 0; i < srcBtyes.length; i++) {
            index--;
            destBytes[index] = srcBtyes[i];
        }
        return new String(Base64.decode(new String(destBytes)));
    }
	
	
	/**
	 * 用缓存的RSA公钥加密字符串，返回Base64结果
	 */
	public static String reverseBase64(String src) {
       // Loads the key through RSAUtils using the application's base context, so CustomApplication
       // must already be running.
       RSAPublicKey publicKey=(RSAPublicKey) RSAUtils.loadCachedKey
                (CustomApplication.getInstance().getBaseContext(), R.raw.publicrsa,   RSAUtils.KEY_PUBLIC );
		String destBase64 = RSAUtils.encryptAsBase64(src, publicKey);
		String result=formatString(destBase64);
        return result;
    }
	
	public static String reverse(String src) {
		// Reverses the bytes, then appends the byte at the middle index and the byte at index
		// length/3. For "abcdef", the reversed text is "fedcba" with length 6, index 3 gives 'c'
		// and index 2 gives 'd', so the result is "fedcbacd". Empty input throws
		// ArrayIndexOutOfBoundsException.
		final int whichByteShouldBeTheHead = 3;
        byte[] srcBtyes = src.getBytes();
        byte[] destBytes = new byte[srcBtyes.length];
        int index = srcBtyes.length;
        for (int i = 0; i < srcBtyes.length; i++) {
            index--;
            destBytes[index] = srcBtyes[i];
        }
        String str1 = new String(destBytes);
        String str2 = new String(new byte[]{destBytes[destBytes.length/2]});
        String str3 = new String(new byte[]{destBytes[destBytes.length/whichByteShouldBeTheHead]});
        
        StringBuffer result = new StringBuffer();
        result.append(str1).append(str2).append(str3);
        
        return result.toString();
    }
	
	/**
	 * base64加密
	 * @param temp
	 * @return
	 */
	public static String Base64Encode(String temp){
		
		if(temp==null)
			return "";
		// Null yields "" instead of an exception, and the scrambled output can only be read back
		// through reverseToggle.
		String result=new String(Base64.encode(temp.getBytes()));
		result=StringUtil.reverse(result);
		return result;
	}
	
	/**
	 * 格式化字符串，去左右空格
	 * @param temp
	 * @return
	 */
	public static String formatString(String temp){
		if(temp==null)
			return "";
		return temp.trim();
	}
	
	public static String filterHtml(String string){
		// text() returns the document's combined text with tags removed and whitespace normalised.
		Document doc = Jsoup.parse(string);
		return doc.text();
	}
}

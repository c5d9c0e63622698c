/*
 * Generates, loads, caches and uses RSA keys to encrypt and decrypt strings. Keys are read as raw
 * bytes from a file, a class-loader resource or an Android raw resource. makeRSAKey turns them
 * into public (X.509) or private (PKCS#8) keys, and the cached loaders keep them in KEY_MAP.
 * encrypt turns a UTF-8 string into ciphertext with processData, with hex and Base64 wrappers, and
 * decrypt and its wrappers reverse that. The encrypt and decrypt methods return an empty array on
 * failure instead of throwing.
 */
package com.dorsara.platform.activity.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAKey;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.kobjects.base64.Base64;

public class RSAUtils {
	/** 算法名称 */
	public static final String KEY_ALGORITHM = "RSA";
	/** 公钥标志 */
	public static final byte KEY_PUBLIC = 0x01;
	/** 私钥标志 */
	public static final byte KEY_PRIVATE = 0x02;
	/** 缓冲区大小 */
	private static final int BUFF_SIZE = 1024;

	/**
	 * Cache of parsed keys, keyed by file path or by the decimal string of a resource id, and
	 * filled only by the loadCachedKey methods.
	 */
	private static final Map<String, RSAKey> KEY_MAP = new ConcurrentHashMap<String, RSAKey>(
			16, 0.75f, 1000);

	/**
	 * 生成公钥文件和私钥文件
	 * 
	 * @param publicPath
	 * @param privatePath
	 * @throws NoSuchAlgorithmException
	 * @throws IOException
	 * @throws InvalidKeySpecException
	 */
	public static void makeKeyfile(String publicPath, String privatePath)
			throws NoSuchAlgorithmException, IOException,
			InvalidKeySpecException {

		KeyPairGenerator keyPairGen = KeyPairGenerator.getInstance("RSA");
		// 512-bit modulus, so processData accepts at most 53 bytes of plaintext with PKCS#1
		// padding under these keys (64 bytes of modulus minus 11).
		keyPairGen.initialize(512);
		KeyPair keyPair = keyPairGen.generateKeyPair();
		// 私钥
		RSAPrivateKey priKey = (RSAPrivateKey) keyPair.getPrivate();
		// 公钥
		RSAPublicKey pubKey = (RSAPublicKey) keyPair.getPublic();
		dumpKey(pubKey);
		dumpKey(priKey);

		// With append false, an existing file at either path is overwritten with the encoding that
		// makeRSAKey later reads back.
		FileOutputStream pubFOS = new FileOutputStream(new File(publicPath),
				false);
		pubFOS.write(pubKey.getEncoded());
		pubFOS.close();

		FileOutputStream priFOS = new FileOutputStream(new File(privatePath),
				false);
		priFOS.write(priKey.getEncoded());
		priFOS.close();
	}

	/**
	 * Prints key details and the key's encoding in hex to standard output. The cast to RSAKey
	 * means a non-RSA key throws ClassCastException.
	 */
	public static void dumpKey(Key key) {
		System.out.println("Format = " + key.getFormat());
		System.out.println("Algorithm = " + key.getAlgorithm());
		System.out.println("Modulus = " + ((RSAKey) key).getModulus());

		if (key instanceof RSAPublicKey) {
			System.out.println("PublicExponent = "
					+ ((RSAPublicKey) key).getPublicExponent());
		} else if (key instanceof RSAPrivateKey) {
			System.out.println("PrivateExponent = "
					+ ((RSAPrivateKey) key).getPrivateExponent());
		}

		System.out.println("Data = " + bytes2Hex(key.getEncoded()));
		System.out.println();
		System.out.println();
	}

	public static String bytes2Hex(byte[] data) {
		// Two uppercase hex digits per byte, with capacity sized to match. A byte -1 becomes "FF",
		// so {0x0A, -1} gives "0AFF".
		StringBuilder buff = new StringBuilder(data.length << 1);
		for (byte b : data) {
			buff.append(String.format("%02X", b));
		}
		return buff.toString();
	}

	public static String bytes2Base64(byte[] data) {
		String keyBase64 = null;
		try {
			byte[] bs = Base64.encode(data).getBytes();
			// UTF-8 is always supported by Java, so the null result from the empty catch is not
			// reached in practice.
			keyBase64 = new String(bs, "utf-8");
		} catch (UnsupportedEncodingException e) {
		}
		return keyBase64;
	}

	public static byte[] bytesFromBase64(String keyBase64) {
		return Base64.decode(keyBase64);
	}

	/**
	 * 把16进制字符串转换成字节数组
	 * 
	 * @param hexString
	 * @return byte[]
	 */
	public static byte[] bytesFromHex(String hexString) {
		// Odd lengths are rejected. "0AFF" becomes {0x0A, (byte) 0xFF}, and a non-hex pair throws
		// NumberFormatException from parseInt.
		int len = hexString.length();
		if (len % 2 != 0) {
			throw new IllegalArgumentException("无效的16进制字符串");
		}
		int idx = 0;
		byte[] result = new byte[len / 2];
		for (int i = 0; i < len; i += 2) {
			String val = hexString.substring(i, i + 2);
			byte b = (byte) Integer.parseInt(val, 16);
			result[idx++] = b;
		}
		return result;
	}

	static RSAKey makeRSAKey(byte[] key, byte type)
			throws InvalidKeySpecException, NoSuchAlgorithmException {
		KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);
		KeySpec keySpec;
		RSAKey rsaKey;
		// type picks the encoding: KEY_PUBLIC expects X.509 bytes and KEY_PRIVATE expects PKCS#8;
		// any other byte is rejected.
		if (type == KEY_PUBLIC) { // RSA公钥  
			keySpec = new X509EncodedKeySpec(key);
			rsaKey = (RSAKey) keyFactory.generatePublic(keySpec);
		} else if (type == KEY_PRIVATE) { // RSA私钥  
			keySpec = new PKCS8EncodedKeySpec(key);
			rsaKey = (RSAKey) keyFactory.generatePrivate(keySpec);
		} else {
			throw new IllegalArgumentException("Invalid key type");
		}
		return rsaKey;
	}

	public static byte[] loadKey(String keyFile) throws IOException {
		File file = new File(keyFile);
		InputStream in = new FileInputStream(file);
		byte[] ret = loadKey(in);
		in.close();
		return ret;
	}

	/**
	 * Reads until read returns 0 or less, doubling ret whenever the next chunk would not fit. One
	 * doubling always suffices because a chunk is at most BUFF_SIZE and ret is never smaller.
	 * Example: 1500 bytes arrive as 1024 then 476, ret grows to 2048 and is trimmed to 1500. An
	 * empty stream gives a zero-length array.
	 */
	public static byte[] loadKey(InputStream in) throws IOException {
		byte[] ret = new byte[BUFF_SIZE];
		int total = 0;
		byte[] buff = new byte[BUFF_SIZE];
		int len;
		while ((len = in.read(buff, 0, BUFF_SIZE)) > 0) {
			if (len + total > ret.length) {
				ret = Arrays.copyOf(ret, ret.length << 1);
			}
			System.arraycopy(buff, 0, ret, total, len);
			total += len;
		}
		if (total != ret.length) {
			ret = Arrays.copyOf(ret, total);
		}
		return ret;
	}

	public static byte[] processData(Key key, byte[] data, int opmode)
			throws NoSuchAlgorithmException, NoSuchPaddingException,
			InvalidKeyException, IllegalBlockSizeException,
			BadPaddingException {
		if (key == null) {
			throw new IllegalArgumentException("Key required");
		}
		if (opmode != Cipher.ENCRYPT_MODE && opmode != Cipher.DECRYPT_MODE) {
			throw new IllegalArgumentException("Invalid operation");
		}
		// PKCS#1 padding is named, not left to the provider's default (no padding on some).
		Cipher cipher = Cipher.getInstance(KEY_ALGORITHM + "/ECB/PKCS1Padding");
		cipher.init(opmode, key);
		// All of data goes through one doFinal, so it must fit a single RSA block; longer input
		// throws IllegalBlockSizeException.
		byte[] ret = cipher.doFinal(data);
		return ret;
	}

	/**
	 * @param keyFile
	 *            密钥文件
	 * @param keyType
	 *            密钥类型
	 * @return RSAKey 密钥
	 */
	public static RSAKey loadCachedKey(String keyFile, byte keyType) {
		// Resolves keyFile against the system class loader.
		return loadCachedKey(ClassLoader.getSystemClassLoader(), keyFile,
				keyType);
	}

	/**
	 * @param classLoader
	 *            类加载器
	 * @param keyFile
	 *            密钥文件
	 * @param keyType
	 *            密钥类型
	 * @return RSAKey 密钥
	 */
	public static RSAKey loadCachedKey(ClassLoader classLoader, String keyFile,
			byte keyType) {
		// Check-then-put is not atomic, so two threads may both load the same key and the later
		// put wins. A failed load returns null and is not cached.
		RSAKey key = KEY_MAP.get(keyFile);
		if (key == null) {
			key = loadKey(classLoader, keyFile, keyType);
			if (key != null) {
				KEY_MAP.put(keyFile, key);
			}
		}
		return key;
	}

	/**
	 * @param context
	 *            上下文
	 * @param pId
	 *            密钥资源ID
	 * @param keyType
	 *            密钥类型
	 * @return RSAKey 密钥
	 */
	public static RSAKey loadCachedKey(Context context, int pId, byte keyType) {
		// Same caching as the class-loader variant, keyed by the id as a decimal string in the
		// shared KEY_MAP.
		RSAKey key = KEY_MAP.get("" + pId);
		if (key == null) {
			key = loadKey(context, pId, keyType);
			if (key != null) {
				KEY_MAP.put("" + pId, key);
			}
		}
		return key;
	}

	public static RSAKey loadKey(Context context, int pId, byte keyType) {
		RSAKey key = null;
		try {
			// Any failure returns null, including a missing resource or bytes that do not parse as
			// the requested key type.
			InputStream res = context.getResources().openRawResource(pId);
			byte[] bs;
			try {
				bs = loadKey(res);
			} finally {
				res.close();
			}
			key = makeRSAKey(bs, keyType);
		} catch (Exception e) {
		}
		return key;
	}

	/**
	 * @param classLoader
	 *            类加载器
	 * @param keyFile
	 *            密钥文件
	 * @param keyType
	 *            密钥类型
	 * @return RSAKey 密钥
	 */
	public static RSAKey loadKey(ClassLoader classLoader, String keyFile,
			byte keyType) {
		RSAKey key = null;
		try {
			// getResourceAsStream returns null for a missing resource. Reading or closing that
			// null stream throws, and the catch below turns it into a null key.
			InputStream in = classLoader.getResourceAsStream(keyFile);
			byte[] bs;
			try {
				bs = loadKey(in);
			} finally {
				in.close();
			}
			key = makeRSAKey(bs, keyType);
		} catch (Exception e) {
		}
		return key;
	}

	/**
	 * 公钥加密
	 * 
	 * @param data
	 *            欲加密数据
	 * @param pubKey
	 *            公钥
	 * @return byte[] 加密后数据(密文)
	 */
	public static byte[] encrypt(String data, Key pubKey) {
		byte[] buff;// 欲加密数据转为字节之后缓存
		try {
			buff = data.getBytes("utf-8");
			buff = processData(pubKey, buff, Cipher.ENCRYPT_MODE);
		} catch (Exception e) {
			// Any failure yields a zero-length array, including oversized or null input or a null
			// key, and encryptAsHex turns that into an empty string.
			buff = new byte[0];
		}
		return buff;
	}

	/**
	 * 公钥加密
	 * 
	 * @param data
	 *            欲加密数据
	 * @param pubKey
	 *            公钥
	 * @return String 加密后密文的16进制表示
	 */
	public static String encryptAsHex(String data, Key pubKey) {
		byte[] buff = encrypt(data, pubKey);
		String ret = bytes2Hex(buff);
		return ret;
	}

	/**
	 * 公钥加密
	 * 
	 * @param data
	 *            欲加密数据
	 * @param pubKey
	 *            公钥
	 * @return String 加密后密文的Base64表示
	 */
	public static String encryptAsBase64(String data, Key pubKey) {
		byte[] buff = encrypt(data, pubKey);
		String ret = bytes2Base64(buff);
		return ret;
	}

	/**
	 * 私钥解密
	 * 
	 * @param contents
	 *            欲解密内容
	 * @param priKey
	 *            私钥
	 * @return byte[] 解密后数据
	 */
	public static byte[] decrypt(byte[] contents, Key priKey) {
		byte[] buff;
		try {
			buff = processData(priKey, contents, Cipher.DECRYPT_MODE);
		} catch (Exception e) {
			// A failed decryption yields a zero-length array, so decryptFromBase64 and
			// decryptFromHex return an empty string for it.
			buff = new byte[0];
		}
		return buff;
	}

	/**
	 * 通过私钥解密,内容为base64字符串
	 * 
	 * @param contents
	 *            欲解密内容
	 * @param priKey
	 *            私钥
	 */
	public static String decryptFromBase64(String contents, Key priKey) {
		byte[] buff = bytesFromBase64(contents);
		buff = decrypt(buff, priKey);
		String ret;// 返回值
		try {
			ret = new String(buff, "utf-8");
		} catch (UnsupportedEncodingException e) {
			ret = "";
		}
		return ret;
	}

	/**
	 * 通过私钥解密,内容为16进制字符串
	 * 
	 * @param contents
	 *            欲解密内容
	 * @param priKey
	 *            私钥
	 */
	public static String decryptFromHex(String contents, Key priKey) {
		// Unlike decrypt failures, an odd-length or non-hex input throws from bytesFromHex here
		// and is not caught.
		byte[] buff = bytesFromHex(contents);
		buff = decrypt(buff, priKey);
		String ret;// 返回值
		try {
			ret = new String(buff, "utf-8");
		} catch (UnsupportedEncodingException e) {
			ret = "";
		}
		return ret;
	}
}

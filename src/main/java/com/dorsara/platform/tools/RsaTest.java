/*
 * Generates, loads and applies RSA keys through the JCA. makekeyfile writes a fresh 2048-bit pair
 * as raw encoded bytes. The two string helpers read matching key files from the classpath, rebuild
 * each key through makeRSAKey, encrypt through processData and turn the bytes into a String.
 * loadKey reads a whole stream into a trimmed array, and main round-trips a message in both key
 * directions. dumpKey is called after each load but has no effect.
 */
package com.dorsara.platform.tools;

import com.dorsara.platform.config.SystemConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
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

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class RsaTest {
	private static final String KEY_ALGORITHM = "RSA";

	/**
	 * These two codes choose the key spec in makeRSAKey; any other byte is rejected there.
	 */
	private static final byte KEY_PUBLIC = 1;

	private static final byte KEY_PRIVATE = 2;

	public static void makekeyfile()
			throws NoSuchAlgorithmException, FileNotFoundException, IOException, InvalidKeySpecException {
		KeyPairGenerator keyPairGen = KeyPairGenerator.getInstance(KEY_ALGORITHM);
		keyPairGen.initialize(2048); // 2048位的密钥
		KeyPair keyPair = keyPairGen.generateKeyPair();
		RSAPrivateKey privateKey = (RSAPrivateKey) keyPair.getPrivate();

		RSAPublicKey publicKey = (RSAPublicKey) keyPair.getPublic();

		dumpKey(publicKey);
		dumpKey(privateKey);

		// getEncoded gives X.509 bytes for the public key and PKCS#8 bytes for the private key,
		// which are the formats makeRSAKey expects. Each file is overwritten, not appended to.
		FileOutputStream out = new FileOutputStream(new File("d:/publicrsa.rsa"), false);
		out.write(publicKey.getEncoded());
		out.close();
		FileOutputStream out1 = new FileOutputStream(new File("d:/privatersa.rsa"), false);
		out1.write(privateKey.getEncoded());
		out1.close();
	}

	public static String getPublicEncryptStr(String msg) throws Exception {
		// 生成的公钥文件转换为RSAPublicKey
		RSAPublicKey pubKey = (RSAPublicKey) makeRSAKey(
				loadKey(SystemConfig.class.getClassLoader().getResourceAsStream("publicrsa.rsa")), KEY_PUBLIC);

		dumpKey(pubKey);

		// getBytes uses the platform default charset.
		byte[] data = msg.getBytes();
		byte[] encrypted = processData(pubKey, data, Cipher.ENCRYPT_MODE);
		return new String(encrypted);
	}

	public static String getPrivateEncryptStr(String msg) throws Exception {
		// 生成的私钥文件转换为RSAPrivateKey
		RSAPrivateKey priKey = (RSAPrivateKey) makeRSAKey(
				loadKey(SystemConfig.class.getClassLoader().getResourceAsStream("privatersa.rsa")), KEY_PRIVATE);

		dumpKey(priKey);
		byte[] data = msg.getBytes();
		byte[] encrypted = processData(priKey, data, Cipher.ENCRYPT_MODE);
		return new String(encrypted);
	}

	/**
	 * 密钥内容输出（当前不输出任何内容）
	 */
	private static void dumpKey(Key key) {
		if (key instanceof RSAPublicKey) {
		} else if (key instanceof RSAPrivateKey) {
		}
	}

	/**
	 * 将 byte数组 转换为 16进制的表示
	 * 
	 * @param bytes byte数组
	 * @return String
	 */
	private static String bytes2Hex(byte[] bytes) {
		// Capacity is two characters per byte; for example, bytes 0x0A and -1 format as "0A" and
		// "FF", giving "0AFF".
		StringBuilder buff = new StringBuilder(bytes.length << 1);
		for (byte b : bytes) {
			buff.append(String.format("%02X", b));
		}

		return buff.toString();
	}

	/**
	 * 获取密钥的核心方法
	 * 
	 * @param keyData 密钥数据
	 * @param keyType 密钥类型
	 * @return
	 * @throws InvalidKeySpecException
	 * @throws NoSuchAlgorithmException
	 */
	private static RSAKey makeRSAKey(byte[] keyData, byte keyType)
			throws InvalidKeySpecException, NoSuchAlgorithmException {

		KeyFactory factory = KeyFactory.getInstance(KEY_ALGORITHM);
		RSAKey key;

		// keyData must match the chosen format, or generatePublic or generatePrivate throws
		// InvalidKeySpecException.
		if (keyType == KEY_PUBLIC) { // 公钥

			KeySpec keySpec = new X509EncodedKeySpec(keyData);
			key = (RSAKey) factory.generatePublic(keySpec);

		} else if (keyType == KEY_PRIVATE) {// 私钥

			KeySpec keySpec = new PKCS8EncodedKeySpec(keyData);
			key = (RSAKey) factory.generatePrivate(keySpec);

		} else { // 参数key指定的类型错误

			throw new IllegalArgumentException("Invalid key type");
		}

		return key;
	}

	/**
	 * 读取文件中的密钥数据，用于构造RSAPublicKey或RSAPrivateKey
	 */
	private static byte[] loadKey(String keyFileName) throws IOException {
		File keyFile = new File(keyFileName);
		FileInputStream in = new FileInputStream(keyFile);
		byte[] key = loadKey(in);

		// The stream overload has already closed the stream, and closing it again has no further
		// effect.
		in.close();
		return key;
	}

	private static byte[] loadKey(InputStream keyStream) throws IOException {
		// The key array starts at 1024 bytes and grows as data arrives, while buff holds each
		// chunk read.
		byte[] key = new byte[1024], buff = new byte[1024];
		int len;
		int bytesTotal = 0;

		try {
			// Each read returns at most 1024 bytes and key is never shorter than the data already
			// in it, so a single doubling always makes room. For example, reads of 1024 and then
			// 194 bytes double the array to 2048 and leave a total of 1218.
			while ((len = keyStream.read(buff, 0, buff.length)) > 0) {
				if ((len + bytesTotal) > key.length) {

					key = Arrays.copyOf(key, key.length << 1); // 两倍大小

				}

				System.arraycopy(buff, 0, key, bytesTotal, len);
				bytesTotal += len;
			}
		} finally {
			// The caller's stream is closed here even when a read fails.
			keyStream.close();
		}

		// 返回密钥实际使用的数据
		if (bytesTotal != key.length) {
			// Trims the array to the bytes actually read. In the example above it becomes 1218
			// long; an empty stream yields a zero-length array, and exactly 1024 bytes come back
			// untrimmed.
			key = Arrays.copyOf(key, bytesTotal);
		}

		return key;
	}

	/**
	 * 对数据加密或解密
	 * 
	 * @param key
	 *            密钥
	 * @param data
	 *            原始数据（加密时是原文，解密时是密文）
	 * @param operType
	 *            Cipher.ENCRYPT_MODE 或 Cipher.DECRYPT_MODE
	 * @return 加密或解密后的结果
	 * @throws InvalidKeyException
	 * @throws IllegalBlockSizeException
	 * @throws BadPaddingException
	 * @throws NoSuchPaddingException
	 * @throws NoSuchAlgorithmException
	 */
	public static byte[] processData(Key key, byte[] data, int operType) throws NoSuchAlgorithmException,
			NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException {

		// A null key or an unknown mode is rejected before any cipher is created.
		if (key == null)
			throw new IllegalArgumentException("Key required");

		if (operType != Cipher.ENCRYPT_MODE && operType != Cipher.DECRYPT_MODE)
			throw new IllegalArgumentException("Invalid operation");

		// PKCS#1 padding is named, not left to the provider's default, which on some providers is
		// no padding at all.
		Cipher cipher = Cipher.getInstance(KEY_ALGORITHM + "/ECB/PKCS1Padding");
		cipher.init(operType, key);

		// doFinal handles a single block. With PKCS#1 padding the input may be at most the modulus
		// size minus 11 bytes, which is 245 for a 2048-bit key; longer input throws
		// IllegalBlockSizeException.
		return cipher.doFinal(data);
	}

	public static void main(String[] args) throws Exception {

		// 生成的公钥文件转换为RSAPublicKey
		RSAPublicKey pubKey = (RSAPublicKey) makeRSAKey(loadKey(RsaTest.class.getResourceAsStream("publicrsa.rsa")),
				KEY_PUBLIC);

		dumpKey(pubKey);

		// 生成的私钥文件转换为RSAPrivateKey
		RSAPrivateKey priKey = (RSAPrivateKey) makeRSAKey(loadKey(RsaTest.class.getResourceAsStream("privatersa.rsa")),
				KEY_PRIVATE);

		dumpKey(priKey);

		// 原始数据
		String msg = "test msg " + System.currentTimeMillis();
		byte[] data = msg.getBytes();
		// 使用公钥加密，私钥还原
		byte[] encrypted = processData(pubKey, data, Cipher.ENCRYPT_MODE);

		// Data encrypted with the public key is decrypted with the private key.
		byte[] decrypted = processData(priKey, encrypted, Cipher.DECRYPT_MODE);
		String decodedMsg = new String(decrypted);

		// 使用私钥加密，公钥还原
		encrypted = processData(priKey, data, Cipher.ENCRYPT_MODE);

		// The reverse direction also round-trips: the private key encrypts and the public key
		// decrypts.
		decrypted = processData(pubKey, encrypted, Cipher.DECRYPT_MODE);
		decodedMsg = new String(decrypted);

	}

}

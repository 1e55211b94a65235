/*
 * Encrypts and decrypts strings with triple DES in ECB mode and PKCS5 padding, carrying ciphertext
 * as unwrapped Base64 text; the two methods undo each other for the same key. Both return an empty
 * string on any exception, so callers cannot tell a failed decryption from empty plaintext.
 */
package com.welmezo.android.sdy.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtils {

	private static final String ALGORITHM = "DESede/ECB/PKCS5Padding";

	public static String encrypt3DES(String plain, byte[] key) {
		try {
			Cipher cipher = Cipher.getInstance(ALGORITHM);
			// A key length the provider rejects makes init throw, which ends in the empty-string
			// return.
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "DESede"));
			byte[] bytes = cipher.doFinal(plain.getBytes("UTF-8"));
			return Base64.encodeToString(bytes, Base64.NO_WRAP);
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	public static String decrypt3DES(String cipherText, byte[] key) {
		try {
			Cipher cipher = Cipher.getInstance(ALGORITHM);
			cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "DESede"));
			// Expects NO_WRAP Base64 as produced by encrypt3DES; invalid Base64 throws
			// IllegalArgumentException, also caught below.
			byte[] bytes = cipher.doFinal(Base64.decode(cipherText, Base64.NO_WRAP));
			return new String(bytes, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
}

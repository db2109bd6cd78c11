package com.jalvavia.app.rabitna.network;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-256 (CBC, PKCS5 padding, the key's first 16 bytes as IV) to Base64 text: the encoding of
 * every RPC argument and reply, and of the QR codes.
 */
public class AES256Cipher
{
	public static final String AES_KEY = "rabitna-rpc-aes256-shared-key-01";

	private static Cipher cipher(int mode, String key) throws Exception
	{
		byte[] keyData = key.getBytes("UTF-8");
		Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
		c.init(mode, new SecretKeySpec(keyData, "AES"), new IvParameterSpec(keyData, 0, 16));
		return c;
	}

	public static String AES_Encode(String str, String key) throws Exception
	{
		byte[] encrypted = cipher(Cipher.ENCRYPT_MODE, key).doFinal(str.getBytes("UTF-8"));
		return Base64.encodeToString(encrypted, Base64.NO_WRAP);
	}

	public static String AES_Decode(String str, String key) throws Exception
	{
		byte[] decoded = Base64.decode(str, Base64.DEFAULT);
		return new String(cipher(Cipher.DECRYPT_MODE, key).doFinal(decoded), "UTF-8");
	}
}

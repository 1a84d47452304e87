// Stand-in for the yaming utility library, which no registry serves: AES encryption of a text
// under a key string (AES-128 key from SHA-256 of the key, CBC with a random IV put before the
// cipher text, Base64).
package com.yaming.utils;

import android.util.Base64;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesUtils {
    private AesUtils() {
    }

    public static String encrypt(String key, String text) {
        try {
            byte[] iv = new byte[16];
            new SecureRandom().nextBytes(iv);
            byte[] sealed = cipher(Cipher.ENCRYPT_MODE, key, iv).doFinal(text.getBytes("UTF-8"));
            byte[] out = Arrays.copyOf(iv, iv.length + sealed.length);
            System.arraycopy(sealed, 0, out, iv.length, sealed.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    public static String decrypt(String key, String text) {
        try {
            byte[] in = Base64.decode(text, Base64.NO_WRAP);
            byte[] plain = cipher(Cipher.DECRYPT_MODE, key, Arrays.copyOf(in, 16)).doFinal(in, 16, in.length - 16);
            return new String(plain, "UTF-8");
        } catch (Exception e) {
            return null;
        }
    }

    private static Cipher cipher(int mode, String key, byte[] iv) throws Exception {
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(key.getBytes("UTF-8"));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(hash, 0, 16, "AES"), new IvParameterSpec(iv));
        return cipher;
    }
}

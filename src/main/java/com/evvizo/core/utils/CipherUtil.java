package com.evvizo.core.utils;

import android.util.Base64;

import com.evvizo.core.jinrapp.JinrApp;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES encryption of the old requests' "cipher" field (Base64 text), keyed with the key the app
 * holds in its assets (JinrApp.readNodesKey).
 */
public class CipherUtil {

    private static String key;

    public static String encrypt(String text) throws Exception {
        byte[] out = cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    public static String decrypt(String text) throws Exception {
        byte[] out = cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(text, Base64.NO_WRAP));
        return new String(out, StandardCharsets.UTF_8);
    }

    private static Cipher cipher(int mode) throws Exception {
        if (key == null) {
            key = JinrApp.getInstance().readNodesKey();
        }
        DESKeySpec spec = new DESKeySpec(key.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(spec));
        return cipher;
    }
}

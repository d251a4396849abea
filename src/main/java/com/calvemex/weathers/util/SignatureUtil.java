/*
 * Reads the signing certificates of a package and returns each one's digest as lowercase hex.
 * getSignatureHashes drives the other two: getSignatures fetches the signature array and
 * hashSignature digests each entry. Failures show up as the text error! or as an empty list rather
 * than as exceptions.
 */
package com.calvemex.weathers.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

/**
 * 描述：包名获取签名信息
 */
public class SignatureUtil {

    // 获取签名的16进制的Hash码(MD5,SHA1,SHA256)
    public static ArrayList<String> getSignatureHashes(Context context, String packageName, String type) {
        // Holds one entry per signature, in the order the package manager returns them. An
        // unrecognized type name leaves error! for each entry. If the package is missing,
        // getSignatures returns null, the loop throws, and the catch returns the empty list.
        ArrayList<String> hashCodeList = new ArrayList<>();
        try {
            Signature[] signatures = getSignatures(context, packageName);
            for (Signature signature : signatures) {
                String hash = "error!";
                if ("MD5".equals(type)) {
                    hash = hashSignature(signature, "MD5");
                } else if ("SHA1".equals(type)) {
                    hash = hashSignature(signature, "SHA1");
                } else if ("SHA256".equals(type)) {
                    hash = hashSignature(signature, "SHA256");
                }
                hashCodeList.add(hash);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return hashCodeList;
    }

    // 根据包名返回Signature
    public static Signature[] getSignatures(Context context, String packageName) {
        try {
            // GET_SIGNATURES asks the package manager to fill in the signatures field.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            return packageInfo.signatures;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    // 返回Signature摘要的16进制
    public static String hashSignature(Signature signature, String encryptName) {
        byte[] signatureBytes = signature.toByteArray();
        // Stays error! if the named algorithm is not available.
        String hexBytes = "error!";
        try {
            MessageDigest digest = MessageDigest.getInstance(encryptName);
            if (digest != null) {
                byte[] digestBytes = digest.digest(signatureBytes);

                StringBuilder sb = new StringBuilder();
                for (byte digestByte : digestBytes) {
                    // OR-ing with 0x100 always yields three hex digits, so substring(1,3) keeps a
                    // zero-padded pair. For example byte 0x0A gives 10a and then 0a, and byte -1
                    // gives 1ff and then ff.
                    sb.append(Integer.toHexString((digestByte & 0xFF) | 0x100).substring(1, 3));
                }
                hexBytes = sb.toString();
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return hexBytes;
    }
}

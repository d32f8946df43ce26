/*
 * Computes the short hash string described below for each signing certificate of the running
 * package. The wrapped Context supplies both the package name and the PackageManager.
 * getAppSignatures returns an empty list when no signatures are reported, and a partial list if a
 * step fails.
 */
package com.branotor.bola.myfun;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The 11-character app hash an SMS must end with for the SMS Retriever: base64 of the first 9 bytes
 * of SHA-256 over "package-name signing-certificate-hex".
 */
public class AppSignatureHelper extends ContextWrapper {
    public AppSignatureHelper(Context context) {
        super(context);
    }

    public ArrayList<String> getAppSignatures() {
        ArrayList<String> hashes = new ArrayList<>();
        try {
            String packageName = getPackageName();
            // GET_SIGNATURES yields one Signature per certificate, and each one produces one hash.
            Signature[] signatures = getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
            if (signatures == null) {
                return hashes;
            }
            for (Signature signature : signatures) {
                // A fresh digest is made per signature, so no bytes carry over between
                // certificates.
                MessageDigest digest = MessageDigest.getInstance("SHA-256");
                digest.update((packageName + " " + signature.toCharsString()).getBytes(Charset.forName("UTF-8")));
                byte[] first9 = Arrays.copyOfRange(digest.digest(), 0, 9);
                // 9 bytes are 72 bits, which base64 encodes as exactly 12 characters with no
                // padding; the first 11 are kept.
                hashes.add(Base64.encodeToString(first9, Base64.NO_PADDING | Base64.NO_WRAP).substring(0, 11));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hashes;
    }
}

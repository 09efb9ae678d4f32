/*
 * Turns a stored RSA public key into the SSH key form and hashes it: readKey parses X.509 bytes,
 * encode lays out the key as SSH does, and digest hashes any byte array, so a fingerprint can be
 * digest(algorithm, encode(key)).
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

/**
 * The FTP server's stored public key ("pftpd-pub.bin", X.509 encoded): read, put in the SSH
 * "ssh-rsa" key form, and fingerprinted.
 */
public final class KeyFingerprint {
    public static PublicKey readKey(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        // Reads until read returns no bytes, collecting the whole key before parsing; the stream
        // is left open for the caller to close.
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(out.toByteArray()));
    }

    public static byte[] encode(RSAPublicKey key) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        byte[] type = "ssh-rsa".getBytes("US-ASCII");
        byte[] exponent = key.getPublicExponent().toByteArray();
        byte[] modulus = key.getModulus().toByteArray();
        // Each field is a 4-byte big-endian length, then its bytes; toByteArray is two's
        // complement, so exponent 65537 gives the 3 bytes 01 00 01, and a modulus with its top bit
        // set gains a leading zero byte.
        out.writeInt(type.length);
        out.write(type);
        out.writeInt(exponent.length);
        out.write(exponent);
        out.writeInt(modulus.length);
        out.write(modulus);
        return bytes.toByteArray();
    }

    public static byte[] digest(String algorithm, byte[] data) throws Exception {
        return MessageDigest.getInstance(algorithm).digest(data);
    }
}

package app.crypto;

import java.io.UnsupportedEncodingException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;

public final class RsaCipher {

    public static String defaultPublicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCblVmnev6bID5A9PgvPpgaH7aYCoroVm8ejy8oClnUprPtLLbfQ/LJV7jjFIqac2yxYgOOX10J+cDeU3GMMggoXs1wABBAX07E7vM4TMmMPLurckrmXn/H02Hi0loU5S6UQYyFm1TCHIlWrNBgpRHh4AO8xJl5pn03BZ9xbqJZRwIDAQAB";

    /**
     * Raw bytes placed between encrypted blocks in encryptChunked.
     */
    private static byte[] partMarker = "#PART#".getBytes();

    public static String encrypt(String data, String publicKey) throws Exception {
        byte[] decodedKey = Base64Codec.decode(publicKey.getBytes(), 0);

        byte[] encBytes = rsaEncrypt(data.getBytes(), decodedKey);
        return toBase64(encBytes, 0);
    }

    private static String toBase64(byte[] bytes, int flags) {
        String res = null;

        try {
            res = new String(Base64Codec.encode(bytes, 0), "US-ASCII");
        } catch (UnsupportedEncodingException e) {
            // Cannot happen
            throw new AssertionError(e);
        }

        return res;
    }

    private static byte[] rsaEncrypt(byte[] data, byte[] publicKey) throws Exception {
        X509EncodedKeySpec localX509EncodedKeySpec = new X509EncodedKeySpec(
                publicKey);
        KeyFactory localKeyFactory = KeyFactory.getInstance("RSA");
        PublicKey localPublicKey = localKeyFactory
                .generatePublic(localX509EncodedKeySpec);
        Cipher localCipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        localCipher.init(Cipher.ENCRYPT_MODE, localPublicKey);
        return localCipher.doFinal(data);
    }

    public static String encryptChunked(String data, String publicKey) throws Exception {
        byte[] keyBytes = Base64Codec.decode(publicKey.getBytes(), 0);
        // With PKCS#1 v1.5 padding a block holds at most the modulus size minus 11 bytes: 117 for
        // a 1024-bit key, 245 for a 2048-bit key.
        int decryptBufferSize = ((java.security.interfaces.RSAPublicKey) KeyFactory.getInstance("RSA")
                .generatePublic(new X509EncodedKeySpec(keyBytes))).getModulus().bitLength() / 8 - 11;

        // Uses the platform default charset, the same one encrypt uses.
        byte[] bytes = data.getBytes();
        int bytesCount = bytes.length;
        // Short input, including empty input, is encrypted as one block with no marker.
        if (bytesCount <= decryptBufferSize)
            return encrypt(data, publicKey);

        // Example: with 245-byte blocks, 600 bytes become blocks of 245, 245 and 110; the output is enc1, marker, enc2,
        // marker, enc3, and Base64 is applied once to the whole.
        List<Byte> encryptedBytes = new ArrayList<>(2048);

        int countPartial = 0;
        int counter = 0;
        byte[] encPart = new byte[decryptBufferSize];
        for (int pos = 0; pos < bytesCount; pos++) {
            encPart[counter] = bytes[pos];

            if (++counter == decryptBufferSize || pos == bytesCount - 1) // a block is read
            {
                // The marker goes only between blocks, never before the first one.
                if (++countPartial != 1) {
                    // Append part marker
                    for (byte partMarkerChar : partMarker)
                        encryptedBytes.add(partMarkerChar);
                }

                byte[] encData = rsaEncrypt(encPart, keyBytes);
                for (byte encDataByte : encData)
                    encryptedBytes.add(encDataByte);

                counter = 0;

                // Sizes the next buffer to the remaining bytes, so the last block is not padded
                // with zeros that would be encrypted.
                if (pos != bytesCount - 1)
                    encPart = new byte[Math.min(decryptBufferSize, bytesCount - pos - 1)];
            }
        }

        byte[] encBytes = new byte[encryptedBytes.size()];
        int index = 0;
        for (byte encByte : encryptedBytes)
            encBytes[index++] = encByte;

        return toBase64(encBytes, 0);
    }
}

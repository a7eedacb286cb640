// Bank server stand-in for local runs and tests (stubs/bank-server), not the real bank: sign-in service keys: served certificate, decryption, token codes, biometric checks, PDF files.
package bankserver;

import com.obtelio.mobile.volleyws.messages.common.LorveriaStatusCode;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Bank server stand-in (stubs/bank-server): the sign-in service's key material. It makes an RSA
 * key and a self-signed X.509 certificate at start (served at the app's certificate URLs), opens
 * the values the app encrypts with that certificate (RSA/ECB/PKCS1Padding, Base64), computes the
 * soft token's seed and one-time codes and checks biometric signatures. It also writes the small PDF and
 * CSV files that statement and report downloads return.
 */
final class Crypto {
    final KeyPair rsa;
    final byte[] certDer;

    Crypto() throws Exception {
        KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
        g.initialize(2048);
        rsa = g.generateKeyPair();
        certDer = selfSigned(rsa, "CN=bank-server stand-in");
    }

    String certPem() {
        return "-----BEGIN CERTIFICATE-----\n"
                + Base64.getMimeEncoder(64, "\n".getBytes(StandardCharsets.US_ASCII)).encodeToString(certDer)
                + "\n-----END CERTIFICATE-----\n";
    }

    /**
     * Opens a value the app encrypted with the served certificate (Base64 of an RSA PKCS#1 block).
     * Anything else, plain text included, is refused.
     */
    String open(String value) {
        if (value == null) return null;
        try {
            Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            c.init(Cipher.DECRYPT_MODE, rsa.getPrivate());
            return new String(c.doFinal(Base64.getDecoder().decode(value)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new BankServer.Fail(LorveriaStatusCode.DECRYPTION_FAILED, "A value is not encrypted with the served certificate");
        }
    }

    /** The eight-digit code a soft token with this seed shows for the 30-second window at millis, as the app's SoftToken computes it (HMAC-SHA256, RFC 6238 truncation). */
    static String totp(byte[] seed, long millis) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(seed, "HmacSHA256"));
            byte[] h = mac.doFinal(pad8(millis / 30000L));
            int off = h[h.length - 1] & 0xf;
            int bin = ((h[off] & 0x7f) << 24) | ((h[off + 1] & 0xff) << 16) | ((h[off + 2] & 0xff) << 8) | (h[off + 3] & 0xff);
            return String.format(Locale.US, "%08d", bin % 100000000);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A soft token's seed as the app derives it at activation: PBKDF2-HMAC-SHA256, 8 iterations, 16 bytes. */
    static byte[] tokenSeed(byte[] password, byte[] salt) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(password, "HmacSHA256"));
            mac.update(salt);
            byte[] u = mac.doFinal(new byte[]{0, 0, 0, 1}), t = u.clone();
            for (int i = 1; i < 8; i++) {
                u = mac.doFinal(u);
                for (int j = 0; j < t.length; j++) t[j] ^= u[j];
            }
            return java.util.Arrays.copyOf(t, 16);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] pad8(long v) {
        byte[] b = new byte[8];
        for (int i = 7; i >= 0; i--) {
            b[i] = (byte) (v & 0xff);
            v >>= 8;
        }
        return b;
    }

    /** Checks a Base64 ECDSA (SHA-512 as the app signs, SHA-256 also taken) signature. */
    static boolean verifyBio(String publicKeyB64, String challenge, String signatureB64) {
        try {
            PublicKey k = KeyFactory.getInstance("EC").generatePublic(
                    new X509EncodedKeySpec(Base64.getDecoder().decode(publicKeyB64)));
            byte[] sig = Base64.getDecoder().decode(signatureB64);
            for (String alg : new String[]{"SHA512withECDSA", "SHA256withECDSA"}) {
                Signature s = Signature.getInstance(alg);
                s.initVerify(k);
                s.update(challenge.getBytes(StandardCharsets.UTF_8));
                if (s.verify(sig)) return true;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    // ---- minimal DER writer for the self-signed certificate ----

    private static byte[] tlv(int tag, byte[]... parts) {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        for (byte[] p : parts) body.writeBytes(p);
        byte[] b = body.toByteArray();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(tag);
        if (b.length < 128) {
            out.write(b.length);
        } else {
            byte[] len = BigInteger.valueOf(b.length).toByteArray();
            int skip = len[0] == 0 ? 1 : 0;
            out.write(0x80 | (len.length - skip));
            out.write(len, skip, len.length - skip);
        }
        out.writeBytes(b);
        return out.toByteArray();
    }

    private static byte[] oid(int... arcs) {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        b.write(arcs[0] * 40 + arcs[1]);
        for (int i = 2; i < arcs.length; i++) {
            int v = arcs[i];
            if (v >= 128 * 128) b.write(0x80 | (v >> 14));
            if (v >= 128) b.write(0x80 | ((v >> 7) & 0x7f));
            b.write(v & 0x7f);
        }
        return tlv(0x06, b.toByteArray());
    }

    private static byte[] name(String cn) {
        byte[] atv = tlv(0x30, oid(2, 5, 4, 3), tlv(0x0c, cn.substring(3).getBytes(StandardCharsets.UTF_8)));
        return tlv(0x30, tlv(0x31, atv));
    }

    private static byte[] time(Date d) {
        SimpleDateFormat f = new SimpleDateFormat("yyMMddHHmmss'Z'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return tlv(0x17, f.format(d).getBytes(StandardCharsets.US_ASCII));
    }

    static byte[] selfSigned(KeyPair kp, String cn) throws Exception {
        byte[] alg = tlv(0x30, oid(1, 2, 840, 113549, 1, 1, 11), new byte[]{0x05, 0x00});
        long now = System.currentTimeMillis();
        byte[] tbs = tlv(0x30,
                tlv(0xa0, tlv(0x02, new byte[]{2})),
                tlv(0x02, BigInteger.valueOf(now).toByteArray()),
                alg, name(cn),
                tlv(0x30, time(new Date(now - 86400000L)), time(new Date(now + 3650L * 86400000L))),
                name(cn),
                kp.getPublic().getEncoded());
        Signature s = Signature.getInstance("SHA256withRSA");
        s.initSign(kp.getPrivate());
        s.update(tbs);
        byte[] sig = s.sign();
        byte[] bits = new byte[sig.length + 1];
        System.arraycopy(sig, 0, bits, 1, sig.length);
        return tlv(0x30, tbs, alg, tlv(0x03, bits));
    }

    // ---- documents ----

    /** A one-page PDF whose text lines are the given lines. */
    static byte[] pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 10 Tf 40 800 Td 14 TL\n");
        for (String l : lines) {
            text.append('(').append(l.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") Tj T*\n");
        }
        text.append("ET");
        String[] objs = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offs = new int[objs.length];
        for (int i = 0; i < objs.length; i++) {
            offs[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int off : offs) pdf.append(String.format(Locale.US, "%010d 00000 n \n", off));
        pdf.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    static String b64(byte[] b) {
        return Base64.getEncoder().encodeToString(b);
    }
}

/*
 * Holds a soft token's registration data, converts it to and from JSON, and produces one-time
 * passwords. The JSON constructor reads required and optional keys and decodes the seed by hand,
 * and toJson writes the fields back out. generateOtp hands off to a TokenManager plugin named by
 * tokenManager, if one is set. The plugin is loaded by reflection and may be cached in the shared
 * static TokenManagerRegistry.managers map. Otherwise generateOtp computes an HMAC over a time
 * counter with the seed as key and truncates the result to otpLength digits.
 */
package app.token;


import com.obtelio.mobile.bud.common.CommonHelper;

import app.crypto.CryptoException;
import app.digest.AbstractHmac;
import app.digest.HmacSha256;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import codec.ByteCodec;
import plugin.TokenManager;
import plugin.TokenManagerRegistry;

public final class SoftToken {

    public String identityId;

    public String serialNumber;

    public String deviceId;

    /**
     * Fully qualified name of a TokenManager class, used both as the registry key and as the class
     * loaded by reflection; null selects the built-in HMAC path.
     */
    public String tokenManager = null;

    public byte[] seed;

    public String registrationCode;

    public boolean registeredForTransactions;

    public boolean registeredForNotifications;

    public boolean pinRequired;

    public boolean allowFaceRecognition = false;

    public boolean faceRecognitionLicenceAvailable;

    /**
     * Digit count of the OTP. It is used as the index into CommonHelper.POWERS_OF_TEN and as the
     * width for zero padding.
     */
    public int otpLength;

    public boolean registeredForOnlineTransactions;

    public boolean registeredForOfflineTransactions;

    public boolean allowUnsecuredDevice = false;

    public String totpId = null;

    public String ocraId = null;

    /**
     * Creates a token from its JSON representation.
     */
    public SoftToken(final JSONObject json_) throws JSONException {
        // getString, getBoolean and getInt throw JSONException when their key is missing. That
        // makes identityId, serialNumber, both registeredFor flags, pinRequired and otpLength
        // required. Keys read through has or optBoolean are optional and keep their field defaults
        // when absent.
        this.identityId = json_.getString("identityId");
        this.serialNumber = json_.getString("serialNumber");
        if (json_.has("deviceId")) {
            this.deviceId = json_.getString("deviceId");
        }
        if (json_.has("tokenManager")) {
            this.tokenManager = json_.getString("tokenManager");
        }
        if (json_.has("seed")) {
            final String _encoded = json_.getString("seed");
            // The capacity is only a size hint, since every four encoded characters carry three
            // bytes.
            final ByteArrayOutputStream _stream = new ByteArrayOutputStream(_encoded.length() / 4 * 3 + 1);
            final int _length = _encoded.length();
            int _count = 0;
            int _previous = 0;
            // Base64 decoding; the decode table starts at '+' and ends at 'z', 64 marks padding
            for (int _index = 0; _index < _length; _index++) {
                final int _char = _encoded.charAt(_index);
                if ((_char >= 43) && (_char <= 122)) {
                    final int _value = ByteCodec.DECODE_TABLE[_char - 43];
                    if (_value >= 0) {
                        // A padding value stops decoding only within the last three characters.
                        // Earlier ones are skipped, as are characters outside the range or with
                        // negative table values.
                        if (_value == 64) {
                            if ((_length - _index) < 4) {
                                break;
                            }
                        } else {
                            // Each character contributes six bits. _count tracks the position
                            // within a group of four, and _previous holds the prior six-bit value.
                            // For example, values 10, 20, 30, 40 give (10<<2)|(20>>4) = 41, then
                            // ((20&0xf)<<4)|(30>>2) = 71, then ((30&3)<<6)|40 = 168, which is
                            // stored as -88.
                            if (++_count == 2) {
                                _stream.write((byte) ((_previous << 2) | (_value >> 4)));
                            } else if (_count == 3) {
                                _stream.write((byte) (((_previous & 0xf) << 4) | (_value >> 2)));
                            } else if (_count == 4) {
                                _stream.write((byte) (((_previous & 3) << 6) | _value));
                                _count = 0;
                            }
                            _previous = _value;
                        }
                    }
                }
            }
            final byte[] _seed = _stream.toByteArray();
            if (this.seed != null) {
                Arrays.fill(this.seed, (byte) 0x00);
            }
            this.seed = _seed;
        }
        if (json_.has("registrationCode")) {
            this.registrationCode = json_.getString("registrationCode");
        }
        this.registeredForTransactions = json_.getBoolean("registeredForTransactions");
        this.registeredForNotifications = json_.getBoolean("registeredForNotifications");
        this.pinRequired = json_.getBoolean("pinRequired");
        this.allowFaceRecognition = json_.optBoolean("allowFaceRecognition", false);
        this.faceRecognitionLicenceAvailable = json_.optBoolean("faceRecognitionLicenceAvailable", false);
        this.otpLength = json_.getInt("otpLength");
        if (json_.has("registeredForOnlineTransactions")) {
            this.registeredForOnlineTransactions = json_.getBoolean("registeredForOnlineTransactions");
        }
        if (json_.has("registeredForOfflineTransactions")) {
            this.registeredForOfflineTransactions = json_.getBoolean("registeredForOfflineTransactions");
        }
        if (json_.has("totpId")) {
            this.totpId = json_.getString("totpId");
        }
        if (json_.has("ocraId")) {
            this.ocraId = json_.getString("ocraId");
        }
        this.allowUnsecuredDevice = json_.optBoolean("allowUnsecuredDevice", false);
        if ((this.totpId != null) && (this.tokenManager == null)) {
            this.tokenManager = null;
        }
    }

    /**
     * Constructor without any predicates.
     */
    public SoftToken() {

    }

    /**
     * Generates an OTP value with the current time and soft token seed.
     *
     * @return an OTP value encoded by a decimal number string
     */
    public final String generateOtp() throws CryptoException {
        final long time_ = System.currentTimeMillis();
        TokenManager totpPlugin = null;
        if (tokenManager != null) {
            // Any token with a tokenManager needs the registry context set before its first OTP
            // request.
            if (TokenManagerRegistry.context == null) {
                throw new RuntimeException("You must set the context from your application first.");
            }
            final TreeMap _managers = TokenManagerRegistry.managers;
            totpPlugin = (TokenManager) _managers.get(tokenManager);
            if (totpPlugin == null) {
                try {
                    final Class _class = Class.forName(tokenManager);
                    // The CryptoException thrown here is itself caught by the general catch below,
                    // which reports it as could-not-instantiate instead.
                    if (!TokenManager.class.isAssignableFrom(_class)) {
                        throw new CryptoException("Class [" + tokenManager + "] does not implement " + TokenManager.class.getName());
                    }
                    // newInstance needs an accessible no-argument constructor. init runs before
                    // load, and only plugins that report isCacheable are stored. Others are built
                    // and loaded again on every call.
                    totpPlugin = (TokenManager) _class.newInstance();
                    totpPlugin.init();
                    totpPlugin.load();
                    if (totpPlugin.isCacheable()) {
                        _managers.put(tokenManager, totpPlugin);
                    }
                } catch (final ClassNotFoundException e) {
                    // generateOtp declares CryptoException, which its callers catch.
                    throw sneakyThrow(new CryptoException("Could not find class [" + tokenManager + "]"));
                } catch (final Exception e) {
                    e.printStackTrace();
                    throw sneakyThrow(new CryptoException("Could not instantiate class [" + tokenManager + "]"));
                }
            }
        }
        if (totpPlugin != null) {
            return totpPlugin.generateOtp();
        }
        // 30 second time steps as a big-endian 8 byte counter
        long _counter = time_ / 30000L;
        // For example, at 95,000 ms the counter is 95000 / 30000 = 3, so the message is seven zero
        // bytes followed by 0x03. Every request within the same 30-second window gives the same
        // OTP.
        final byte[] _message = new byte[8];
        for (int _index = 7; _index >= 0; _index--) {
            _message[_index] = (byte) (_counter & 0xffL);
            _counter >>= 8;
        }
        final AbstractHmac _hmac = new HmacSha256();
        _hmac.setKey(seed);
        _hmac.engine.update(_message, 0, 8);
        final byte[] _hash = _hmac.digest();
        // dynamic truncation of the HMAC value
        final int _offset = _hash[_hash.length - 1] & 0xf;
        // The offset is the low four bits of the last byte, 0 to 15, so bytes up to index 18 are
        // read. Masking with 0x7f clears the sign bit, so _binary is never negative. For example,
        // bytes 0x9a, 0x12, 0x34, 0x56 give 0x1a123456, which is 437400662.
        final int _binary = ((_hash[_offset] & 0x7f) << 24)
            | ((_hash[_offset + 1] & 0xff) << 16)
            | ((_hash[_offset + 2] & 0xff) << 8)
            | (_hash[_offset + 3] & 0xff);
        // Integer.toString drops leading zeros, so the loop pads on the left up to otpLength. For
        // example, 4521 with otpLength 6 becomes 004521.
        String _otp = Integer.toString(_binary % CommonHelper.POWERS_OF_TEN[otpLength]);
        while (_otp.length() < otpLength) {
            _otp = "0".concat(_otp);
        }
        return _otp;
    }

    /**
     * Returns a JSON representation of this token.
     *
     * @return a JSON representation of this token
     * @throws JSONException
     */
    public final JSONObject toJson() throws JSONException {
        final JSONObject _json = new JSONObject();
        _json.put("identityId", this.identityId);
        _json.put("serialNumber", this.serialNumber);
        // Optional strings and the seed are written only when non-null, matching the has checks in
        // the constructor. Every boolean and otpLength is always written, so reading then writing
        // adds the online and offline flags as false.
        if (this.deviceId != null) {
            _json.put("deviceId", this.deviceId);
        }
        if (this.tokenManager != null) {
            _json.put("tokenManager", this.tokenManager);
        }
        if (this.seed != null) {
            _json.put("seed", ByteCodec.encode(this.seed));
        }
        if (this.registrationCode != null) {
            _json.put("registrationCode", this.registrationCode);
        }
        _json.put("registeredForTransactions", this.registeredForTransactions);
        _json.put("registeredForNotifications", this.registeredForNotifications);
        _json.put("pinRequired", this.pinRequired);
        _json.put("allowFaceRecognition", this.allowFaceRecognition);
        _json.put("faceRecognitionLicenceAvailable", this.faceRecognitionLicenceAvailable);
        _json.put("otpLength", this.otpLength);
        _json.put("registeredForOnlineTransactions", this.registeredForOnlineTransactions);
        _json.put("registeredForOfflineTransactions", this.registeredForOfflineTransactions);
        _json.put("allowUnsecuredDevice", this.allowUnsecuredDevice);
        if (this.totpId != null) {
            _json.put("totpId", this.totpId);
        }
        if (this.ocraId != null) {
            _json.put("ocraId", this.ocraId);
        }
        return _json;
    }

    /**
     * Rethrows the given exception without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown_) throws T {
        // The cast to T is unchecked and erased, so the throwable is thrown unchanged. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown_;
    }

}

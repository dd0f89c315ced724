/*
 * Creates javax.crypto Cipher instances for a transformation name, optionally from one given
 * security provider.
 */
package app.ads.core;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;

public final class CipherFactory implements CipherSource {
    /**
     * A null provider uses Cipher.getInstance(algorithm), which searches the installed providers;
     * otherwise only the given provider is asked.
     */
    @Override
    public final Object getCipher(String algorithm, Provider provider) throws NoSuchAlgorithmException, NoSuchPaddingException {
        return provider == null ? Cipher.getInstance(algorithm) : Cipher.getInstance(algorithm, provider);
    }
}

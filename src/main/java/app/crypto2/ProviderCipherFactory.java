/*
 * Declares a factory that creates an object for an algorithm name and a given JCA Provider.
 */
package app.crypto2;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;

import javax.crypto.NoSuchPaddingException;

public interface ProviderCipherFactory{

      Object newInstance(String algorithm, Provider provider) throws NoSuchAlgorithmException,
            NoSuchPaddingException;
}

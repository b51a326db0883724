// Stands in for the device's key store providers.
package host;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore2.AndroidKeyStoreSpi;
import java.security.*;
import java.security.spec.AlgorithmParameterSpec;
import java.util.*;

public class KeyStoreProvider extends Provider {
    // The generated pairs by alias, kept in memory
    public static final Map<String, KeyPair> KEYS = new HashMap<>();

    public KeyStoreProvider(String name) {
        super(name, "1", name);
        if (name.equals("AndroidKeyStore")) {
            put("KeyStore.AndroidKeyStore", Store.class.getName());
            put("KeyPairGenerator.RSA", Generator.class.getName());
        } else putService(new Service(this, "Cipher", "RSA/ECB/PKCS1Padding", "", null, null) {
            // The JDK's RSA cipher; PKCS1 is its default padding
            public Object newInstance(Object parameter) throws NoSuchAlgorithmException {
                return Security.getProvider("SunJCE").getService("Cipher", "RSA").newInstance(parameter);
            }
        });
    }

    // The device's store, reading the pairs above instead of the key store daemon
    public static class Store extends AndroidKeyStoreSpi {
        public Key engineGetKey(String alias, char[] password) {
            KeyPair pair = KEYS.get(alias);
            return pair == null ? null : pair.getPrivate();
        }
        public void engineLoad(KeyStore.LoadStoreParameter parameter) {}
    }

    // Makes a JDK RSA pair and stores it under the spec's alias
    public static class Generator extends KeyPairGeneratorSpi {
        String alias;
        public void initialize(int keySize, SecureRandom random) {
            throw new UnsupportedOperationException();
        }
        public void initialize(AlgorithmParameterSpec spec, SecureRandom random) {
            alias = ((KeyGenParameterSpec) spec).getKeystoreAlias();
        }
        public KeyPair generateKeyPair() {
            try {
                KeyPair pair = KeyPairGenerator.getInstance("RSA").generateKeyPair();
                KEYS.put(alias, pair);
                return pair;
            } catch (NoSuchAlgorithmException e) {
                throw new ProviderException(e);
            }
        }
    }
}

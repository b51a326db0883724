/*
 * Checks PluginHandler's RSA key handling against in-memory key store providers from the host
 * stub: one key pair per alias made at construction, unwrapping of RSA-wrapped AES keys, and the
 * generation spec. setUp swaps in the stub AndroidKeyStore, adds the workaround cipher provider,
 * empties the shared KEYS map and sets a German locale. Each test therefore starts with no pair
 * and with a locale that key generation must leave unchanged.
 */
package app.plugin;

import static host.KeyStoreProvider.KEYS;
import static org.junit.Assert.*;

import android.security.keystore.KeyGenParameterSpec;
import host.KeyStoreProvider;
import java.security.*;
import java.util.*;
import javax.crypto.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class KeyStoreTest {
    android.content.Context context = RuntimeEnvironment.getApplication();
    /**
     * The alias the pair is expected under: the package name plus a fixed suffix.
     */
    String alias = context.getPackageName() + ".FlutterSecureStoragePluginKey";

    void install(Provider store) {
        // The old provider must be removed first, because addProvider does nothing when a provider
        // with the same name is already installed.
        Security.removeProvider("AndroidKeyStore");
        Security.addProvider(store);
    }

    @Before
    public void setUp() {
        install(new KeyStoreProvider("AndroidKeyStore"));
        Security.addProvider(new KeyStoreProvider("AndroidKeyStoreBCWorkaround"));
        KEYS.clear();
        Locale.setDefault(Locale.GERMANY);
    }

    @Test
    public void createsPairOnceAndKeepsLocale() throws Exception {
        new PluginHandler(context);
        KeyPair pair = KEYS.get(alias);
        // A second construction finds the stored pair and leaves it in place.
        new PluginHandler(context);
        assertSame(pair, KEYS.get(alias));
        assertNotNull(pair);
        assertEquals(Locale.GERMANY, Locale.getDefault());
        // without a pair generator, generation throws
        install(new Provider("AndroidKeyStore", "1", "") {{
            put("KeyStore.AndroidKeyStore", KeyStoreProvider.Store.class.getName());
        }});
        KEYS.clear();
        // The failure reaches the caller as NoSuchAlgorithmException, and the locale is still
        // German afterwards.
        assertThrows(NoSuchAlgorithmException.class, () -> new PluginHandler(context));
        assertEquals(Locale.GERMANY, Locale.getDefault());
    }

    @Test
    public void unwrapsAesKey() throws Exception {
        PluginHandler handler = new PluginHandler(context);
        SecretKey aes = KeyGenerator.getInstance("AES").generateKey();
        Cipher cipher = handler.createRsaCipher();
        cipher.init(Cipher.WRAP_MODE, KEYS.get(alias).getPublic());
        // Wraps with the stored public key, and unwrapping with the private key must give back an
        // equal AES key.
        assertEquals(aes, handler.unwrapKey(cipher.wrap(aes)));
        KEYS.clear();
        // Once the pair is gone, even an empty input fails, with a message naming the alias.
        Exception e = assertThrows(Exception.class, () -> handler.unwrapKey(new byte[0]));
        assertEquals("No key found under alias: " + alias, e.getMessage());
    }

    @Test
    public void keySpec() {
        Calendar start = Calendar.getInstance(), end = Calendar.getInstance();
        end.add(Calendar.YEAR, 2);
        KeyGenParameterSpec spec = new PluginHandler(13, "k", null).createKeySpec(start, end);
        // Purposes 3 is encrypt (1) plus decrypt (2) in KeyProperties; the certificate subject is
        // CN plus the alias and its serial number is 1.
        assertEquals("k 3 PKCS1Padding ECB SHA-256 CN=k 1", String.join(" ", spec.getKeystoreAlias(),
                "" + spec.getPurposes(), String.join(" ", spec.getEncryptionPaddings()),
                String.join(" ", spec.getBlockModes()), String.join(" ", spec.getDigests()),
                spec.getCertificateSubject().getName(), "" + spec.getCertificateSerialNumber()));
        // The certificate is valid for exactly the start and end passed in.
        assertEquals(List.of(start.getTime(), end.getTime()),
                List.of(spec.getCertificateNotBefore(), spec.getCertificateNotAfter()));
    }
}

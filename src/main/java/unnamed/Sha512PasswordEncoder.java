/*
 * Encodes passwords with Sha512Hasher and checks a raw password by hashing it and comparing it
 * with the stored value through SecureCompare.secureCompareFast. A null raw or stored value is
 * reported and yields false.
 */
package unnamed;

public class Sha512PasswordEncoder implements PasswordEncoder {
    @Override
    public String encrypt(String plainPassword) {
        return Sha512Hasher.encryptSHA512(plainPassword);
    }

    @Override
    public boolean matches(String rawPassword, String encodedPassword) {
        boolean z = false;
        if (encodedPassword != null) {
            if (rawPassword != null) {
                // Both sides are lowercased so values that differ only in letter case still match.
                String lowerCase = encrypt(rawPassword).toLowerCase();
                String lowerCase2 = encodedPassword.toLowerCase();
                z = SecureCompare.secureCompareFast(lowerCase, lowerCase2);
            } else {
                ErrorReporter.i("passwordToCheck can not be null");
            }
        } else {
            ErrorReporter.i("storedPassword can not be null");
        }
        return z;
    }
}

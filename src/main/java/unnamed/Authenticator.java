/*
 * Declares the authentication contract that maps a request and response to an AuthResult, with a
 * shared NONE instance.
 */
package unnamed;

public interface Authenticator {

    Authenticator NONE = new NoAuthenticator();

    AuthResult authenticate(AuthRequest request, AuthResponse response);
}

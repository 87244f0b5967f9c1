// Poolakey stand-in.
package ir.cafebazaar.poolakey.config

class PaymentConfiguration(localSecurityCheck: SecurityCheck)

sealed class SecurityCheck {
    /**
     * The key is dropped here, whereas Poolakey keeps it to verify purchase signatures.
     */
    class Enable(rsaPublicKey: String) : SecurityCheck()
}

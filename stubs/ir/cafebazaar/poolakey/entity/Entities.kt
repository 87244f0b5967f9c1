// Poolakey stand-in.
package ir.cafebazaar.poolakey.entity

/**
 * This carries only two of Poolakey's PurchaseInfo fields, with no token or signature.
 */
class PurchaseInfo(val productId: String, val originalJson: String)

class SkuDetails(val sku: String, val type: String, val price: String, val title: String, val description: String)

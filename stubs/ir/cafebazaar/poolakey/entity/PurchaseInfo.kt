// Stand-in for Cafe Bazaar's Poolakey, which no registry here serves: only the members this app calls.
package ir.cafebazaar.poolakey.entity

/** A purchase that the billing service holds for the user. */
data class PurchaseInfo(val productId: String, val originalJson: String)

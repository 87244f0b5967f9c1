// Stand-in for Cafe Bazaar's Poolakey, which no registry here serves: only the members this app calls.
package ir.cafebazaar.poolakey.entity

/** A product's details as the billing service lists them. */
data class SkuDetails(
    val sku: String,
    val type: String,
    val price: String,
    val title: String,
    val description: String,
)

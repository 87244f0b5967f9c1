/*
 * Converts between JSON text and store data, turning a list of SKU details into a JSON array
 * string and a JSON array string of product ids into a Kotlin list.
 */
package com.quarerel.capacitor.plugin.poolakey

import ir.cafebazaar.poolakey.entity.SkuDetails

import org.json.JSONArray
import org.json.JSONObject

public fun List<SkuDetails>.toJsonString(): String {
    val detailsStrings = map { it.toJson() }
    // Each element is already a JSON object string, and joinToString's default ", " separator
    // makes an empty list give "[]".
    return "[${detailsStrings.joinToString()}]"
}

public fun SkuDetails.toJson(): String {
    val json = JSONObject()
    json.put("sku", sku)
    json.put("title", title)
    json.put("type", type)
    json.put("price", price)
    json.put("description", description)
    return json.toString()
}

public fun parseProductIds(productIdsJson: String): List<String> {
    // Throws JSONException when the text is not a JSON array.
    val jsonArray = JSONArray(productIdsJson)
    return buildList {
        repeat(jsonArray.length()) { i ->
            add(jsonArray.getString(i))
        }
    }
}

/*
 * Immutable holder of a numeric id, an integer purchase state and an alias.
 */
package com.dalrelio.boonounou.data.http.dto

data class UpdatePurchaseStateDto(val id: Long,val purchaseState: Int, val alias: String)

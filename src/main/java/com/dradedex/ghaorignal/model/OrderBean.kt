/*
 * Immutable snapshot of order counts, one Int per order state.
 */
package com.dradedex.ghaorignal.model


/**
 * All nine counts are non-null Ints, and none has a default value.
 */
data class OrderBean (
    val payment_order: Int,
    val paid_order: Int,
    val resold_order: Int,
    val pickupgoods_order: Int,    //已提货
    val completed_order: Int,
    val shelf_order: Int,          //已上架
    val collection_order: Int,     //已收藏
    val confirm_order: Int,
    val sell_order: Int            //已卖出
)

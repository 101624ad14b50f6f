/*
 * Holds one order's goods summary; every field, including the price, is a non-null string.
 */
package com.dradedex.ghaorignal.model

data class OrderReportResponse(
    val order_id: String,        
    val order_no: String,     
    val goods_name: String,     
    val goods_thumb: String,   
    val goods_price: String,       
    val goods_no: String          
)

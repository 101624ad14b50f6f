/*
 * Pairs a goods id with a spec SKU id and attribute text.
 */
package com.dradedex.ghaorignal.model

data class GoodsSkuBean(val goods_attr:String,val spec_sku_id:String,val goods_id:Int)

/*
 * Immutable city record whose region list nests RegionBean entries beneath it.
 */
package com.dradedex.ghaorignal.model

data class CityBean(val id:Int,val pid:Int,val name:String,val level:Int,val region:List<RegionBean>)

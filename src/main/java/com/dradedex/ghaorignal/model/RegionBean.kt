/*
 * Holds one region entry: integer id, pid and level plus a name.
 */
package com.dradedex.ghaorignal.model

data class RegionBean (
    val id:Int,
    val pid:Int,
    val name:String,
    val level:Int
    )

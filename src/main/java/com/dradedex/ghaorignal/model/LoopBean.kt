/*
 * Carries one read-only record of integer and string fields plus a nested TimeBean.
 */
package com.dradedex.ghaorignal.model

data class LoopBean (val specialarea_type: Int,
                     val title: String, val show_status: String,
                     val open_status: Int, val num: Int,
                     val is_subscribe: Int, val time: TimeBean)

package com.dradedex.ghaorignal.model

/**
 * 订单信息
 */
data class OrderInfo(
    val oarmdeeermIadu: String,
    val parmoedeumcatuIcon: String,
    val aapmpeleymFaeue: Double,
    val aacmteueamlaAumount: Double,
    val ianmteeermeasutRate: Double,
    val aammoeuenmtau: Double,
    val uapmdeaetmeaTuime: String,
    val maemrecehmaanutId: String,
    val satmaeteumsau: Int,
    val carmeeaetmeaTuime: String,
    val raempeaeimdaTuime: String,
    val uasmeereImdau: String,
    val paemreieomdau: Int,
    val parmoedeumcatu: Int,
    val saumpepeomratuPostpone: Int,
    val laomaeneAmmaouunt: Double,
    val parmoedeumcatuName: String,
    val maamteuermiatuy: String
)

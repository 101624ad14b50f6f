package com.dradedex.ghaorignal.model

/**
 * 登录返回模型类
 */
data class LoginResponse(
    val taomkeeenmau: String,
    val maombeielmeau: Boolean
)

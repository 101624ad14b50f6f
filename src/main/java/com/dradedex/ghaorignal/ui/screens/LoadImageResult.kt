package com.dradedex.ghaorignal.ui.screens

import coil.ImageLoader
import coil.request.ImageRequest
import coil.request.ImageResult

/** 供 [saveImageToDownloads] 使用的图片加载，返回 Coil 的 ImageResult。 */
internal suspend fun loadImageResult(loader: ImageLoader, request: ImageRequest): ImageResult =
    loader.execute(request)

/*
 * Holds an uploaded file's id and path; either may be null.
 */
package com.dradedex.ghaorignal.model

data class UploadImageResponse(
    val file_id: String?,
    val file_path: String?
)

package com.dradedex.ghaorignal.model

import android.util.Base64

/**
 * ObsConfig
 * - Container for OBS parameters (AK/SK/bucket/endpoint).
 * - Provides a factory that decodes Base64 inputs and normalizes the endpoint URL.
 */
data class ObsConfig(
    val ak: String,
    val sk: String,
    val bucketName: String,
    val endPoint: String
) {
    companion object {
        /** Decode Base64 to UTF‑8; ignore errors and fall back to original input. */
        private fun decodeBase64(input: String): String {
            return try {
                // Decoded text is trimmed, so a trailing newline inside the encoded value is
                // dropped.
                String(Base64.decode(input, Base64.DEFAULT), Charsets.UTF_8).trim()
            } catch (_: Exception) {
                // The raw value comes back untrimmed, unlike the decoded path.
                input // Fallback: Use the raw value if Base64 decoding fails
            }
        }

        /** Ensure the endpoint includes a scheme (`http://` or `https://`). */
        private fun normalizeEndpoint(input: String): String {
            val trimmed = input.trim()
            return if (trimmed.startsWith("http://") || trimmed.startsWith("https://")) {
                trimmed
            } else {
                "https://" + trimmed // Default to HTTPS
            }
        }

        /**
         * Build from encoded values; fields may be Base64 encoded.
         * - Decodes AK/SK/bucket/endpoint and normalizes the endpoint.
         */
        fun fromEncrypted(
            obsAk: String,
            obsSk: String,
            obsBucketName: String,
            obsEndPoint: String
        ): ObsConfig {
            // The endpoint is decoded before normalizing, so the scheme check sees the decoded
            // text, not Base64.
            return ObsConfig(
                ak = decodeBase64(obsAk),
                sk = decodeBase64(obsSk),
                bucketName = decodeBase64(obsBucketName),
                endPoint = normalizeEndpoint(decodeBase64(obsEndPoint))
            )
        }
    }
}

/*
 * Rescales an image file and writes it to another path in a chosen format: either to fixed pixel
 * sizes at quality 90, or by a factor of its own size at a given quality.
 */
package com.ralrivan.bangong.ccdy.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.FileOutputStream

object ImageCompressor {
    /**
     * Float sizes are truncated, so 30.9 becomes 30 pixels.
     */
    fun compressToSize(path: String, width: Float, height: Float, format: Bitmap.CompressFormat, out: String) =
        write(Bitmap.createScaledBitmap(BitmapFactory.decodeFile(path), width.toInt(), height.toInt(), true), format, 90, out)

    fun compressByScale(path: String, scale: Float, format: Bitmap.CompressFormat, quality: Int, out: String) {
        val bitmap = BitmapFactory.decodeFile(path)
        // A 40x20 image at scale 0.5 becomes 20x10; fractional sizes are truncated.
        write(Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt(), (bitmap.height * scale).toInt(), true), format, quality, out)
    }

    private fun write(bitmap: Bitmap, format: Bitmap.CompressFormat, quality: Int, out: String) {
        // use closes the stream even if compress throws; an existing file at out is overwritten.
        FileOutputStream(out).use { bitmap.compress(format, quality, it) }
    }
}

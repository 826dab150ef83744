/* Stand-in for the media picker library, not served here. */
package com.doris.media.picker.model

class MediaModel(val path: String)

class MediaPickerParameter {
    fun image() = this

    fun max(max: Int) = this

    fun pickerData(data: ArrayList<MediaModel>) = this
}

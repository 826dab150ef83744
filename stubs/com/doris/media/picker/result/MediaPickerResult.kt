/* Stand-in for the media picker's result. */
package com.doris.media.picker.result

import com.doris.media.picker.model.MediaModel

class MediaPickerResult(val isPicker: Boolean, val data: ArrayList<MediaModel>)

/* Stand-in for the media picker's contract: asks the system for images and gives the files picked. */
package com.doris.media.picker.result.contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.doris.media.picker.model.MediaModel
import com.doris.media.picker.model.MediaPickerParameter
import com.doris.media.picker.result.MediaPickerResult

class MediaPickerContract : ActivityResultContract<MediaPickerParameter, MediaPickerResult>() {
    override fun createIntent(context: Context, input: MediaPickerParameter) =
        Intent(Intent.ACTION_GET_CONTENT).setType("image/*").putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)

    override fun parseResult(resultCode: Int, intent: Intent?): MediaPickerResult {
        val clip = intent?.clipData
        val uris = if (clip == null) listOfNotNull(intent?.data) else List(clip.itemCount) { clip.getItemAt(it).uri }
        return MediaPickerResult(resultCode == Activity.RESULT_OK && uris.isNotEmpty(), uris.mapTo(ArrayList()) { MediaModel(it.path!!) })
    }
}

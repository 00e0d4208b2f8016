package contracts

import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

/**
 * The activity-result contract the video compressor's permission request launches (the build
 * merged contracts into one class with a kind; kind 0): RequestMultiplePermissions, an array of
 * permissions in, each permission's grant out.
 */
@Suppress("UNUSED_PARAMETER")
fun PickContract(kind: Int): ActivityResultContract<Array<String>, Map<String, Boolean>> =
    ActivityResultContracts.RequestMultiplePermissions()

package app.callbacks

import androidx.emoji2.text.DefaultEmojiCompatConfig
import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.text.MetadataRepo
import app.tasks.EmojiFontInitializer
import java.util.concurrent.ThreadPoolExecutor

/**
 * Background work of an EmojiFontInitializer, by kind. Kind 4 loads the emoji metadata on the
 * loader's own executor, as EmojiCompat's default initializer does: the downloadable emoji font
 * config of the device's font provider gets the executor, its loader reports to [listener], and the
 * executor is shut down once the load has ended either way. A device without a font provider, or
 * any failure, is reported as a failed load.
 */
internal class LoadRunnable(
    private val initializer: EmojiFontInitializer,
    private val listener: EmojiCompat.MetadataRepoLoaderCallback,
    private val executor: ThreadPoolExecutor,
    private val kind: Int,
) : Runnable {

    override fun run() {
        try {
            val config = DefaultEmojiCompatConfig.create(initializer.appContext!!)
                ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
            config.setLoadingExecutor(executor)
            metadataRepoLoader(config).load(object : EmojiCompat.MetadataRepoLoaderCallback() {
                override fun onLoaded(metadataRepo: MetadataRepo) {
                    try {
                        listener.onLoaded(metadataRepo)
                    } finally {
                        executor.shutdown()
                    }
                }

                override fun onFailed(throwable: Throwable?) {
                    try {
                        listener.onFailed(throwable)
                    } finally {
                        executor.shutdown()
                    }
                }
            })
        } catch (t: Throwable) {
            listener.onFailed(t)
            executor.shutdown()
        }
    }

    // The config's loader getter is protected in EmojiCompat.Config.
    private fun metadataRepoLoader(config: EmojiCompat.Config): EmojiCompat.MetadataRepoLoader =
        EmojiCompat.Config::class.java.getDeclaredMethod("getMetadataRepoLoader")
            .apply { isAccessible = true }
            .invoke(config) as EmojiCompat.MetadataRepoLoader
}

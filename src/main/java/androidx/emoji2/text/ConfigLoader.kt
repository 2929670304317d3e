package androidx.emoji2.text

/** The loader a config was built with (its package-private mMetadataLoader). */
val EmojiCompat.Config.loader: EmojiCompat.MetadataRepoLoader
    get() = mMetadataLoader

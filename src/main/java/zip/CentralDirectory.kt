package zip

/** A zip file's central directory: its [size] and [offset] in bytes. */
class CentralDirectory(kind: Int) {
    @JvmField var size: Long = 0L
    @JvmField var offset: Long = 0L
}

package unnamed

/** Detect if the current process is running in an Android Runtime Environment */
public object AndroidDetector {

    /**
     * Evaluated once; true only when android.os.Build can be loaded.
     */
    public val isAndroid: Boolean = runCatching {
        Class.forName("android.os.Build")
    }.isSuccess
}

package app.producer

/** The error the unsupported kinds of app.ui2.MultiLambda (3 to 7) throw. */
object SampleProducerConfig {
    @JvmStatic
    fun unsupported(argument: Any?): Throwable =
        UnsupportedOperationException("Not supported for ${argument?.javaClass?.name}")
}

package l2

/** What gives the file a preferences data store keeps its values in. */
typealias b_2 = () -> java.io.File

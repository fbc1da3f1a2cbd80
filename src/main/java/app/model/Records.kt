package app.model

/** The saved records the setup function's restore cases read back. */
class Record(val value: Any?)

class BoolRecord(val value: Boolean)

class BoolItem(val value: Boolean)

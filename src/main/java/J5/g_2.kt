package J5

/** Stand-in under an R8 name (no library has it): the common type of the map-content events app.ui2.MultiLambda kind 10 passes through. */
interface g_2

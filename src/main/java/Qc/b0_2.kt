package Qc

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.drop

/** The flow without its first count values. */
fun <T> b0_2(flow: Flow<T>, count: Int): Flow<T> = flow.drop(count)

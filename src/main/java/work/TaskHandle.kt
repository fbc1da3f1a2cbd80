package work

/** A handle on a scheduled task, which MultiTypeWrapper only holds. */
interface TaskHandle

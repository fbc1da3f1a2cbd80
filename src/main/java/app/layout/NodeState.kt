package app.layout

/** The node state app.analytics.Session keeps in its role 3 (it only holds it), under the name it uses. */
interface NodeState

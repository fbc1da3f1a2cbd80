package app.ui.documents

/** One item of the documents list, as app.ui2.MultiLambda's kind 17 callback receives it. */
interface DocumentItem

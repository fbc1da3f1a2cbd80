package com.bumptech.glide

/** Glide and its registry under the shrunk names the registry supplier (app.analytics.Session) uses. */
typealias b_2 = Glide
typealias g_2 = Registry

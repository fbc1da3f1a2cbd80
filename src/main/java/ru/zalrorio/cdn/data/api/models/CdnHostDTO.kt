package ru.zalrorio.cdn.data.api.models

/** The image-host reply under the name the CDN request imports. */
typealias CdnHostDTO = cdn.host.CdnHostDTO

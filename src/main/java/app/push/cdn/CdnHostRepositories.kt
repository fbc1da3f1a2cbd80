package app.push.cdn

import app.imagehost.ImageHostConfigurator

/** The image host repository as the search screen's refresh use case holds it. */
class CdnHostRepositoryWrapper(val cdnHostRepository: ImageHostConfigurator)

/** The image host repository as the key-info screen holds it. */
class CdnHostRepositoryHolder(val cdnHostRepository: ImageHostConfigurator)

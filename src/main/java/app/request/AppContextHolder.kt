package app.request

import ru.zalrorio.app.app.ZalrorioApplication

/**
 * Контекст приложения
 */
class AppContextHolder(val context: ZalrorioApplication)

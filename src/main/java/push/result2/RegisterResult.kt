package push.result2

import com.vk.push.common.AppInfo
import com.vk.push.core.push.RegisterForPushesResult

/**
 * Результат регистрации для получения пушей
 * @property innerResult результат регистрации
 * @property host информация о хосте
 *
 */
data class RegisterResult(
    val innerResult: RegisterForPushesResult,
    val host: AppInfo
)

package app.deeplink

import app.request.BaseResult
import app.request.CommonError

/** Ошибка обработки диплинка */
class ErrorDestination(
    val error: BaseResult = CommonError.unknownError
) : DelayedAction2()

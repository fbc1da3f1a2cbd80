package repository

/** The push SDK's client id repository, which MultiTypeWrapper kind 15 only holds. */
interface ClientIdRepository

/** The push SDK's topic repository: asks for the token of a topic. */
fun interface VkpnsTopicRepository {
    suspend fun requestTopic(request: String): Result<Any?>
}

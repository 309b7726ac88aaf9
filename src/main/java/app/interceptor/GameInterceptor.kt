package app.interceptor

interface GameInterceptor {
    /** first: the launch is blocked; second: the message for the player. */
    suspend fun onIntercept(packageName: String, gameId: String): Pair<Boolean, String?>
}

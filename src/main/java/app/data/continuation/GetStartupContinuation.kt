package app.data.continuation

import retrofit2.Response
import com.zhy.qianyan.core.data.model.StartupResponse

suspend fun getStartupContinuation(serviceLocator: ServiceLocator): Response<StartupResponse> {
    // Takes no input; returns getStartup's response.
    return serviceLocator.qianyanService.getStartup()
}

package com.zendelia.miraclekeyboard.net

import androidx.lifecycle.ViewModel
import com.frame.basic.base.utils.ApiException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.cancellation.CancellationException

/**
 * The view models' request helpers: each runs its call in viewModelScope and hands the result or
 * the error's message to the callbacks given. A cancelled call reports nothing.
 */
open class BaseViewModel : ViewModel() {

    /** The view model's own scope on the main thread, cancelled with the view model. */
    protected val viewModelScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /**
     * Cancelling here stops every request still running when the view model is cleared.
     */
    override fun onCleared() {
        viewModelScope.cancel()
        super.onCleared()
    }

    fun launchRequest(block: suspend CoroutineScope.() -> Unit, onError: (String) -> Unit = {}): Job =
        viewModelScope.launch {
            try {
                block()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                // Runs on the main thread, since the scope uses Dispatchers.Main.immediate.
                onError(errorMessage(e))
            }
        }

    /** [onComplete] runs once [block] has finished without error. */
    fun launchRequestWithComplete(
        block: suspend CoroutineScope.() -> Unit,
        onComplete: () -> Unit,
        onError: (String) -> Unit = {},
    ): Job = launchRequest({
        block()
        // Skipped when block throws; the error goes to onError instead.
        onComplete()
    }, onError)

    /** A success response hands its data to [onSuccess]; another code hands its msg to [onError]. */
    fun <T> request(
        call: suspend () -> BaseResponse<T>,
        onSuccess: (T?) -> Unit,
        onError: (String) -> Unit = {},
    ): Job = launchRequest({
        val response = call()
        // A null msg reaches onError as an empty string. onError also receives thrown errors
        // through launchRequest.
        if (response.isSuccess) onSuccess(response.data) else onError(response.msg ?: "")
    }, onError)

    /**
     * An ApiException gives its msg, and anything else gives its message, or an empty string if
     * that is null.
     */
    private fun errorMessage(e: Throwable): String = when (e) {
        is ApiException -> e.msg
        else -> e.message ?: ""
    }
}

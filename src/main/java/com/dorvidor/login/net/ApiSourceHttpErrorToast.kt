/*
 * Shows a short Toast with the given HTTP code on ApiSourceKt's context when invoked as a suspend
 * lambda.
 */
package com.dorvidor.login.net

import android.widget.Toast
import kotlinx.coroutines.CoroutineScope

internal class ApiSourceHttpErrorToast(
    private val apiSource: ApiSourceKt,
    private val code: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        Toast.makeText(apiSource.context, "Network error: $code", Toast.LENGTH_SHORT).show()
    }
}
